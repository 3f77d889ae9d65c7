/*
 * Glide bitmap transformation that rescales the image against the activity's adContainer, keeping
 * the aspect ratio of the requested output size. Taller-than-wide requests take the container's
 * full height; all others take its full width. The container must be measured first, as
 * createScaledBitmap rejects zero sizes.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class ScaleTransformation2 extends BitmapTransformation {
    final CreateQuoteActivity activity;
    ScaleTransformation2(CreateQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (outHeight > outWidth) {

            // Fit to the container height
            double ww = (double)outWidth;
            double wh = (double)outHeight;
            double ratio = ww / wh;
            int measuredHeight = activity.adContainer.getMeasuredHeight();
            // Unlike ScaleTransformation this width is not capped: a 500x1000 request in a
            // 720x1600 container yields 800x1600, wider than the container.
            int screenHeight = (int)((measuredHeight * (ratio)));

            return Bitmap.createScaledBitmap(toTransform, screenHeight, measuredHeight, false);

        } else {

            // Fit to the container width
            double wh = (double)outHeight;
            double ww = (double)outWidth;
            double ratio = wh / ww;
            int screenHeight = (int)((activity.adContainer.getMeasuredWidth() * (ratio)));
            int screenWidth = activity.adContainer.getMeasuredWidth();
            // A 1000x500 request in a 1080-wide container gives 1080x540; squares also come here.
            return Bitmap.createScaledBitmap(toTransform, screenWidth, screenHeight, false);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
