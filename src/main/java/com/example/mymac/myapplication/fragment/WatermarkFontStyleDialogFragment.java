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

/**
 * Style and Font tabs with icons, using the watermark color for the selected tab. Touches outside
 * do not close it; only layoutCloseDialog does.
 */
public class WatermarkFontStyleDialogFragment extends DialogFragment {
    FontStyleDialogBindingBase binding;
    private Activity activity;

    /**
     * Icons are set only for positions 0 and 1; any later position keeps the layout's default
     * icon. The selected styling follows the pager's current item rather than a fixed index.
     */
    private void addTabIcons(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        for (int i = 0; i < viewPager.getAdapter().c(); i++) {
            CustomTabBaseBinding customTabLayoutBaseBinding = (CustomTabBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view_font_style, null, false);
            if (i == 0) {
                customTabLayoutBaseBinding.icon.setImageResource(R.drawable.ic_font_size);
            } else if (i == 1) {
                customTabLayoutBaseBinding.icon.setImageResource(R.drawable.ic_font_type);
            }

            if (i == viewPager.getCurrentItem()) {
                customTabLayoutBaseBinding.label.setTextColor(Q().getColor(R.color.watermark_color));
                customTabLayoutBaseBinding.icon.setColorFilter(Q().getColor(R.color.watermark_color));
            } else {
                // Unselected label and icon share the same grey as the other dialogs' unselected
                // tabs.
                customTabLayoutBaseBinding.label.setTextColor(Color.parseColor("#aaaaaa"));
                customTabLayoutBaseBinding.icon.setColorFilter(Color.parseColor("#aaaaaa"));
            }
            customTabLayoutBaseBinding.label.setText(viewPager.getAdapter().e(i));
            tabLayout.w(i).n(customTabLayoutBaseBinding.n());
        }
    }

    @Override
    public void u0(Bundle bundle) {
        super.u0(bundle);
        d2(0, R.style.QuoteDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // Must be assigned before the status bar is colored and the layout is inflated, since both
        // use it.
        activity = m();
        Window window = V1().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.watermark_color));
            window.getDecorView().setSystemUiVisibility(flags ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Outside touches are ignored, so the close view is the only way out.
        V1().setCanceledOnTouchOutside(false);
        // Inflates with an inflater from the activity rather than the one passed in.
        binding = (FontStyleDialogBindingBase) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.tab_layout_wm_font_style, viewGroup, false);
        ArrayList<String> title = new ArrayList<>();
        title.add("Style");
        title.add("Font");
        ActivityStyledPagerAdapter activityStyledPagerAdapter = new ActivityStyledPagerAdapter(u(), title);
        binding.vpFontStyleTabs.setAdapter(activityStyledPagerAdapter);
        binding.tabFontStyle.setupWithViewPager(binding.vpFontStyleTabs);
        addTabIcons(activity, binding.vpFontStyleTabs, binding.tabFontStyle);
        // Selection styling is handled by the adapter per tab position, keeping label and icon
        // colors in step with addTabIcons.
        binding.tabFontStyle.c(new TabLayout.d_2() {
            @Override
            public void b(TabLayout.Tab tab) {
                activityStyledPagerAdapter.markTabSelected(activity, binding.tabFontStyle, tab.f());
            }

            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void c(TabLayout.Tab tab) {
                activityStyledPagerAdapter.markTabUnselected(binding.tabFontStyle, tab.f());
            }
        });
        binding.layoutCloseDialog.setOnClickListener(this::onCloseClick);
        return binding.n();
    }

    private void onCloseClick(View view) {
        T1();
    }
}
