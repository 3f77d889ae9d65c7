/*
 * Abstract data-binding base for a colour palette layout. It keeps final references to a colour
 * picker view from the imported colour picker library, a hex text field, the palette container, a
 * RecyclerView list and a divider view.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;

public abstract class ColorPaletteBaseBinding extends ViewDataBinding {
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText hexEditText;

  @NonNull
  public final LinearLayout paletteContainer;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final View dividerView;

  protected ColorPaletteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPickerView colorPickerView, EditText hexEditText, LinearLayout paletteContainer,
      RecyclerView colorList, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.hexEditText = hexEditText;
    this.paletteContainer = paletteContainer;
    this.colorList = colorList;
    this.dividerView = dividerView;
  }
}
