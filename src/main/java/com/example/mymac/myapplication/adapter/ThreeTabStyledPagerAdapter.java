/*
 * Supplies a three-page tab pager for font settings, with pages built by getItem and the page
 * count and labels taken from the titles list. instantiateItem and destroyItem keep weak
 * references to the live fragments by position. The style methods recolor one tab's custom view:
 * black for the selected tab and light grey for the others. Callers must install custom views
 * containing tv_custom_tab and iv_custom_tab on each tab before styling them.
 */
package com.example.mymac.myapplication.adapter;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.mymac.myapplication.fragment.FontAdjustFragment;
import com.example.mymac.myapplication.fragment.FontFamilyFragment;
import com.example.mymac.myapplication.fragment.SpacingTabFragment;
import com.google.android.material.tabs.TabLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThreeTabStyledPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its size sets the page count, while getItem covers positions 0 to 2.
     */
    private ArrayList<String> titles;

    /**
     * Weak references, so that fragments can be collected once the pager releases them.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public ThreeTabStyledPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles){
        // Only the page on screen reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class destroys the page, so no entry outlives its page.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when it has no existing or saved fragment for the
        // position, so each case returns a fresh instance.
        switch (position) {
            case 0:
                return new FontAdjustFragment();
            case 1:
                return new FontFamilyFragment();
            case 2:
                return new SpacingTabFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }



    /**
     * The label and icon are both colored black, and the same color is used for text and tint so
     * the two stay matched.
     */
    public void setSelectedTabStyle(TabLayout tabLayout, int position) {
        View tabView = tabLayout.getTabAt(position).getCustomView();

        TextView tabTextView = tabView.findViewById(R.id.tv_custom_tab);
        tabTextView.setTextColor(Color.parseColor("#000000"));

        ImageView tabImageView = tabView.findViewById(R.id.iv_custom_tab);
        tabImageView.setColorFilter(Color.parseColor("#000000"));
    }

    /**
     * The label and icon are both colored light grey. A tab-change handler would typically call
     * this for the old tab and setSelectedTabStyle for the new one.
     */
    public void setUnselectedTabStyle(TabLayout tabLayout, int position) {
        View tabView = tabLayout.getTabAt(position).getCustomView();

        TextView tabTextView = tabView.findViewById(R.id.tv_custom_tab);
        tabTextView.setTextColor(Color.parseColor("#aaaaaa"));

        ImageView tabImageView = tabView.findViewById(R.id.iv_custom_tab);
        tabImageView.setColorFilter(Color.parseColor("#aaaaaa"));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Save reference to the fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The fragment may have been restored from saved state rather than created by getItem.
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

}
