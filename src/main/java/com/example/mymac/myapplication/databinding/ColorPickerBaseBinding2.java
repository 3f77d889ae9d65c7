/*
 * Holds the views of a color picker layout: an EditText for a color code and three ImageViews.
 * They are stored in final fields once a subclass passes them in.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ColorPickerBaseBinding2 extends ViewDataBinding  {
public final EditText etColorCode;
public final ImageView ivColorPreview;
public final ImageView ivColorPicker;
public final ImageView ivColorClose;


    /**
     * The constructor is positional. The argument in the ivColorPicker3 slot is the one
     * ivColorClose refers to, so subclasses must keep this order.
     */
    protected ColorPickerBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, EditText etColorCode, ImageView ivColorPreview,
                                      ImageView ivColorPicker, ImageView ivColorPicker3, ImageView ivColorPicker4, ImageView ivColorPicker5,
                                      ImageView ivColorPicker6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etColorCode = etColorCode;
        this.ivColorPreview = ivColorPreview;
        this.ivColorPicker = ivColorPicker;
        this.ivColorClose = ivColorPicker3;
    }


}
