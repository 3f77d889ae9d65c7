/*
 * Concrete binding for a dialog layout rooted at a FrameLayout that holds three CardViews, a close
 * image and four text views. mapBindings gathers them by id into a nine-slot array, with the root
 * in slot 0. The private constructor passes the slots to DialogBackBaseBinding, which holds the
 * view fields, and then attaches the binding to the root. With no bound values, dirtyFlags only
 * tracks whether a rebind was requested.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DialogBackBinding extends DialogBackBaseBinding  {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes =null;
    // Slots 1 to 8 are the indices the private constructor reads back. Changing a number here
    // means changing the matching cast below.
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.layout_main, 1)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_wm_back_text, 2)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_title, 3)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.btn_back_no, 4)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_no, 5)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.btn_back_yes, 6)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_yes, 7)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_close, 8)
        ;}

  /**
   * -1L marks all bits dirty, so a binding pass is pending from the start.
   */
  private long dirtyFlags =-1L

      ;
  public DialogBackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 9 covers the root in slot 0 plus the eight ids in slots 1 to 8.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));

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
      // True from construction until executeBindings sets the flag to 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value is enough, since hasPendingBindings only compares the flag with 0.
      dirtyFlags = 1;
    }
    requestRebind();
   }

  private DialogBackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's order: the btn_back_no and btn_back_yes CardViews
    // (slots 4 and 6), the close image (8), the root FrameLayout (0), the layout_main CardView
    // (1), then the TextViews from slots 5, 3, 2 and 7.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[4],(androidx.cardview.widget.CardView) bindings[6],(android.widget.ImageView) bindings[8],(android.widget.FrameLayout) bindings[0],(androidx.cardview.widget.CardView) bindings[1]
    ,(android.widget.TextView) bindings[5],(android.widget.TextView) bindings[3],(android.widget.TextView) bindings[2],(android.widget.TextView) bindings[7]);
    // rootLayout belongs to the base class, so this call has to follow super().
    this.rootLayout.setTag(null);


    setRootTag(root);
    // Calling this last means the scheduled rebind runs on a fully constructed binding.
    invalidateAll();

  }
}
