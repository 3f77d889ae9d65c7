package com.example.mymac.myapplication.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.load.a;
import com.bumptech.glide.load.o.q;
import com.bumptech.glide.q.e_2;
import com.bumptech.glide.q.j.h_2;
import com.google.firebase.analytics.FirebaseAnalytics;

class ImageLoadListener implements e_2<Drawable> {
    final QuoteNotificationActivity activity;

    ImageLoadListener(QuoteNotificationActivity activity) {
        this.activity = activity;
    }

    private void showLoadedImage() {
        activity._binding.loadingProgressBar.setVisibility(View.GONE);
        activity._binding.fourthImage.setVisibility(View.GONE);
        activity._binding.thirdImage.setVisibility(View.VISIBLE);
    }

    private void showFailedImage() {

        activity._binding.loadingProgressBar.setVisibility(View.GONE);
        activity._binding.fourthImage.setVisibility(View.VISIBLE);
        activity._binding.thirdImage.setVisibility(View.GONE);
    }

    @Override
    public boolean a(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());

        Bundle bundle = new Bundle();

        bundle.putString(
                "quote_image_failed_to_load",
                "quote_image_failed_to_load"
        );
        analytics.a("quote_image_failed_to_load", bundle);
        activity.runOnUiThread(
                () -> showFailedImage()
        );

        return false;
    }


    @Override
    public boolean b(Drawable resource, Object model, h_2<Drawable> target, a dataSource,
                     boolean isFirstResource) {
        activity.runOnUiThread(
                () -> showLoadedImage()
        );
        return false;
    }
}
