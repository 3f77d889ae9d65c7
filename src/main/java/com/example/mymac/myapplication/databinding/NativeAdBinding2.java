/*
 * Binds a native ad layout. A root LinearLayout holds a toolbar row, a remove-ad row, a no-ad
 * container and a NativeAdView with media, icon, headline, advertiser, stars, price, store, body
 * and call-to-action views. The constructor resolves all twenty-one slots once with mapBindings
 * and passes twenty of them to NativeAdItemBinding in that class's parameter order, keeping only
 * the root here. No variables or observed fields exist, so the rebind cycle only sets and clears
 * one flag.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.RoundRectCornerImageView;

public class NativeAdBinding2 extends NativeAdItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 20 and do not follow the order of the superclass arguments. Each
        // cast below must match the type of the view at that slot.
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.rltoolbar, 1);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.rlRemoveAd, 2);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.llparent, 3);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.cv_video_thumb, 4);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_view, 5);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.rladView, 6);
        // ad_media in slot 7 is cast to the ads library's MediaView and passed as the seventh
        // argument.
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_media, 7);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.llbottom, 8);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.llprice, 9);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_price, 10);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_store, 11);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.profile, 12);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_icon, 13);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_headline, 14);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.adChoice, 15);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_advertiser, 16);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_stars, 17);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_body, 18);
        // ad_call_to_action in slot 19 is cast to a Button and passed third, right after ad_body
        // from slot 18.
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ad_call_to_action, 19);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.rlNoadView, 20);
    }
    // views
    private final android.widget.LinearLayout rootLinearLayout;

    private long dirtyFlags = -1;
    public NativeAdBinding2(DataBindingComponent bindingComponent, View root) {
        // 21 is one more than the highest slot index, which is 20 for rlNoadView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow NativeAdItemBinding's parameter list, not slot order. The first four
        // are ad_advertiser (16), ad_body (18), ad_call_to_action (19) and adChoice (15), and the
        // last is rltoolbar (1). Renumbering the ids above only requires the bracket numbers here
        // to follow. Reordering this list requires the superclass signature to change with it.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (RoundRectCornerImageView) bindings[13]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RatingBar) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout stays outside the superclass, and its tag is cleared once the
        // lookup is done.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single whole-layout bit. requestRebind then schedules executeBindings,
                // which clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables; the id and value are not stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
