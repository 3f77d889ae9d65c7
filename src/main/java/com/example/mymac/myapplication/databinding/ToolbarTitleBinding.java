/*
 * Base binding for a toolbar-with-title layout; the constructor hands the binding component, the
 * root and the field count to ViewDataBinding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
    protected ToolbarTitleBinding(Object obj, View view, int i, Toolbar toolbar, TextView textView) {
        super(obj, view, i);
    }
}
