/*
 * Declares the typed view holder for an alert dialog layout as a ViewDataBinding subclass with
 * public final fields for the dialog's cards, ad containers and linear layouts. A concrete
 * subclass finds the views in the inflated tree and hands them to the protected constructor, which
 * assigns each field exactly once. Callers then reach a view through its field instead of
 * searching the hierarchy by id.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * Abstract so that only a subclass that already holds the looked-up views can build it.
 */
public abstract class AlertDialogBinding extends ViewDataBinding {

    /**
     * Names differ between parameters and fields: admobNativeContainer becomes admobContainer,
     * cvNo becomes noCard, cvYes becomes yesCard, layoutAdWarning becomes adWarningLayout and
     * layoutDialog becomes dialogLayout.
     */
    protected AlertDialogBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout admobNativeContainer, CardView cvNo, CardView cvYes, FrameLayout frameAdContainer, LinearLayout layoutAdWarning, LinearLayout layoutDialog, LinearLayout layoutDialogMain, CardView layoutMain, NativeAdLayout nativeAdContainer, TextView tvAlert, TextView tvNo, TextView tvTitle, TextView tvYes) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.admobContainer = admobNativeContainer;
        this.noCard = cvNo;
        this.yesCard = cvYes;
        this.frameAdContainer = frameAdContainer;
        this.adWarningLayout = layoutAdWarning;
        this.dialogLayout = layoutDialog;
        this.dialogMainLayout = layoutDialogMain;
        this.nativeAdContainer = nativeAdContainer;
    }

    /**
     * Public and final: assigned once in the constructor and read directly by callers afterwards.
     */
    public final FrameLayout admobContainer;
    public final CardView noCard;
    public final CardView yesCard;
    public final FrameLayout frameAdContainer;
    public final LinearLayout adWarningLayout;
    public final LinearLayout dialogLayout;
    public final LinearLayout dialogMainLayout;
    public final NativeAdLayout nativeAdContainer;
}
