/*
 * Supplies a two-page tab pager of quote lists, with pages built by getItem and the page count and
 * labels taken from the titles list. instantiateItem records a weak reference to each live
 * fragment by position, destroyItem drops it, and getCachedFragment lets callers reach the page
 * currently shown at a position. A lookup only works between a page's instantiation and its
 * destruction.
 */
package com.example.mymac.myapplication.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.mymac.myapplication.fragment.Fragment_Motivation_Quotes;
import com.example.mymac.myapplication.fragment.OtherQuotesFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MotivationPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> titles;

    /**
     * Weak references, so that this map does not extend a fragment's lifetime beyond what the
     * pager keeps.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    public MotivationPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles){
        // Only the page on screen is moved to the resumed state.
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
        switch (position) {
            case 0:
                // This is called only when the base class has no existing or saved fragment for
                // the position.
                return new Fragment_Motivation_Quotes();
            case 1:
                return new OtherQuotesFragment();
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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Save reference to the fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Returns null when the position was never instantiated, has been destroyed, or its fragment
     * has already been collected. A new adapter instance starts with an empty map until the pager
     * instantiates pages again.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }

}
