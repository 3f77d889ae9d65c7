/*
 * Abstract holder exposing one TextView as a public final field, set once; SimpleTextBinding
 * passes its root view here.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView textView;

    protected TextBinding(Object obj, View root, int localFieldCount, TextView textView) {
        super(obj, root, localFieldCount);
        this.textView = textView;
    }
}
