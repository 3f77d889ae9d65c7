/*
 * Binds the in-app premium dialog layout, whose views are all located by id. mapBindings fills a
 * 7-slot array with the root in slot 0 and six id-matched views in slots 1 to 6. The private
 * constructor hands them to the base class, including the root itself as a FrameLayout argument.
 * executeBindings sets nothing on the views, so the dirty flag just marks a requested pass until
 * executeBindings clears it.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class InAppPremiumBinding2 extends PremiumDialogBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.layout_main, 1);
    viewIdMap.put(R.id.btn_in_app_premium_upgrade, 2);
    viewIdMap.put(R.id.txt_trial, 3);
    viewIdMap.put(R.id.trial_hint, 4);
    viewIdMap.put(R.id.btn_skip_in_app, 5);
    viewIdMap.put(R.id.iv_close_dialog_in_app, 6);
  }

  public InAppPremiumBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private InAppPremiumBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is passed as the fourth view argument, and this class keeps no root
    // field of its own.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (Button) bindings[5]
        , (ImageView) bindings[6]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = -1;
    // Clears the tag on the inherited flAdContainer view. setRootTag then records this binding on
    // the root so it can be looked up from that view.
    this.flAdContainer.setTag(null);
    setRootTag(root);
     invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
     requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
