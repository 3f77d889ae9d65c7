/*
 * Binds a contact form layout. Its root LinearLayout holds an included toolbar_main layout, text
 * fields for name, email, wa_no and message, and a submit card. The constructor resolves every
 * view once through mapBindings, hands them to ContactFormBindingBase, registers the toolbar as a
 * child binding and schedules a first rebind. Invalidation, pending checks and execution all pass
 * on to the toolbar binding, so the two stay in step.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactFormBinding extends ContactFormBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eleven slots: 0 is the root LinearLayout, 1 is the included toolbar, and 2
        // to 10 are the ids mapped below. setIncludes(0, ...) places the include inside the view
        // in slot 0 and puts its binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.til_name, 2);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.et_name, 3);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.til_email, 4);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.et_email, 5);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.til_wa_no, 6);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.et_wa_no, 7);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.til_message, 8);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.et_message, 9);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.cv_submit, 10);
    }
    // views
    private final android.widget.LinearLayout rootLinearLayout;

    private long dirtyFlags = -1;
    public ContactFormBinding(DataBindingComponent bindingComponent, View root) {
        // 11 must stay one more than the highest slot index used in the maps above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one local field. The casts follow the parameter order of
        // ContactFormBindingBase, not slot order: et_email in slot 5 is passed second, right after
        // cv_submit from slot 10.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (ToolbarBinding) bindings[1]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this binding.
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than the 0x1 seen in the layouts with no local fields. The
                // toolbar is invalidated as well, so its own views rebind too.
                dirtyFlags = 0x2L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as pending here.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(toolbarMain);
    }
}
