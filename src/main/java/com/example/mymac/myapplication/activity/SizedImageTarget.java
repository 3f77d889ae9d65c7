/*
 * Glide target that shows a loaded background at its pixel size, first drawing any non-bitmap
 * drawable, such as a colour or gradient, into a bitmap. onResourceReady stores the bitmap on the
 * activity, publishes its size to StorageAdHelper's static fields, sizes ivBack, viewSpacer and
 * canvasLayout to it and calls setCanvasDimensions. When the image was edited and the background
 * not changed, it hands contentLayout to positionPreviewLayout and restoreQuoteState; otherwise it
 * centres contentLayout at the bitmap size. It hides the rlItem6 spinner 500 ms later, updates the
 * save icon via hasChanges and records canvasLayout's Y offset on the next pre-draw.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.mymac.myapplication.helper.StorageAdHelper;

class SizedImageTarget extends CustomTarget<Drawable> {
    /**
     * Activity whose binding, flags (imageEdited, backgroundChanged, hasChanges) and shared fields
     * this target reads and writes.
     */
    final CreateQuoteActivity activity;

    SizedImageTarget(CreateQuoteActivity activity) {

        this.activity = activity;

    }

    /**
     * The three hide helpers are identical, each hiding the spinner container; one is posted per
     * orientation branch.
     */
    private void hideSpinnerPortrait() {
        activity.binding.rlItem6.setVisibility(View.GONE);
    }

    private void hideSpinnerLandscape() {
        activity.binding.rlItem6.setVisibility(View.GONE);
    }

    private void hideSpinnerSquare() {
        activity.binding.rlItem6.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Clears any tint on the background view and resets the content area to white before the
        // new image is applied.
        activity.binding.ivBack.setColorFilter(null);
        activity.binding.rlContent.setBackgroundColor(Color.WHITE);

        // Glide hands back the drawable itself when the scaling leaves its size as it was, so a
        // colour or gradient is drawn to a bitmap here.
        if (!(resource instanceof BitmapDrawable)) {
            // Without an intrinsic size the drawable fills the content area instead.
            int drawnWidth = resource.getIntrinsicWidth() > 0 ? resource.getIntrinsicWidth() : activity.binding.rlContent.getWidth();
            int drawnHeight = resource.getIntrinsicHeight() > 0 ? resource.getIntrinsicHeight() : activity.binding.rlContent.getHeight();
            // Math.max keeps both sides at least 1 because createBitmap throws on zero, so an
            // unlaid-out rlContent yields a 1x1 bitmap.
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, drawnWidth), Math.max(1, drawnHeight), Bitmap.Config.ARGB_8888);
            resource.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
            // Drawing into the canvas rasterises the drawable, and wrapping the result lets the
            // rest of the method treat every input as a BitmapDrawable.
            resource.draw(new Canvas(drawn));
            resource = new BitmapDrawable(activity.getResources(), drawn);
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
        // The bitmap's width and height go into the static StorageAdHelper fields textPaddingA and
        // textPaddingB, where they remain for code beyond this target to read.
        StorageAdHelper.textPaddingA = bitmapDrawable.getBitmap().getWidth();
        StorageAdHelper.textPaddingB = bitmapDrawable.getBitmap().getHeight();
        activity.bitmap = bitmapDrawable.getBitmap();

        // Branch by shape: 800x1200 takes this branch, 1200x800 the next, and 1000x1000 the last;
        // all three set the same bounds and differ in the posted hide helper.
        if (((BitmapDrawable) (resource)).getBitmap().getHeight() > ((BitmapDrawable) (resource)).getBitmap().getWidth()) {
            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();

            //!// ImageView configuration
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            // ivBack and viewSpacer share this params object, centred in a RelativeLayout parent
            // at the bitmap size.
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);

            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            // canvasLayout needs FrameLayout params for its parent and is centred at the bitmap
            // size.
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            activity.setCanvasDimensions(width);
            // setCanvasDimensions has already run, so both paths see the new canvas width; an
            // edited image with an unchanged background restores the saved quote layout instead of
            // re-centring contentLayout.
            if (activity.imageEdited && !activity.backgroundChanged) {
                activity.positionPreviewLayout();
                activity.restoreQuoteState();
            } else {
                RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
                ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // Re-centres contentLayout at the bitmap size, inset left and right by
                // activity.currentTabIndex.
                ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
                activity.contentLayout.setLayoutParams(ppB);
            }

            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());
            // The spinner is hidden 500 ms after the bitmap is set, through a post on ivBack.
            activity.binding.ivBack.postDelayed(() -> hideSpinnerPortrait(), 500);

        } else if (((BitmapDrawable) (resource)).getBitmap().getWidth() > ((BitmapDrawable) (resource)).getBitmap().getHeight()) {

            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();

            //!// ImageView configuration
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);


            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            activity.setCanvasDimensions(width);
            if (activity.imageEdited && !activity.backgroundChanged) {
                activity.positionPreviewLayout();
                activity.restoreQuoteState();
            } else {
                RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
                ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
                activity.contentLayout.setLayoutParams(ppB);
            }

            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());
            activity.binding.ivBack.postDelayed(() -> hideSpinnerLandscape(), 500);

        } else {

            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);

            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            activity.setCanvasDimensions(width);
            // The same restore-or-recentre choice as the other two branches, applied to a square
            // bitmap.
            if (activity.imageEdited && !activity.backgroundChanged) {
                activity.positionPreviewLayout();
                activity.restoreQuoteState();
            } else {
                RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
                ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
                activity.contentLayout.setLayoutParams(ppB);
            }

            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());
            activity.binding.ivBack.postDelayed(() -> hideSpinnerSquare(), 500);
        }

        // With no pending changes the save icon is switched on; otherwise this load resets
        // hasChanges to false and leaves the icon as it was.
        if (!activity.hasChanges) {
            activity.setSaveIconState(true);
        } else {
            activity.hasChanges = false;
        }

        // Remember the canvas position once the new layout has been measured
        activity.contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first keeps this to a single run after the new layout params
                // take effect.
                activity.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // canvasLayout's centred Y exists only after layout, so it is captured here rather
                // than right after setLayoutParams.
                activity.frameOffsetY = activity.canvasLayout.getY();

                // Returning true lets the pending draw continue.
                return true;
            }
        });
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // On failure only the spinner is hidden; the previous background and layout remain.
        activity.binding.rlItem6.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // A cleared request hides the spinner and leaves the views with the bitmap already set.
        activity.binding.rlItem6.setVisibility(View.GONE);
    }
}
