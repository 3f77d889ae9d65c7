/*
 * Binds a gradient picker layout whose views are all found by id, with no included layouts. The
 * public constructor has mapBindings fill a 13-slot array: slot 0 is the root LinearLayout and
 * slots 1 to 12 come from the id map. The private constructor casts the slots into the base
 * constructor's parameter order. executeBindings sets nothing on the views, so the flag only
 * tracks a requested pass: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class GradientPickerBinding extends ColorPickerDialogBinding2 {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  private final LinearLayout rootLayout;
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rv_gradient_palates, 1);
    viewIdMap.put(R.id.layout_picker, 2);
    viewIdMap.put(R.id.sp_gradient_position, 3);
    viewIdMap.put(R.id.cpv_custom_picker, 4);
    viewIdMap.put(R.id.iv_left_sample, 5);
    viewIdMap.put(R.id.sample_left, 6);
    viewIdMap.put(R.id.et_left_hash_code, 7);
    viewIdMap.put(R.id.ll_right_sample, 8);
    viewIdMap.put(R.id.iv_right_sample, 9);
    viewIdMap.put(R.id.sample_right, 10);
    viewIdMap.put(R.id.et_right_hash_code, 11);
    viewIdMap.put(R.id.tv_preview, 12);
  }

  public GradientPickerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }
  private GradientPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor, not the slots. For example, slot 4 (cpv_custom_picker)
    // is passed first as the ColorPickerView, and slot 3 (sp_gradient_position) goes in second to
    // last as the Spinner.
    super(bindingComponent, root, 0
        , (ColorPickerView) bindings[4]
        , (EditText) bindings[7]
        , (EditText) bindings[11]
        , (ImageView) bindings[5]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[8]
        , (RecyclerView) bindings[1]
        , (View) bindings[6]
        , (View) bindings[10]
        , (Spinner) bindings[3]
        , (TextView) bindings[12]
        );
    // Set to all bits here, then narrowed to 0x1 by the invalidateAll call at the end of the
    // constructor.
    this.mDirtyFlags = -1;
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
     invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock covers only the flag write; requestRebind runs after it is released.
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
