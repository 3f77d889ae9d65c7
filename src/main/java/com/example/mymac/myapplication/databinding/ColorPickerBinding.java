/*
 * Holds direct references to the views of a color picker layout as public final fields: a picker
 * view, hue and opacity pickers, a swatch RecyclerView and a TabLayout. A subclass supplies views
 * it has already looked up. The constructor assigns each field once, and the fields cannot be
 * replaced afterwards.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.colorPicker.ColorPickerView;
import com.example.mymac.myapplication.colorPicker.HuePicker;
import com.example.mymac.myapplication.colorPicker.OpacityPicker;
import com.google.android.material.tabs.TabLayout;

public abstract class ColorPickerBinding extends ViewDataBinding {
    public final ColorPickerView colorPickerView;

    public final HuePicker huePicker;

    public final View ivOpacityPlace;

    public final OpacityPicker opacityPicker;

    public final RecyclerView rvColors;

    public final TabLayout tabLayout;

    /**
     * Arguments are positional, so a subclass must pass its views in exactly this parameter order.
     */
    protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ColorPickerView colorPickerView, HuePicker huePicker, View ivOpacityPlace,
        LinearLayout ivOpacityPlace2, OpacityPicker opacityPicker, RecyclerView rvColors,
        TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.huePicker = huePicker;
    this.ivOpacityPlace = ivOpacityPlace;
    this.opacityPicker = opacityPicker;
    this.rvColors = rvColors;
    this.tabLayout = tabLayout;
  }
}
