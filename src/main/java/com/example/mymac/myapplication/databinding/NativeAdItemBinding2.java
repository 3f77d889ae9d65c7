/*
 * Wraps a native-ad row layout whose twenty views are found in one mapBindings pass over the
 * inflated tree. These cover a NativeAdView with its headline, body, icon, media, price, store,
 * rating and call-to-action views, plus the surrounding card and layouts. The private constructor
 * casts each slot to its widget type and passes them all to NativeAdItemBaseBinding. That includes
 * the root LinearLayout at slot 0, so no root field is kept here. Nothing is bound through
 * variables, so the dirty flag only records whether a rebind was asked for.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.RoundRectCornerImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class NativeAdItemBinding2 extends NativeAdItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cv_video_thumb, 1);
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.rladView, 3);
        sViewsWithIds.put(R.id.flBack, 4);
        sViewsWithIds.put(R.id.ivBlurIMage, 5);
        sViewsWithIds.put(R.id.ad_media, 6);
        sViewsWithIds.put(R.id.llbottom, 7);
        sViewsWithIds.put(R.id.llprice, 8);
        sViewsWithIds.put(R.id.ad_price, 9);
        sViewsWithIds.put(R.id.ad_store, 10);
        sViewsWithIds.put(R.id.ad_body, 11);
        sViewsWithIds.put(R.id.profile, 12);
        sViewsWithIds.put(R.id.ad_icon, 13);
        sViewsWithIds.put(R.id.ad_headline, 14);
        sViewsWithIds.put(R.id.ad_advertiser, 15);
        sViewsWithIds.put(R.id.ad_stars, 16);
        sViewsWithIds.put(R.id.ad_call_to_action, 17);
        sViewsWithIds.put(R.id.rladtext, 18);
        sViewsWithIds.put(R.id.rlNoadView, 19);
    }

    public NativeAdItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root at slot 0 plus the nineteen ids, 1 to 19, registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private NativeAdItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // ad_advertiser at slot 15 comes first and the NativeAdView at slot 2 comes tenth.
        super(bindingComponent, root, 0,
			(TextView) bindings[15],
			(TextView) bindings[11],
			(Button) bindings[17],
			(TextView) bindings[14],
			(RoundRectCornerImageView) bindings[13],
			(MediaView) bindings[6],
			(TextView) bindings[9],
			(RatingBar) bindings[16],
			(TextView) bindings[10],
			(NativeAdView) bindings[2],
			(CardView) bindings[1],
			(FrameLayout) bindings[4],
			(RoundedImageView) bindings[5],
			(LinearLayout) bindings[7],
			(LinearLayout) bindings[0],
			(LinearLayout) bindings[8],
			(RelativeLayout) bindings[12],
			(RelativeLayout) bindings[19],
			(RelativeLayout) bindings[3],
			(RelativeLayout) bindings[18]);
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, so the scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Only clears the flag, because no view properties depend on variables.
                mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
}
