/*
 * Holds a preview ImageView and three SeekBars named for red, green and blue in a color adjustment
 * layout. A subclass supplies all of these views through the constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class ColorAdjustBaseBinding extends ViewDataBinding  {
public final ImageView ivPreview;

public final SeekBar sbRed;

public final SeekBar sbGreen;

public final SeekBar sbBlue;


    /**
     * Views are matched by position, so subclasses must pass them in this exact order.
     */
    protected ColorAdjustBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivPreview, LinearLayout linearLayout, SeekBar sbRed, SeekBar sbGreen,
                                     SeekBar sbBlue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPreview = ivPreview;
        this.sbRed = sbRed;
        this.sbGreen = sbGreen;
        this.sbBlue = sbBlue;
    }

}
