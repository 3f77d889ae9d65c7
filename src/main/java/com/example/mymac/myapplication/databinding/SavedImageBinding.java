/*
 * Binds a layout holding an image, a loading indicator, a retry icon and edit, delete and share
 * icons. mapBindings fills a 9-slot array: slot 0 is the root RelativeLayout and slots 1 to 8 come
 * from the id map. The private constructor casts each slot into the base constructor's order.
 * executeBindings sets nothing on the views, so the dirty flag only marks a requested pass.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class SavedImageBinding extends RowCreatedQuotesBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ivImage, 1);
    viewIdMap.put(R.id.pbLoading, 2);
    viewIdMap.put(R.id.iv_retry, 3);
    viewIdMap.put(R.id.layout_bottom, 4);
    viewIdMap.put(R.id.ll_edit_quote, 5);
    viewIdMap.put(R.id.iv_img_edit, 6);
    viewIdMap.put(R.id.iv_img_delete, 7);
    viewIdMap.put(R.id.iv_img_share, 8);
  }

  public SavedImageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private SavedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 (ivImage) comes first, and slot 0, the root, is passed last as the RelativeLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (ProgressBar) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    this.mDirtyFlags = -1;
    // Clears the tag on the inherited rootLayout before setRootTag stores this binding on the root
    // view.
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
    // Read under the same lock as the writes in invalidateAll and executeBindings, so the check
    // sees the latest flag.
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
