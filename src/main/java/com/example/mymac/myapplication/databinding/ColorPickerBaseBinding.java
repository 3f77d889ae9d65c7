/*
 * Abstract data-binding base that holds the app's own colour picker and hue picker views.
 * ColorPickerBinding3 extends it and fills both fields from its mapped view array.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.colorPicker.ColorPickerView;
import com.example.mymac.myapplication.colorPicker.HuePicker;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final HuePicker huePicker;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ColorPickerBinding3 passes 0 because its
   * layout observes no fields.
   */
  protected ColorPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPickerView colorPicker, HuePicker huePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
    this.huePicker = huePicker;
  }
}
