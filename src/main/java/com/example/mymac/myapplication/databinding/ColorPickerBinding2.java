/*
 * Binds a color picker layout through AndroidX data binding. The public constructor has
 * mapBindings collect the root and seven views matched by id into an eight-slot array, and the
 * private constructor casts each slot and hands it to the base class. executeBindings sets nothing
 * on the views, so the dirty flag only records that a pass was requested: invalidateAll sets it
 * and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.colorPicker.ColorPickerView;
import com.example.mymac.myapplication.colorPicker.HuePicker;
import com.example.mymac.myapplication.colorPicker.OpacityPicker;
import com.google.android.material.tabs.TabLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ColorPickerBinding2 extends ColorPickerBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  private final LinearLayout rootLayout;
  static {
    includedLayouts = null;
    // Each id maps to a fixed slot of the bindings array, and slot 0 is kept for the root. For
    // example, R.id.hue_picker lands in slot 5 and is passed on as the HuePicker.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.layout_close_dialog, 1);
    viewIdMap.put(R.id.tab_color_picker, 2);
    viewIdMap.put(R.id.layout_custom, 3);
    viewIdMap.put(R.id.cpv_text, 4);
    viewIdMap.put(R.id.hue_picker, 5);
    viewIdMap.put(R.id.opacity_bar, 6);
    viewIdMap.put(R.id.rv_color_palates, 7);
  }

  public ColorPickerBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  private ColorPickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ColorPickerView) bindings[4]
        , (HuePicker) bindings[5]
        , (View) bindings[1]
        , (LinearLayout) bindings[3]
        , (OpacityPicker) bindings[6]
        , (RecyclerView) bindings[7]
        , (TabLayout) bindings[2]
        );
    // Starts with every bit set, then the invalidateAll call at the end of the constructor narrows
    // it to the single 0x1 bit before the first pass.
    this.mDirtyFlags = -1;
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout gave the root once mapping is done, and setRootTag then stores
    // this binding on the root view.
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
