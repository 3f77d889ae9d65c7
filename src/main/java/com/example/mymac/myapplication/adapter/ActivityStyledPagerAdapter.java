/*
 * Supplies a two-page tab pager whose pages are built by getItem, with the page count and tab
 * labels taken from the titles list passed in. The pager calls instantiateItem and destroyItem as
 * pages come and go, and these keep a map of weak references to the live fragments, keyed by
 * position. The two style methods recolor the label and icon of one TabLayout tab, so each tab
 * must already have a custom view holding tv_custom_tab and iv_custom_tab.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.mymac.myapplication.fragment.FontFamilyTabFragment;
import com.example.mymac.myapplication.fragment.WatermarkFontFragment;
import com.google.android.material.tabs.TabLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStyledPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its size is the page count and its entries are the tab labels, while getItem builds
     * fragments for positions 0 and 1 only.
     */
    private ArrayList<String> titles;

    /**
     * Weak references, so that this map does not keep a fragment alive after the framework has
     * released it.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public ActivityStyledPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles){
        // With this behavior only the visible page's fragment is moved to the resumed state, and
        // the pages beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the base class removes the page, so the map never points at
        // a page that is being torn down.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when it has neither an existing nor a saved fragment for
        // the position, and each call creates a fresh instance.
        switch (position) {
            case 0:
                return new WatermarkFontFragment();
            case 1:
                return new FontFamilyTabFragment();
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
     * Both the label and the icon tint get the watermark_color resource, and the Activity is
     * passed in only to resolve that resource.
     */
    public void setSelectedTabStyle(Activity activity, TabLayout tabLayout, int position) {
        View tabView = tabLayout.getTabAt(position).getCustomView();

        TextView tabTextView = tabView.findViewById(R.id.tv_custom_tab);
        tabTextView.setTextColor(activity.getResources().getColor(R.color.watermark_color));

        ImageView tabImageView = tabView.findViewById(R.id.iv_custom_tab);
        tabImageView.setColorFilter(activity.getResources().getColor(R.color.watermark_color));
    }

    /**
     * Both the label and the icon tint get a fixed light grey, so no Activity is needed here.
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
        // The base class may return a fragment restored from saved state rather than a new one
        // from getItem, and that fragment is recorded as well.
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

}
