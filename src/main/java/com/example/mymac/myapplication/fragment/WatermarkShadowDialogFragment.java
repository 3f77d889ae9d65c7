/*
 * Presents shadow size and shadow colour pages from ListTwoTabPagerAdapter in a dialog with a
 * watermark_color status bar. The tabs are text views whose colour follows the selection. The
 * dialog closes on a touch outside it or on a tap on overlayView.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.example.mymac.myapplication.adapter.ListTwoTabPagerAdapter;
import com.example.mymac.myapplication.databinding.TabbedPagerBinding;
import com.example.mymac.myapplication.databinding.TextBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class WatermarkShadowDialogFragment extends DialogFragment {
    TabbedPagerBinding binding;
    /**
     * Set in onCreate, where the fragment is already attached, so it is ready before onCreateView
     * uses it for the status bar colour and tab inflation.
     */
    Activity activity;

    /**
     * Must run after setupWithViewPager has created the tabs. Each tab gets a text view with its
     * title, and only tab 0, which is selected on open, starts in watermark_color.
     */
    private void addCustomTabs(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding textBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                textBinding.textView.setTextColor(getResources().getColor(R.color.watermark_color));
            }
            textBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(textBinding.getRoot());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setStyle(0, R.style.QuoteDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();

        // The light status bar flag exists only from API 23, so older devices skip this tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.watermark_color));
            // XOR flips the light-status-bar flag: if it was set it is cleared, and if it was
            // clear it is set.
            window.getDecorView().setSystemUiVisibility(flags ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getDialog().setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_shadow, container, false);
        binding.overlayView.setOnClickListener(this::onCloseClick);

        ArrayList<String> title = new ArrayList<>();
        title.add("Shadow Size");
        title.add("Shadow Color");

        binding.viewPager.setAdapter(new ListTwoTabPagerAdapter(getChildFragmentManager(), title));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        addCustomTabs(activity, binding.tabLayout);
        // The newly selected tab's text turns watermark_color and the one left turns #AAAAAA. Both
        // are found through tv_custom_tab in the views made by addCustomTabs. Reselecting a tab
        // does nothing.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(getResources().getColor(R.color.watermark_color));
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
