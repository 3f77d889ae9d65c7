/*
 * Glide target that shows a loaded drawable as the quote background at the bitmap's pixel size.
 * onResourceReady stores the bitmap on the activity, gives ivBack, viewSpacer, contentLayout and
 * canvasLayout centred bitmap-sized bounds, sets the image and passes the width to
 * setCanvasDimensions. It hides the rlItem6 spinner as soon as the image is set. After the next
 * layout it records canvasLayout's Y offset in frameOffsetY. It leaves the hasChanges flag and the
 * save icon untouched, and failed or cleared loads only hide the spinner.
 */
package com.example.mymac.myapplication.activity;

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

class ImageTarget extends CustomTarget<Drawable> {
    /**
     * Activity whose binding views and fields (bitmap, currentTabIndex, frameOffsetY) this target
     * updates.
     */
    final CreateQuoteActivity activity;
    ImageTarget(CreateQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

        // Removes any tint on the background view and paints the content area white before the new
        // image appears.
        activity.binding.ivBack.setColorFilter(null);
        activity.binding.rlContent.setBackgroundColor(Color.WHITE);

        // The cast requires a BitmapDrawable; any other drawable type throws ClassCastException
        // here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
        activity.bitmap = bitmapDrawable.getBitmap();

        // Branch by shape: a 600x900 bitmap takes this branch, 900x600 the next and 700x700 the
        // last; the three set identical bounds and differ in nothing but ordering of the image and
        // canvas calls.
        if (((BitmapDrawable) (resource)).getBitmap().getHeight() > ((BitmapDrawable) (resource)).getBitmap().getWidth()) {
            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();

            //!// ImageView configuration
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            // ivBack and viewSpacer share this params object, so both are centred in their
            // RelativeLayout parent at exactly width by height.
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);

            RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
            ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // contentLayout is the same size but inset left and right by activity.currentTabIndex.
            ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
            activity.contentLayout.setLayoutParams(ppB);

            // FrameLayout params because canvasLayout's parent is a FrameLayout; it is centred at
            // the bitmap size.
            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            // In this branch the bitmap is set before setCanvasDimensions runs; the square branch
            // does the reverse.
            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());

            activity.setCanvasDimensions(width);

            // The spinner is hidden here straight away, with no delay.
            activity.binding.rlItem6.setVisibility(View.GONE);

        } else if (((BitmapDrawable) (resource)).getBitmap().getWidth() > ((BitmapDrawable) (resource)).getBitmap().getHeight()) {

            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();

            //!// ImageView configuration
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);

            RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
            ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
            activity.contentLayout.setLayoutParams(ppB);

            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());

            activity.setCanvasDimensions(width);

            activity.binding.rlItem6.setVisibility(View.GONE);

        } else {

            //!// ImageView configuration
            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);

            RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
            ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
            activity.contentLayout.setLayoutParams(ppB);

            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            activity.setCanvasDimensions(width);

            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());


            activity.binding.rlItem6.setVisibility(View.GONE);

        }

        // Remember the canvas position once the new layout has been measured
        activity.contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener before reading makes the offset get captured once, on the
                // first pre-draw after the new bounds.
                activity.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Read during pre-draw because canvasLayout's centred Y is known only once layout
                // has run.
                activity.frameOffsetY = activity.canvasLayout.getY();

                return true;
            }
        });
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // A failed load still clears the spinner; the current background and layout stay as they
        // were.
        activity.binding.rlItem6.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The request was cleared, so the spinner is hidden and nothing else changes.
        activity.binding.rlItem6.setVisibility(View.GONE);
    }
}
