/*
 * Binds the alert dialog layout to the fields declared in AlertDialogBinding. A static table maps
 * twelve view ids to slots 1 to 12. The public constructor has the library's mapBindings walk the
 * inflated tree and fill a 13-slot array, with slot 0 holding the tagged root view. The private
 * constructor then casts each slot into the parent's constructor. The layout binds no variables,
 * so dirtyFlags only records whether a rebind is outstanding: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it, all under this object's lock.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.facebook.ads.NativeAdLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class AlertDialogBindingImpl extends AlertDialogBinding {

    /**
     * Null because the layout pulls in no other binding layouts through include tags.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Key is a view id and value is its slot in the bindings array; filled once by the static
     * block before any instance exists.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts as -1, with all bits set and so nonzero, so the binding counts as pending until
     * executeBindings first resets it to 0.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.layout_main, 1);
        viewIdMap.put(R.id.layout_dialog_main, 2);
        viewIdMap.put(R.id.tv_alert, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.cv_no, 5);
        viewIdMap.put(R.id.tv_no, 6);
        viewIdMap.put(R.id.cv_yes, 7);
        viewIdMap.put(R.id.tv_yes, 8);
        viewIdMap.put(R.id.frame_ad_container, 9);
        viewIdMap.put(R.id.layout_ad_warning, 10);
        viewIdMap.put(R.id.admob_native_container, 11);
        viewIdMap.put(R.id.native_ad_container, 12);
    }

    public AlertDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 13 is the twelve mapped ids plus slot 0 for the root; a slot whose view is
        // not found keeps its default null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    private AlertDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent's parameter order, not slot order. For example,
        // R.id.cv_no is slot 5, so bindings[5] goes second and ends up in noCard. A view whose
        // runtime type does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                                    , (FrameLayout) bindings[11]
                                    , (CardView) bindings[5]
                                    , (CardView) bindings[7]
                                    , (FrameLayout) bindings[9]
                                    , (LinearLayout) bindings[10]
                                    , (LinearLayout) bindings[0]
                                    , (LinearLayout) bindings[2]
                                    , (CardView) bindings[1]
                                    , (NativeAdLayout) bindings[12]
                                    , (TextView) bindings[3]
                                    , (TextView) bindings[6]
                                    , (TextView) bindings[4]
                                    , (TextView) bindings[8]
                );
        // Clears the layout marker tag that data binding put on the root view, then setRootTag
        // records this binding on root so it can later be looked up from the view.
        this.dialogLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is only scheduled once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, the single bit 0x1 stands for "everything needs binding".
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; asks ViewDataBinding to schedule executeBindings later instead
        // of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A false result lets the base class skip executeBindings when pending bindings are
            // executed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to push into the views, so executing only resets the flag, which makes
            // hasPendingBindings false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
