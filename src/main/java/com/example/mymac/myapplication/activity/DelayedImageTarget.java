/*
 * Glide target that shows a loaded drawable as the quote background at the bitmap's own pixel size
 * and resizes the layers around it to match. onResourceReady stores the bitmap on the activity,
 * gives ivBack, viewSpacer, contentLayout and canvasLayout centred bitmap-sized bounds, and passes
 * the width to setCanvasDimensions. It then hides the rlItem6 spinner half a second later. It also
 * updates the save icon through the activity's hasChanges flag and records canvasLayout's Y offset
 * on the next pre-draw pass. A failed or cleared load only hides the spinner.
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

class DelayedImageTarget extends CustomTarget<Drawable> {
    /**
     * Activity whose binding views and fields (bitmap, currentTabIndex, hasChanges, frameOffsetY)
     * this target reads and writes.
     */
    final CreateQuoteActivity activity;

    DelayedImageTarget(CreateQuoteActivity activity) {

        this.activity = activity;

    }

    /**
     * The three hide helpers do the same thing, hiding the spinner container; each orientation
     * branch posts one of them.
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
        // Clears any tint left on the background view and resets the content area to white before
        // the new image goes in.
        activity.binding.ivBack.setColorFilter(null);
        activity.binding.rlContent.setBackgroundColor(Color.WHITE);

        // Expects Glide to deliver a BitmapDrawable; any other Drawable subclass makes this cast
        // throw ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
        // The delivered bitmap is shared with the activity through its bitmap field.
        activity.bitmap = bitmapDrawable.getBitmap();

        // Picks a branch by shape: 800x1200 is taller than wide and takes this branch, 1200x800
        // takes the next, and 1000x1000 falls to the last; all three apply the same sizes and
        // differ only in the hide helper they post.
        if (((BitmapDrawable) (resource)).getBitmap().getHeight() > ((BitmapDrawable) (resource)).getBitmap().getWidth()) {
            int width = ((BitmapDrawable) (resource)).getBitmap().getWidth();
            int height = ((BitmapDrawable) (resource)).getBitmap().getHeight();

            //!// ImageView configuration
            RelativeLayout.LayoutParams ppA = new RelativeLayout.LayoutParams(width, height);
            // Centres in a RelativeLayout parent; ivBack and viewSpacer share this one params
            // object, so both get identical bitmap-sized bounds.
            ppA.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.binding.ivBack.setLayoutParams(ppA);
            activity.binding.viewSpacer.setLayoutParams(ppA);

            RelativeLayout.LayoutParams ppB = new RelativeLayout.LayoutParams(width, height);
            ppB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Left and right margins take the value of activity.currentTabIndex, so contentLayout
            // keeps the bitmap size but is inset horizontally by that amount.
            ppB.setMargins(activity.currentTabIndex, 0, activity.currentTabIndex, 0);
            activity.contentLayout.setLayoutParams(ppB);

            // canvasLayout sits in a FrameLayout, so it needs FrameLayout params; Gravity.CENTER
            // centres it at the bitmap size.
            FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(width, height);
            mParam.gravity = Gravity.CENTER;
            activity.canvasLayout.setLayoutParams(mParam);

            activity.setCanvasDimensions(width);

            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());
            // Posting through ivBack hides the spinner 500 ms after the bitmap is set, not at
            // once.
            activity.binding.ivBack.postDelayed(() -> hideSpinnerPortrait(), 500);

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

            activity.setCanvasDimensions(width);
            activity.binding.ivBack.setImageBitmap(((BitmapDrawable)(resource)).getBitmap());
            activity.binding.ivBack.postDelayed(() -> hideSpinnerLandscape(), 500);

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
            activity.binding.ivBack.postDelayed(() -> hideSpinnerSquare(), 500);
        }

        // With no pending changes the save icon is switched on; if hasChanges was set, this load
        // consumes it by resetting it to false and leaves the icon alone.
        if (!activity.hasChanges) {
            activity.setSaveIconState(true);
        } else {
            activity.hasChanges = false;
        }

        // Remember the canvas position once the new layout has been measured
        activity.contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unregistering first makes this run once, on the first pass after the new layout
                // params, not on every frame.
                activity.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // getY reflects the centred position only after layout, which is why it is read in
                // a pre-draw pass and not right after setLayoutParams.
                activity.frameOffsetY = activity.canvasLayout.getY();

                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Hides the spinner so the screen does not stay in its loading state; the views keep
        // whatever background they had.
        activity.binding.rlItem6.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Only the spinner is hidden; the views keep the bitmap already set on them.
        activity.binding.rlItem6.setVisibility(View.GONE);
    }
}
