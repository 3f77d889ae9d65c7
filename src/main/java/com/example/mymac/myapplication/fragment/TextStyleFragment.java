/*
 * Shows the text-style tools as a bottom dialog with three tabs, Style, Font and Spacing. The tab
 * pages come from ThreeTabStyledPagerAdapter in a ViewPager. After the TabLayout is linked to the
 * pager, every tab gets a custom icon-and-title view. The current tab is drawn black and the
 * others grey, and a tab listener restyles tabs as the selection changes. Only the close area
 * dismisses the dialog, since outside touches are turned off.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.example.mymac.myapplication.adapter.ThreeTabStyledPagerAdapter;
import com.example.mymac.myapplication.databinding.CustomTabBaseBinding;
import com.example.mymac.myapplication.databinding.FontStyleBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class TextStyleFragment extends DialogFragment {

    private Activity activity;
    FontStyleBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Define app theme */
        setStyle(0, R.style.QuoteDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();

        /* Show the dialog at the bottom with a white, light status bar */
        Window window = getDialog().getWindow();
        // The dialog's window exists here because DialogFragment creates it before onCreateView.
        window.setGravity(Gravity.BOTTOM);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(Color.WHITE);

            // OR keeps the flags already set and adds dark status bar icons over the white bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
        getDialog().setCanceledOnTouchOutside(false);


        binding = DataBindingUtil.inflate(inflater, R.layout.tab_layout_font_styles, container, false);

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Style");
        arrayList.add("Font");
        arrayList.add("Spacing");

        // Titles are given in page order; buildTabViews assigns icons by the same indices 0 to 2.
        ThreeTabStyledPagerAdapter threeTabStyledPagerAdapter = new ThreeTabStyledPagerAdapter(getChildFragmentManager(), arrayList);
        binding.vpFontStyleTabs.setAdapter(threeTabStyledPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter. Custom views are therefore added
        // afterwards, or they would be replaced.
        binding.tabFontStyle.setupWithViewPager(binding.vpFontStyleTabs);
        buildTabViews(activity, binding.vpFontStyleTabs, binding.tabFontStyle);

        binding.tabFontStyle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The adapter restyles the newly selected tab, replacing the initial colors set by
                // buildTabViews.
                threeTabStyledPagerAdapter.setSelectedTabStyle(binding.tabFontStyle, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                threeTabStyledPagerAdapter.setUnselectedTabStyle(binding.tabFontStyle, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        /* Close the dialog when the close area is tapped */
        binding.layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return binding.getRoot();
    }

    /*
     *  Builds the custom view of every tab (Style, Font, Spacing):
     *  its icon, its title and the colors of the selected and unselected state.
     * */

    private void buildTabViews(Activity activity, ViewPager mViewPager, TabLayout allTabLayout) {

        // Loops over the adapter's page count; any index past 2 gets no icon.
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {

            CustomTabBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view_font_style, null, false);

            if (i == 0) {
                binding.ivCustomTab.setImageResource(R.drawable.ic_font_size);
            } else if (i == 1) {
                binding.ivCustomTab.setImageResource(R.drawable.ic_font_type);
            } else if (i == 2) {
                binding.ivCustomTab.setImageResource(R.drawable.ic_spacing);
            }

            // Only the pager's current page starts in the selected black style; the rest start
            // grey.
            if (i == mViewPager.getCurrentItem()) {
                binding.tvCustomTab.setTextColor(Color.parseColor("#000000"));
                binding.ivCustomTab.setColorFilter(Color.parseColor("#000000"));
            } else {
                binding.tvCustomTab.setTextColor(Color.parseColor("#aaaaaa"));
                binding.ivCustomTab.setColorFilter(Color.parseColor("#aaaaaa"));
            }

            binding.tvCustomTab.setText(mViewPager.getAdapter().getPageTitle(i));
            // getTabAt returns a tab for each index here, because setupWithViewPager created one
            // per adapter page.
            allTabLayout.getTabAt(i).setCustomView(binding.getRoot());
        }
    }

}
