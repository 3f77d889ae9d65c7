/*
 * Supplies a three-page tab pager for premium content, with pages built by getItem and the page
 * count and labels taken from the titles list. instantiateItem records a weak reference to each
 * live fragment by position, destroyItem drops it, and getCachedFragment returns the fragment at a
 * position if it is still alive. The style methods recolor a tab's custom view: white for the
 * selected tab and mid grey for unselected ones. The views tv_custom_tab and iv_custom_tab must
 * already be present in each tab's custom view.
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

import com.example.mymac.myapplication.fragment.PremiumCategoryFragment;
import com.example.mymac.myapplication.fragment.PremiumImagesFragment;
import com.example.mymac.myapplication.fragment.StarredPremiumFragment;
import com.google.android.material.tabs.TabLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThreeTabWhitePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its size sets the page count, while getItem covers positions 0 to 2.
     */
    private ArrayList<String> titles;

    /**
     * Weak references, so that lookups never keep a released fragment alive.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    public ThreeTabWhitePagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles){
        // Only the visible page is resumed, and the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove reference when the fragment is destroyed
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Each case returns a new instance, and this is called only when the base class has no
        // existing or saved fragment for the position.
        switch (position) {
            case 0:
                return new PremiumCategoryFragment();
            case 1:
                return new StarredPremiumFragment();
            case 2:
                return new PremiumImagesFragment();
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
     * The same white is applied to the label text and the icon tint so the two match.
     */
    public void setSelectedTabStyle(TabLayout tabLayout, int position) {
        View tabView = tabLayout.getTabAt(position).getCustomView();

        TextView tabTextView = tabView.findViewById(R.id.tv_custom_tab);
        tabTextView.setTextColor(Color.parseColor("#FFFFFF"));

        ImageView tabImageView = tabView.findViewById(R.id.iv_custom_tab);
        tabImageView.setColorFilter(Color.parseColor("#FFFFFF"));
    }

    /**
     * The label and icon are both colored mid grey, so an unselected tab stays readable but is set
     * apart from the white selected tab.
     */
    public void setUnselectedTabStyle(TabLayout tabLayout, int position) {
        View tabView = tabLayout.getTabAt(position).getCustomView();

        TextView tabTextView = tabView.findViewById(R.id.tv_custom_tab);
        tabTextView.setTextColor(Color.parseColor("#777777"));

        ImageView tabImageView = tabView.findViewById(R.id.iv_custom_tab);
        tabImageView.setColorFilter(Color.parseColor("#777777"));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Save reference to the fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Restored fragments pass through here too, so the map is filled again after the pager
        // rebuilds its pages.
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Returns null if the position was never instantiated, has been destroyed, or its fragment was
     * collected. For example, a page that has been destroyed yields null until the pager
     * instantiates it again.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }

}
