/*
 * Holds the two views of a font-type list item: the root LinearLayout and the TextView for the
 * font name. A subclass constructor passes both in.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FontTypeItemBaseBinding extends ViewDataBinding {
public final LinearLayout layoutRoot;

public final TextView tvFontTypeName;

    /**
     * layoutRoot comes first, so the subclass passes the root view in that position.
     */
    protected FontTypeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout layoutRoot, TextView tvFontTypeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvFontTypeName = tvFontTypeName;
    }
}
