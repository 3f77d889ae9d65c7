/*
 * Glide bitmap transformation that rescales the image to fit the activity's adContainer, using the
 * aspect ratio of the output size Glide requests. Taller-than-wide requests fill the container
 * height unless the result would be wider than the container, in which case they fill its width;
 * all others fill the container width. The container must already be measured, since
 * createScaledBitmap rejects a width or height of zero.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class ScaleTransformation extends BitmapTransformation {
    final CreateQuoteActivity activity;
    ScaleTransformation(CreateQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 500x1000 request gives ratio 0.5; in a 1080x1600 container the width is
        // 1600*0.5 = 800, which fits, so the result is 800x1600.
        if (outHeight > outWidth) {

            // Fit to the container height, limited to the container width
            double ww = (double)outWidth;
            double wh = (double)outHeight;
            double ratio = ww / wh;
            int measuredHeight = activity.adContainer.getMeasuredHeight();
            int screenHeight = (int)((measuredHeight * (ratio)));

            if (screenHeight > activity.adContainer.getMeasuredWidth()) {
                // With a 720x1600 container, 800 exceeds 720, so the width becomes 720 and the
                // height 720*(1000/500) = 1440; screenHeight holds the width on this path.
                screenHeight = activity.adContainer.getMeasuredWidth();
                ratio = wh / ww;
                int screenWidth = (int)((screenHeight * (ratio)));
                return Bitmap.createScaledBitmap(toTransform, screenHeight, screenWidth, false);
            } else {
                return Bitmap.createScaledBitmap(toTransform, screenHeight, measuredHeight, false);
            }

        } else {

            // Fit to the container width
            double wh = (double)outHeight;
            double ww = (double)outWidth;
            double ratio = wh / ww;
            // A 1000x500 request into a 1080-wide container gives 1080*0.5 = 540, so 1080x540; a
            // square request also lands here and comes out 1080x1080. The int casts drop
            // fractional pixels.
            int screenHeight = (int)((activity.adContainer.getMeasuredWidth() * (ratio)));
            int screenWidth = activity.adContainer.getMeasuredWidth();
            return Bitmap.createScaledBitmap(toTransform, screenWidth, screenHeight, false);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
