/*
 * Concrete binding for the premium screen, with a toolbar brought in as an included layout. Its
 * static tables tell mapBindings that the root includes the toolbar layout and which views sit in
 * slots 2 to 23; the private constructor casts those slots into PremiumActivityBaseBinding's
 * fields and registers the toolbar's binding as a child. Each flag method then involves that
 * child: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings binds it
 * after clearing its own flag.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class PremiumActivityBinding extends PremiumActivityBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized 24, the same as the bindings array passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // For the view in slot 0, the root, the include tagged toolbar_main_premium uses layout
        // R.layout.toolbar_main_premium and its binding goes in slot 1, which the private
        // constructor casts to ToolbarBinding2.
        sIncludes.setIncludes(0, new String[]{"toolbar_main_premium"}, new int[]{1}, new int[]{R.layout.toolbar_main_premium});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views start at slot 2 because slots 0 and 1 hold the root and the included toolbar
        // binding.
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.main_linear, 3);
        sViewsWithIds.put(R.id.cv_trial, 4);
        sViewsWithIds.put(R.id.free_trial, 5);
        sViewsWithIds.put(R.id.splash_loti, 6);
        sViewsWithIds.put(R.id.cv_remove_ads, 7);
        sViewsWithIds.put(R.id.iv_in_app_remove_ads, 8);
        sViewsWithIds.put(R.id.cv_remove_wm, 9);
        sViewsWithIds.put(R.id.iv_in_app_remove_wm, 10);
        sViewsWithIds.put(R.id.cv_premium_images, 11);
        sViewsWithIds.put(R.id.iv_in_app_premium_images, 12);
        sViewsWithIds.put(R.id.parentCombo, 13);
        sViewsWithIds.put(R.id.cv_combo, 14);
        sViewsWithIds.put(R.id.iv_in_app_combo, 15);
        sViewsWithIds.put(R.id.cv_restore, 16);
        sViewsWithIds.put(R.id.faq, 17);
        sViewsWithIds.put(R.id.contect_us, 18);
        sViewsWithIds.put(R.id.layout_loading, 19);
        sViewsWithIds.put(R.id.pb_loading, 20);
        sViewsWithIds.put(R.id.layout_try_more, 21);
        sViewsWithIds.put(R.id.tv_try_more, 22);
        sViewsWithIds.put(R.id.tv_retry_more, 23);
    }

    private long mDirtyFlags = -1;

    public PremiumActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included toolbar is bound after this binding's own flag is cleared.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the toolbar has work, for example with the flags here at 0 but
        // the toolbar invalidated on its own.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value, here 2, makes hasPendingBindings return true.
            mDirtyFlags = 2;
        }
        // Invalidates the toolbar before requesting a rebind so both are dirty when
        // executeBindings runs.
        toolbar.invalidateAll();
        requestRebind();
    }

    private PremiumActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here. Arguments follow the base constructor's order, not slot
        // order: contactUsCard is slot 18 (contect_us), trialCard slot 4 (cv_trial) and the
        // toolbar binding slot 1.
        super(bindingComponent, root, 1,
                (androidx.cardview.widget.CardView) bindings[18],
                (androidx.cardview.widget.CardView) bindings[14],
                (androidx.cardview.widget.CardView) bindings[11],
                (androidx.cardview.widget.CardView) bindings[7],
                (androidx.cardview.widget.CardView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[16],
                (androidx.cardview.widget.CardView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[17],
                (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[10],
                (android.widget.RelativeLayout) bindings[19],
                (android.widget.LinearLayout) bindings[21],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.ProgressBar) bindings[20],
                (com.airbnb.lottie.LottieAnimationView) bindings[6],
                (android.widget.FrameLayout) bindings[2],
                (ToolbarBinding2) bindings[1],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[22]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Sets this binding as the toolbar binding's container, before invalidateAll below.
        setContainedBinding(toolbar);
        setRootTag(root);
        // invalidateAll dereferences toolbar, so a layout without the included toolbar would fail
        // here with a NullPointerException.
        invalidateAll();
    }

    private final android.widget.LinearLayout rootLayout;
}
