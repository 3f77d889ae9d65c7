/*
 * Holds typed references to the views of an ad dialog layout: two FrameLayout containers, a
 * premium lock ImageView, a close view, three LinearLayouts and a NativeAdLayout from the Facebook
 * Audience Network SDK. A subclass finds these views in the inflated layout and passes them to the
 * constructor. The constructor stores them in final fields that callers read directly.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class AdDialogBaseBinding extends ViewDataBinding {
public final FrameLayout admobNativeContainer;
public final FrameLayout frameAdContainer;
public final ImageView ivPremiumLock;

public final View closeDialogView;

public final LinearLayout llColorPicker;


public final LinearLayout llFromGallery;

public final LinearLayout llPremiumImages;

public final NativeAdLayout nativeAdContainer;

    /**
     * Arguments are bound only by position, so a subclass must pass each view in exactly this
     * order. The view given as layoutCloseDialog is the one exposed as closeDialogView.
     */
    protected AdDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout admobNativeContainer, FrameLayout frameAdContainer, ImageView ivPremiumLock, LinearLayout layoutAdWarning,
                                  View layoutCloseDialog, LinearLayout llColorPicker,
                                  LinearLayout llFromGallery, LinearLayout llPremiumImages, NativeAdLayout nativeAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admobNativeContainer = admobNativeContainer;
        this.frameAdContainer = frameAdContainer;
        this.ivPremiumLock = ivPremiumLock;
        this.closeDialogView = layoutCloseDialog;
        this.llColorPicker = llColorPicker;

        this.llFromGallery = llFromGallery;
        this.llPremiumImages = llPremiumImages;
        this.nativeAdContainer = nativeAdContainer;
    }
}
