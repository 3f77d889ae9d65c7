/*
 * Reacts to the outcome of a Glide image request for QuoteNotificationActivity: on failure it logs
 * a Firebase event, and in both cases it switches, on the UI thread, which of the activity's bound
 * views are visible.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reads the activity's _binding directly, so it must only be used once onCreate has set that
 * binding.
 */
class ImageLoadListener implements RequestListener<Drawable> {
    final QuoteNotificationActivity activity;

    ImageLoadListener(QuoteNotificationActivity activity) {
        this.activity = activity;
    }

    /**
     * After a successful load it hides the spinner and the retry view and shows thirdImage, which
     * the activity wires to sharing.
     */
    private void showLoadedImage() {
        activity._binding.loadingProgress.setVisibility(View.GONE);
        activity._binding.fourthImage.setVisibility(View.GONE);
        activity._binding.thirdImage.setVisibility(View.VISIBLE);
    }

    /**
     * After a failure it shows fourthImage, the retry control, and hides the share control.
     */
    private void showFailedImage() {

        activity._binding.loadingProgress.setVisibility(View.GONE);
        activity._binding.fourthImage.setVisibility(View.VISIBLE);
        activity._binding.thirdImage.setVisibility(View.GONE);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());

        Bundle bundle = new Bundle();

        bundle.putString(
                "quote_image_failed_to_load",
                "quote_image_failed_to_load"
        );
        analytics.logEvent("quote_image_failed_to_load", bundle);
        activity.runOnUiThread(
                () -> showFailedImage()
        );

        // Returning false lets Glide go on to apply its own error handling to the target.
        return false;
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                     boolean isFirstResource) {
        activity.runOnUiThread(
                () -> showLoadedImage()
        );
        // Returning false lets Glide still place the drawable into the ImageView.
        return false;
    }
}
