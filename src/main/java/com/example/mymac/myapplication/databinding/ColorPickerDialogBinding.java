/*
 * Abstract binding for a color picker dialog. It holds a ColorPickerView, a HuePicker and an
 * OpacityPicker from the app's colorPicker package, plus a RecyclerView, a TabLayout and a close
 * area. The constructor hands the binding component, root and field count to ViewDataBinding and
 * stores six of its view arguments in public final fields. ColorPickerDialogBindingImpl casts
 * these views out of its mapped view array.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.colorPicker.ColorPickerView;
import com.example.mymac.myapplication.colorPicker.HuePicker;
import com.example.mymac.myapplication.colorPicker.OpacityPicker;
import com.google.android.material.tabs.TabLayout;

public abstract class ColorPickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ColorPickerView cpvText;

  @NonNull
  public final HuePicker huePicker;

  /**
   * Typed as a plain View, so only generic View calls such as setting a click listener apply to
   * it.
   */
  @NonNull
  public final View layoutCloseDialog;

  @NonNull
  public final OpacityPicker opacityBar;

  @NonNull
  public final RecyclerView rvColorPalates;

  @NonNull
  public final TabLayout tabColorPicker;

  protected ColorPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPickerView cpvText, HuePicker huePicker, View layoutCloseDialog,
      LinearLayout layoutCustom, OpacityPicker opacityBar, RecyclerView rvColorPalates,
      TabLayout tabColorPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvText = cpvText;
    this.huePicker = huePicker;
    this.layoutCloseDialog = layoutCloseDialog;
    this.opacityBar = opacityBar;
    this.rvColorPalates = rvColorPalates;
    this.tabColorPicker = tabColorPicker;
  }
}
