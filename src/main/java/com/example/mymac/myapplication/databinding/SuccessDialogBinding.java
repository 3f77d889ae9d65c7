/*
 * Concrete binding for a small dialog layout with a close image, an inner layout and a message
 * text, built on DialogSuccessInAppBinding. mapBindings fills a four-slot array with the root in
 * slot 0. The private constructor passes the slots to the base, clears the root's plain tag and
 * attaches itself to the root. It then marks everything for a first rebind, which only resets
 * dirtyFlags.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SuccessDialogBinding extends DialogSuccessInAppBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes =null;
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.layout_main, 1)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_close_success_dialog, 2)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_dialog_success_in_app, 3)
        ;}

  private long dirtyFlags =-1L
      ;
  public SuccessDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 is the highest slot, 3 for the text view, plus one.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));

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
        // Stays true from construction until executeBindings sets the flag to 0.
        return true;
      }
    }

    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
   }

  private SuccessDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's order: the close image (slot 2), the root LinearLayout (slot 0),
    // the inner layout (slot 1), then the text (slot 3).
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],(android.widget.LinearLayout) bindings[0],(android.widget.LinearLayout) bindings[1]
    ,(android.widget.TextView) bindings[3]);
    // rootLayout is set by the base constructor, so clearing its tag has to follow super().
    this.rootLayout.setTag(null);


    setRootTag(root);
    invalidateAll();

  }
}
