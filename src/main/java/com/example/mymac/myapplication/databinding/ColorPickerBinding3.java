/*
 * Concrete binding for a layout whose root LinearLayout holds a colour picker and a hue picker.
 * The public constructor has mapBindings walk the inflated tree into a three-slot array. The
 * private constructor casts slots 1 and 2 into the base fields and keeps slot 0 as the root. No
 * expressions are bound, so executeBindings only clears dirtyFlags, and invalidateAll and
 * hasPendingBindings set and test that flag under the object's lock.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class ColorPickerBinding3 extends ColorPickerBaseBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes =null;
    // Each entry maps a view id to its slot in the array from mapBindings. Slot 0 is reserved for
    // the root, so the ids start at 1.
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.cpv_shadow, 1)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.hue_picker, 2)
        ;}

  // views

  private  final LinearLayout rootLayout;

  /**
   * -1L sets every bit, so the binding reports pending work until executeBindings first runs.
   */
  private long dirtyFlags =-1L;
  public ColorPickerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array size 3 is the highest slot, 2, plus one.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));

  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Taking the lock keeps this reset from interleaving with invalidateAll setting the flag on
      // another thread.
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
      dirtyFlags = 1;
    }
    requestRebind();
   }

  private ColorPickerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.example.mymac.myapplication.colorPicker.ColorPickerView) bindings[1],(com.example.mymac.myapplication.colorPicker.HuePicker) bindings[2]
        );
    // The root comes from slot 0 and is not a base field, so this class keeps it itself.
    this.rootLayout=(android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);


    setRootTag(root);
    // Called last, once every field is assigned, so that the rebind it schedules sees a fully
    // wired binding.
    invalidateAll();

  }
}
