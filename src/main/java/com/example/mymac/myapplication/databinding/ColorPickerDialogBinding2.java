/*
 * Holds the views of a color picker dialog layout as public final fields, each set once by the
 * constructor. They are the picker view, alpha and hex text fields, old and new color previews, a
 * swatch list, a mode spinner, two dividers and a label. A subclass supplies the views after
 * resolving them.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;

public abstract class ColorPickerDialogBinding2 extends ViewDataBinding {
    public final ColorPickerView colorPickerView;

    public final EditText etAlpha;

    public final EditText etHexCode;

    public final ImageView ivNewColor;

    public final ImageView ivOldColor;

    public final LinearLayout llMain;

    public final RecyclerView rvSwatches;

    public final Spinner spinnerMode;

    public final View viewDivider1;

    public final View viewDivider2;

    public final TextView tvLabel;

    /**
     * Parameters are positional and do not follow field order. For example, spinnerMode comes
     * after the two divider views although it is declared before them, so a subclass must follow
     * this list exactly.
     */
    protected ColorPickerDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ColorPickerView colorPickerView, EditText etAlpha, EditText etHexCode, ImageView ivNewColor,
        ImageView ivOldColor, LinearLayout llMain, LinearLayout llMainBackground,
        RecyclerView rvSwatches, View viewDivider1, View viewDivider2, Spinner spinnerMode,
        TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.etAlpha = etAlpha;
    this.etHexCode = etHexCode;
    this.ivNewColor = ivNewColor;
    this.ivOldColor = ivOldColor;
    this.llMain = llMain;
    this.rvSwatches = rvSwatches;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.spinnerMode = spinnerMode;
    this.tvLabel = tvLabel;
  }
}
