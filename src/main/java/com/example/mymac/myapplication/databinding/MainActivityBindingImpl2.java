/*
 * Binds the main activity layout to MainActivityBinding. A static table assigns eight view ids to
 * slots 1 to 8, and mapBindings fills a nine-slot array whose slot 0 is the root LinearLayout.
 * Slots 1 to 8 are cast into the parent's constructor, and slot 0 is kept here to clear its marker
 * tag. The layout binds no variables, so the lock-guarded dirtyFlags only says whether a rebind
 * requested by invalidateAll has yet to run through executeBindings.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class MainActivityBindingImpl2 extends MainActivityBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Slot 0 goes nowhere else, so this field keeps it for the tag reset.
     */
    private final LinearLayout rootLayout;
    /**
     * Nonzero -1 keeps hasPendingBindings true until executeBindings writes 0.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.status_bar, 1);
        viewIdMap.put(R.id.toolbar_main, 2);
        viewIdMap.put(R.id.ib_back, 3);
        viewIdMap.put(R.id.tv_app_title, 4);
        viewIdMap.put(R.id.svCategory, 5);
        viewIdMap.put(R.id.iv_change_view, 6);
        viewIdMap.put(R.id.vp_premium, 7);
        viewIdMap.put(R.id.tab_premium, 8);
    }

    public MainActivityBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Nine slots: eight mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private MainActivityBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters. For example, R.id.ib_back is slot 3 and goes
        // first into backButton, R.id.svCategory is slot 5 and is cast to the AppCompat
        // SearchView, and vp_premium (slot 7) goes last into premiumPager. A mismatched view type
        // throws ClassCastException.
        super(bindingComponent, root, 0
                                    , (ImageView) bindings[3]
                                    , (ImageView) bindings[6]
                                    , (FrameLayout) bindings[1]
                                    , (SearchView) bindings[5]
                                    , (com.google.android.material.tabs.TabLayout) bindings[8]
                                    , (Toolbar) bindings[2]
                                    , (TextView) bindings[4]
                                    , (ViewPager) bindings[7]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout must already hold slot 0; after the marker is cleared, setRootTag attaches
        // the binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the lock so a reader on another thread sees the update.
            dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to run executeBindings later instead of inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // False lets the base class skip executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound values, so this only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
