/*
 * Exposes the view passed as anchorView, the first of the two views a subclass hands to the
 * constructor, as a public final field.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBaseBinding extends ViewDataBinding {
public final View anchorView;

    protected SeekBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View anchorView, SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorView = anchorView;
    }

}
