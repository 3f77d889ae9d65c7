/*
 * Binds a toolbar layout with a normal bar, a second bar holding watermark close and done icons,
 * and a progress bar. mapBindings fills an 11-slot array: slot 0 is the root Toolbar and slots 1
 * to 10 are id-matched views. The private constructor casts them into the base constructor's
 * order, with the root passed as the Toolbar argument. executeBindings sets nothing on the views,
 * so the dirty flag only marks a requested pass.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ShareToolbarBinding extends ShareToolbarBindingBase {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rl_normal_toolbar, 1);
    viewIdMap.put(R.id.ib_back, 2);
    viewIdMap.put(R.id.tv_app_title, 3);
    viewIdMap.put(R.id.iv_in_app_options, 4);
    viewIdMap.put(R.id.iv_watermark, 5);
    viewIdMap.put(R.id.iv_save_created_quote, 6);
    viewIdMap.put(R.id.pb_share, 7);
    viewIdMap.put(R.id.rl_wm_toolbar, 8);
    viewIdMap.put(R.id.iv_add_wm_close, 9);
    viewIdMap.put(R.id.iv_add_wm_done, 10);
  }

  public ShareToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }
  private ShareToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, slot 2 (ib_back) is passed first and slot 0 second to last. The ImageView
    // arguments run in the slot order 2, 9, 10, 4, 6, 5.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[7]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[0]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = -1;
    // Clears the tag on the inherited rootLayout. setRootTag then stores this binding on the root
    // so it can be found from that view.
    this.rootLayout.setTag(null);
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
