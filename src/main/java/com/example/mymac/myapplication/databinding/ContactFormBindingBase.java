/*
 * Abstract holder for the contact form's views, set once by a subclass through the protected
 * constructor. It holds four Material text inputs (etEmail, etMessage, etName, etWaNo), four input
 * layouts, a submit container and the included toolbar's binding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the binding for activity_contact_us; each field is the view with the matching id.
 * toolbarMain is the binding of the included toolbar_main layout.
 */
public abstract class ContactFormBindingBase extends ViewDataBinding {
    /**
     * Typed as a LinearLayout, so code using it sees only LinearLayout methods.
     */
    public final LinearLayout cvSubmit;
    public final TextInputEditText etEmail;
    public final TextInputEditText etMessage;
    public final TextInputEditText etName;
    public final TextInputEditText etWaNo;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilMessage;
    public final TextInputLayout tilName;
    public final TextInputLayout tilWaNo;
    /**
     * A nested binding, not a view; the toolbar's views are read from its fields.
     */
    public final ToolbarBinding toolbarMain;

    protected ContactFormBindingBase(Object obj, View view, int i, LinearLayout cvSubmit,
            TextInputEditText etEmail, TextInputEditText etMessage, TextInputEditText etName,
            TextInputEditText etWaNo, TextInputLayout tilEmail, TextInputLayout tilMessage,
            TextInputLayout tilName, TextInputLayout tilWaNo, ToolbarBinding toolbarMain) {
        // The four edit texts share a type, and so do the four layouts. Swapping two of these
        // arguments compiles but binds the wrong view.
        super(obj, view, i);
        this.cvSubmit = cvSubmit;
        this.etEmail = etEmail;
        this.etMessage = etMessage;
        this.etName = etName;
        this.etWaNo = etWaNo;
        this.tilEmail = tilEmail;
        this.tilMessage = tilMessage;
        this.tilName = tilName;
        this.tilWaNo = tilWaNo;
        this.toolbarMain = toolbarMain;
    }
}
