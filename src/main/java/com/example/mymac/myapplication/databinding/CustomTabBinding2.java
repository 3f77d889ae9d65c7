/*
 * Concrete binding for a custom tab view: a root LinearLayout that holds an image and a text view.
 * mapBindings fills a three-slot array. The private constructor passes slot 1 as an ImageView and
 * slot 2 as a TextView to CustomTabBaseBinding and keeps slot 0 as the root. It then attaches
 * itself to the root and requests a first rebind.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class CustomTabBinding2 extends CustomTabBaseBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes =null;
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_custom_tab, 1)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_custom_tab, 2)
        ;}

  // views

  private  final LinearLayout rootLayout;

  private long dirtyFlags =-1L

      ;
  public CustomTabBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 is the root slot plus the two mapped ids, slots 1 and 2.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));

  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No values are bound, so resetting the flag is all a rebind does.
      this.dirtyFlags = 0;
      }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The lock pairs with the one in invalidateAll, so a flag set there is seen here.
      if (dirtyFlags != 0) {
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

  /**
   * This constructor is private so the public one can compute the Object[] inline, since its
   * this(...) call has to be its first statement.
   */
  private CustomTabBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],(android.widget.TextView) bindings[2]
        );
    this.rootLayout=(android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);


    setRootTag(root);
    // Sets the flag and schedules the first rebind after setup is complete.
    invalidateAll();

  }
}
