package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.example.mymac.myapplication.adapter.PlainTwoTabPagerAdapter;
import com.example.mymac.myapplication.databinding.CloseDialogBaseBinding;
import com.example.mymac.myapplication.databinding.TextBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Two-tab dialog for shadow size and shadow color, with no shared static state. A selected tab's
 * text is black, an unselected one #AAAAAA.
 */
public class FontShadowDialogFragment extends DialogFragment {
    CloseDialogBaseBinding binding;
    private Activity activity;

    /**
     * Must follow setupWithViewPager. Tab 0 starts black to match the selected color set by the
     * listener.
     */
    private void addCustomTabs(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding textBinding = (TextBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                textBinding.textView.setTextColor(Color.BLACK);
            }
            textBinding.textView.setText(tabLayout.w(i).h());
            tabLayout.w(i).n(textBinding.n());
        }
    }

    @Override
    public void u0(@Nullable Bundle savedInstanceState) {
        super.u0(savedInstanceState);
        d2(0, R.style.QuoteDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = V1().getWindow();
        // Status bar color and the light-status flag need API 23 or later. The light flag gives
        // dark icons so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(Color.WHITE);
            // OR keeps any flags already set on the decor view.
            window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        V1().setCanceledOnTouchOutside(true);
        binding = (CloseDialogBaseBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_layout_font_shadow, container, false);
        activity = m();
        // Besides touches outside the dialog, this view is a second way to close.
        binding.closeDialogView.setOnClickListener(this::onCloseClick);

        ArrayList<String> title = new ArrayList<>();
        title.add("Shadow Size");
        title.add("Shadow Color");

        binding.viewPager.setAdapter(new PlainTwoTabPagerAdapter(u(), title));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Runs after setupWithViewPager so the tabs it replaces already exist.
        addCustomTabs(activity, binding.tabLayout);
        binding.tabLayout.c(new TabLayout.d_2() {
            @Override
            public void b(TabLayout.Tab tab) {
                ((TextView) tab.d().findViewById(R.id.tv_custom_tab)).setTextColor(Color.BLACK);
            }

            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void c(TabLayout.Tab tab) {
                ((TextView) tab.d().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });
        return binding.n();
    }

    private void onCloseClick(View view) {
        T1();
    }
}
