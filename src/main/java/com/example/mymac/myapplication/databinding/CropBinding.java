/*
 * Concrete binding for the crop dialog layout, whose root is a FrameLayout. The public constructor
 * has mapBindings fill an 11-slot array by walking the view tree: slot 0 is the root and slots 1
 * to 10 come from viewIdMap. The private constructor casts each slot into a field of the base and
 * attaches the binding to the root. With no bound expressions, dirtyFlags only records whether a
 * rebind was requested.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CropBinding extends CropBaseBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes =null;
    // These slot numbers are the indices the private constructor reads. Adding a view means adding
    // an id here, raising the size passed to mapBindings and passing the new slot to the base.
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.layout_main, 1)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_square_crop, 2)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_square, 3)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_insta_crop, 4)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_4_5, 5)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_wa_crop, 6)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_9_16, 7)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_169_crop, 8)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_16_9, 9)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_close_dialog, 10)
        ;}

  /**
   * Starting with every bit set keeps hasPendingBindings true from construction until the first
   * executeBindings.
   */
  private long dirtyFlags =-1L
      ;
  public CropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size must be at least one more than the largest slot in viewIdMap, here 10 + 1 = 11.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));

  }
  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flag is the whole rebind.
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
      // Any nonzero value makes hasPendingBindings true until executeBindings resets the flag.
      dirtyFlags = 1;
    }
    requestRebind();
   }

  private CropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, the first,
    // ratio16x9Image, is slot 9 (iv_16_9), the sixth, mainLayout, is slot 0 (the root
    // FrameLayout), and layoutMain is slot 1.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[9],(android.widget.ImageView) bindings[5],(android.widget.ImageView) bindings[7],(android.widget.ImageView) bindings[10],(android.widget.ImageView) bindings[3]
    ,(android.widget.FrameLayout) bindings[0],(android.widget.LinearLayout) bindings[1],(android.widget.LinearLayout) bindings[8],(android.widget.LinearLayout) bindings[4]
    ,(android.widget.LinearLayout) bindings[2],(android.widget.LinearLayout) bindings[6]);
    // mainLayout is assigned by the base constructor, so clearing its plain tag has to come after
    // super().
    this.mainLayout.setTag(null);


    setRootTag(root);
    // Marking everything dirty and calling requestRebind ensures a first binding pass runs.
    invalidateAll();

  }
}
