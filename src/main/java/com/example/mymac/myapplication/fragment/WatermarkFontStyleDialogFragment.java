/*
 * Opens a two-page dialog, Style and Font, whose pages come from ActivityStyledPagerAdapter. Its
 * tabs show an icon and text, and its status bar is tinted watermark_color. The tabs are built
 * once, based on the pager's current page. After that, restyling on each selection change is
 * handed to the adapter. Touches outside the dialog are ignored, and it closes only through
 * layoutCloseDialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.example.mymac.myapplication.adapter.ActivityStyledPagerAdapter;
import com.example.mymac.myapplication.databinding.CustomTabBaseBinding;
import com.example.mymac.myapplication.databinding.FontStyleDialogBindingBase;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class WatermarkFontStyleDialogFragment extends DialogFragment {
    FontStyleDialogBindingBase binding;
    private Activity activity;

    /**
     * Builds one custom tab view per adapter page, so it relies on setupWithViewPager having made
     * a tab for each page. Pages 0 and 1 get the size and type icons; any further page keeps the
     * layout's default image. The current page gets watermark_color on both text and icon and the
     * others #aaaaaa, so on first open page 0 is tinted.
     */
    private void addTabIcons(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            CustomTabBaseBinding customTabLayoutBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view_font_style, null, false);
            if (i == 0) {
                customTabLayoutBaseBinding.ivCustomTab.setImageResource(R.drawable.ic_font_size);
            } else if (i == 1) {
                customTabLayoutBaseBinding.ivCustomTab.setImageResource(R.drawable.ic_font_type);
            }

            if (i == viewPager.getCurrentItem()) {
                customTabLayoutBaseBinding.tvCustomTab.setTextColor(getResources().getColor(R.color.watermark_color));
                customTabLayoutBaseBinding.ivCustomTab.setColorFilter(getResources().getColor(R.color.watermark_color));
            } else {
                customTabLayoutBaseBinding.tvCustomTab.setTextColor(Color.parseColor("#aaaaaa"));
                customTabLayoutBaseBinding.ivCustomTab.setColorFilter(Color.parseColor("#aaaaaa"));
            }
            customTabLayoutBaseBinding.tvCustomTab.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(customTabLayoutBaseBinding.getRoot());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.QuoteDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        activity = getActivity();
        Window window = getDialog().getWindow();
        // The light status bar flag exists only from API 23, so older devices skip this tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.watermark_color));
            // XOR toggles the light-status-bar flag rather than setting it. If the decor view
            // already had the flag, it is removed, giving light icons over watermark_color. If it
            // did not, the flag is added.
            window.getDecorView().setSystemUiVisibility(flags ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Outside taps do not cancel, so layoutCloseDialog is the only close control set up here.
        getDialog().setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.tab_layout_wm_font_style, viewGroup, false);
        ArrayList<String> title = new ArrayList<>();
        title.add("Style");
        title.add("Font");
        ActivityStyledPagerAdapter activityStyledPagerAdapter = new ActivityStyledPagerAdapter(getChildFragmentManager(), title);
        binding.vpFontStyleTabs.setAdapter(activityStyledPagerAdapter);
        binding.tabFontStyle.setupWithViewPager(binding.vpFontStyleTabs);
        addTabIcons(activity, binding.vpFontStyleTabs, binding.tabFontStyle);
        // Passes the activity, tab layout and tab position to the adapter, which owns the selected
        // and unselected looks. Reselecting a tab does nothing.
        binding.tabFontStyle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                activityStyledPagerAdapter.setSelectedTabStyle(activity, binding.tabFontStyle, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                activityStyledPagerAdapter.setUnselectedTabStyle(binding.tabFontStyle, tab.getPosition());
            }
        });
        binding.layoutCloseDialog.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
