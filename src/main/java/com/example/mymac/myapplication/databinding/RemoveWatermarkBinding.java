/*
 * Concrete binding for a layout rooted at a RelativeLayout that holds an image, a watermark card,
 * like, save, share, retry and close controls, and a progress bar. mapBindings walks the tree into
 * a 14-slot array using viewIdMap. The private constructor passes those slots to
 * WatermarkBaseBinding in that class's parameter order and then attaches itself to the root. No
 * expressions are bound, so dirtyFlags only records that a rebind was asked for, and
 * executeBindings just clears it.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RemoveWatermarkBinding extends WatermarkBaseBinding  {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes =null;
    // These numbers are the indices the private constructor reads from the array. Slot 0 is never
    // listed because it always holds the root.
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.clMain, 1)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ivImage, 2)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.cvWatermark, 3)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_water_mark, 4)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.llFakeWatermark, 5)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ivRemoveWMClose, 6)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.pbLoading, 7)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_retry, 8)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.layout_bottom, 9)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_like_quote, 10)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_like, 11)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_save, 12)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_share, 13)
        ;}

  /**
   * -1L sets every bit, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long dirtyFlags =-1L
      ;
  public RemoveWatermarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Fourteen slots cover the root plus ids 1 to 13.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));

  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
      }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks the binding dirty; requestRebind then schedules a pass that resets
      // it.
      dirtyFlags = 1;
    }
    requestRebind();
   }

  private RemoveWatermarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments match WatermarkBaseBinding's parameters by position, not by slot. mainLayout takes
    // slot 1 (clMain), watermarkLayout slot 3 (cvWatermark) and imageView slot 2 (ivImage). The
    // root RelativeLayout from slot 0 goes thirteenth.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],(androidx.constraintlayout.widget.ConstraintLayout) bindings[3],(android.widget.ImageView) bindings[2],(android.widget.ImageView) bindings[11],(androidx.appcompat.widget.AppCompatImageView) bindings[6]
    ,(android.widget.ImageView) bindings[8],(android.widget.ImageView) bindings[12],(androidx.appcompat.widget.AppCompatImageView) bindings[13],(android.widget.LinearLayout) bindings[9],(android.widget.LinearLayout) bindings[5]
    ,(android.widget.LinearLayout) bindings[10],(android.widget.ProgressBar) bindings[7],(android.widget.RelativeLayout) bindings[0],(android.widget.TextView) bindings[4]);
    // rootLayout is a base field assigned by super(), so its plain tag can only be cleared after
    // that call.
    this.rootLayout.setTag(null);


    setRootTag(root);
    // This runs last, so the first scheduled pass sees a fully wired binding.
    invalidateAll();

  }
}
