/*
 * Holds the single RecyclerView of a quote list layout. A subclass passes it to the constructor
 * together with the binding component and the root view.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuoteListBaseBinding extends ViewDataBinding {
public final RecyclerView rvList;



    protected QuoteListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
    }

}
