/*
 * Typed holder for a crop dialog layout. The protected constructor takes the dialog's root frame,
 * main linear layout, four crop-option rows with their icons, and a close icon, and stores each in
 * a public final field. Callers use these fields directly, so the subclass must pass the views in
 * exactly the parameter order.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CropDialogBinding extends ViewDataBinding {

    /**
     * Renames on the way in: iv45 and iv916 become ratio45Image and ratio916Image, frameMain
     * becomes dialogFrame, layoutMain becomes cropGroup, and each llXxxCrop becomes xxxCropLayout.
     */
    protected CropDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView iv45, ImageView iv916, ImageView ivCloseDialog, ImageView ivCustomise, ImageView ivSquare, FrameLayout frameMain, LinearLayout layoutMain, LinearLayout llCustomCrop, LinearLayout llInstaCrop, LinearLayout llSquareCrop, LinearLayout llWaCrop) {
        // Forwards localFieldCount so ViewDataBinding can size its observed-field table.
        super(bindingComponent, root, localFieldCount);
        this.ratio45Image = iv45;
        this.ratio916Image = iv916;
        this.closeImage = ivCloseDialog;
        this.customiseImage = ivCustomise;
        this.squareImage = ivSquare;
        this.dialogFrame = frameMain;
        this.squareCropLayout = llSquareCrop;
        this.customCropLayout = llCustomCrop;
        this.instaCropLayout = llInstaCrop;
        this.waCropLayout = llWaCrop;
        this.cropGroup = layoutMain;
    }

    /**
     * Public final and set once in the constructor.
     */
    public final ImageView ratio45Image;
    public final ImageView ratio916Image;
    public final ImageView closeImage;
    public final ImageView customiseImage;
    public final ImageView squareImage;
    public final FrameLayout dialogFrame;
    public final LinearLayout customCropLayout;
    public final LinearLayout instaCropLayout;
    public final LinearLayout squareCropLayout;
    public final LinearLayout waCropLayout;
    public final LinearLayout cropGroup;
}
