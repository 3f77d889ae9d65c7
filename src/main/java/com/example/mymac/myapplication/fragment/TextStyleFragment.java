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

/**
 * Bottom-anchored dialog with three tabs (Style, Font, Spacing) over a ViewPager, each tab showing
 * a custom icon-and-title view.
 */
public class TextStyleFragment extends DialogFragment {

    private Activity activity;
    FontStyleBinding binding;
    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);

        /* Define app theme */
        d2(0, R.style.QuoteDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        activity = m();

        /* Show the dialog at the bottom with a white, light status bar */
        Window window = V1().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the white status bar is
        // applied only there. Older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.setStatusBarColor(Color.WHITE);

            // OR-ing keeps the flags read above and only adds dark status bar icons.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
        // Tapping outside does not dismiss the dialog. The close area below is the way to close
        // it.
        V1().setCanceledOnTouchOutside(false);


        binding = DataBindingUtil.inflate(inflater, R.layout.tab_layout_font_styles, container, false);

        // buildTabViews picks icons by index (0, 1, 2), so this order must stay in step with those
        // icons.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Style");
        arrayList.add("Font");
        arrayList.add("Spacing");

        ThreeTabStyledPagerAdapter threeTabStyledPagerAdapter = new ThreeTabStyledPagerAdapter(u(), arrayList);
        binding.fontStyleViewPager.setAdapter(threeTabStyledPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it. Set before, they would be dropped.
        binding.tabFontStyle.setupWithViewPager(binding.fontStyleViewPager);
        buildTabViews(activity, binding.fontStyleViewPager, binding.tabFontStyle);

        // Restyle tabs through the adapter as the selection moves, so the colors set in
        // buildTabViews keep following the current tab.
        binding.tabFontStyle.c(new TabLayout.d_2() {
            @Override
            public void b(TabLayout.g_2 tab) {
                threeTabStyledPagerAdapter.setSelectedTabStyle(binding.tabFontStyle, tab.f());
            }

            @Override
            public void c(TabLayout.g_2 tab) {
                threeTabStyledPagerAdapter.setUnselectedTabStyle(binding.tabFontStyle, tab.f());
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }
        });

        /* Close the dialog when the close area is tapped */
        binding.layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T1();
            }
        });

        return binding.getRoot();
    }

    /*
     *  Builds the custom view of every tab (Style, Font, Spacing):
     *  its icon, its title and the colors of the selected and unselected state.
     * */

    private void buildTabViews(Activity activity, ViewPager mViewPager, TabLayout allTabLayout) {

        // One custom view per adapter page. An index above 2 gets a title but no icon.
        for (int i = 0; i < mViewPager.getAdapter().c(); i++) {

            CustomTabBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_view_font_style, null, false);

            if (i == 0) {
                binding.tabIcon.setImageResource(R.drawable.ic_font_size);
            } else if (i == 1) {
                binding.tabIcon.setImageResource(R.drawable.ic_font_type);
            } else if (i == 2) {
                binding.tabIcon.setImageResource(R.drawable.ic_spacing);
            }

            // Only the page current at build time starts black (#000000). The others start grey
            // (#aaaaaa).
            if (i == mViewPager.getCurrentItem()) {
                binding.tabTitle.setTextColor(Color.parseColor("#000000"));
                binding.tabIcon.setColorFilter(Color.parseColor("#000000"));
            } else {
                binding.tabTitle.setTextColor(Color.parseColor("#aaaaaa"));
                binding.tabIcon.setColorFilter(Color.parseColor("#aaaaaa"));
            }

            binding.tabTitle.setText(mViewPager.getAdapter().e(i));
            allTabLayout.w(i).n(binding.getRoot());
        }
    }

}
