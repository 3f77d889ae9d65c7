/*
 * Declares the abstract holder for an opacity seek bar layout: it sets up the base
 * ViewDataBinding, then keeps the background view and SeekBar passed in by subclasses in public
 * final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class OpacitySeekBinding extends ViewDataBinding {


    public final View backgroundView;

    public final SeekBar opacitySeekBar;

    protected OpacitySeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View backgroundView,
                                 SeekBar opacitySeekBar) {
        super(_bindingComponent, _root, _localFieldCount );

        this.backgroundView = backgroundView;
        this.opacitySeekBar = opacitySeekBar;
    }
}
