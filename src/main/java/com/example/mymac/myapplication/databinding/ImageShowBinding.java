/*
 * Binds an image-viewing screen layout, rooted in a LinearLayout, to HomeActivityBaseBinding. The
 * layout holds an included toolbar, an image card with progress and retry views, like, download
 * and share rows, a watermark area, a try-again panel, a loader and an AdMob banner area.
 * mapBindings fills a 30-slot array with the root at 0, the included toolbar's binding at 1 and
 * the other views at 2 to 29. The included binding is tied into this binding's cycle:
 * invalidation, pending checks and binding passes are all forwarded to it.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.like.LikeButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ImageShowBinding extends HomeActivityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;


    static {
        // Declares that the root in slot 0 contains one include tagged toolbar_main, using layout
        // R.layout.toolbar_main, and that its binding goes into slot 1. The 30 here must match the
        // array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[] {"toolbar_main"}, new int[] {1}, new int[] {R.layout.toolbar_main});
        // Id slots start at 2 because slots 0 and 1 are already taken by the root and the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.clMain, 3);
        sViewsWithIds.put(R.id.rl_main_frame, 4);
        sViewsWithIds.put(R.id.layout_top, 5);
        sViewsWithIds.put(R.id.cv_image, 6);
        sViewsWithIds.put(R.id.iv_image_show, 7);
        sViewsWithIds.put(R.id.progress_image_show, 8);
        sViewsWithIds.put(R.id.iv_retry, 9);
        sViewsWithIds.put(R.id.layout_buttons, 10);
        sViewsWithIds.put(R.id.ll_like_quotes, 11);
        sViewsWithIds.put(R.id.progress_like_quotes, 12);
        sViewsWithIds.put(R.id.btn_dp_like, 13);
        sViewsWithIds.put(R.id.ll_download_quotes, 14);
        sViewsWithIds.put(R.id.iv_img_download, 15);
        sViewsWithIds.put(R.id.ll_share_quotes, 16);
        sViewsWithIds.put(R.id.iv_img_share, 17);
        sViewsWithIds.put(R.id.cvWatermark, 18);
        sViewsWithIds.put(R.id.tv_water_mark, 19);
        sViewsWithIds.put(R.id.llFakeWatermark, 20);
        sViewsWithIds.put(R.id.ivRemoveWMClose, 21);
        sViewsWithIds.put(R.id.layout_try_again, 22);
        sViewsWithIds.put(R.id.tv_connection_prob, 23);
        sViewsWithIds.put(R.id.cv_try_again, 24);
        sViewsWithIds.put(R.id.layout_loader, 25);
        sViewsWithIds.put(R.id.pb_loading, 26);
        sViewsWithIds.put(R.id.adZone, 27);
        sViewsWithIds.put(R.id.banner_container, 28);
        sViewsWithIds.put(R.id.adView, 29);
    }

    public ImageShowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work in the same pass, after this binding's own flag
        // has been cleared.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here, so callers only need to
        // ask this binding.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending, since only zero versus nonzero is ever
                // tested.
                mDirtyFlags = 2L;
        }
        // The included binding is invalidated as well, so the scheduled pass redoes it too.
        includedLayout.invalidateAll();
        requestRebind();
    }

    private ImageShowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. The AdView in slot 29
        // comes first, and the toolbar binding from slot 1 is cast to ToolbarBinding near the end.
        // Neighbours of the same type, such as the LinearLayouts, swap silently if an index is
        // wrong.
        super(bindingComponent, root, 1
            , (AdView) bindings[29]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[28]
            , (LikeButton) bindings[13]
            , (ConstraintLayout) bindings[3]
            , (CardView) bindings[6]
            , (CardView) bindings[24]
            , (ConstraintLayout) bindings[18]
            , (ImageView) bindings[7]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (AppCompatImageView) bindings[21]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[25]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[22]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[16]
            , (ProgressBar) bindings[26]
            , (ProgressBar) bindings[8]
            , (ProgressBar) bindings[12]
            , (RelativeLayout) bindings[4]
            , (FrameLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // includedLayout is set by the super call above. Registering it as contained in this
        // binding routes the rebind requests it makes through this binding.
        setContainedBinding(this.includedLayout);

        setRootTag(root);
        invalidateAll();
    }


}
