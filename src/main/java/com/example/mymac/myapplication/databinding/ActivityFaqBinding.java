package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for activity_faq; each field is the view with the matching id.
 * toolbarMain is the binding of the included toolbar_main layout.
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
    public final RecyclerView rvFaq;
    public final ToolbarBinding toolbarMain;

    protected ActivityFaqBinding(Object obj, View view, int i, RecyclerView rvFaq,
            ToolbarBinding toolbarMain) {
        super(obj, view, i);
        this.rvFaq = rvFaq;
        this.toolbarMain = toolbarMain;
    }
}
