/*
 * Shows a dialog with two tabbed pages, shadow size and shadow colour, supplied by
 * PlainTwoTabPagerAdapter. Each tab gets a custom text view that is black when selected and grey
 * otherwise. The dialog closes on a touch outside it or on a tap on closeDialogView.
 */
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

public class FontShadowDialogFragment extends DialogFragment {
    CloseDialogBaseBinding binding;
    private Activity activity;

    /**
     * Swaps each tab's default view for a text view with the same title, so it must follow
     * setupWithViewPager. Only tab 0 is made black, because it is the selected tab when the dialog
     * opens.
     */
    private void addCustomTabs(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding textBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                textBinding.textView.setTextColor(Color.BLACK);
            }
            textBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(textBinding.getRoot());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.QuoteDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(Color.WHITE);
            // OR adds the light-status-bar flag to the flags already set, giving dark icons on the
            // white bar.
            window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getDialog().setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout_font_shadow, container, false);
        activity = getActivity();
        binding.closeDialogView.setOnClickListener(this::onCloseClick);

        ArrayList<String> title = new ArrayList<>();
        title.add("Shadow Size");
        title.add("Shadow Color");

        binding.viewPager.setAdapter(new PlainTwoTabPagerAdapter(getChildFragmentManager(), title));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        addCustomTabs(activity, binding.tabLayout);
        // Keeps the tab colours in step with selection: black for the newly selected tab and
        // #AAAAAA for the one left, with nothing done on reselection. It finds tv_custom_tab
        // inside the custom view set by addCustomTabs.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.BLACK);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
