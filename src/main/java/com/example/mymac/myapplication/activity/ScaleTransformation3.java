/*
 * Glide bitmap transformation that scales the image to fit adContainer with the requested output's
 * aspect ratio, following the same computation as ScaleTransformation. Portrait requests take the
 * container height unless the resulting width exceeds the container width, in which case the width
 * is pinned and the height follows. Landscape and square requests take the container width. Both
 * container dimensions must be measured and non-zero before Glide runs this.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class ScaleTransformation3 extends BitmapTransformation {
    final CreateQuoteActivity activity;
    ScaleTransformation3(CreateQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (outHeight > outWidth) {

            // Fit to the container height, limited to the container width
            double ww = (double)outWidth;
            double wh = (double)outHeight;
            double ratio = ww / wh;
            int measuredHeight = activity.adContainer.getMeasuredHeight();
            // Example: a 400x800 request gives ratio 0.5, so a 1600-tall container yields a width
            // of 800.
            int screenHeight = (int)((measuredHeight * (ratio)));

            if (screenHeight > activity.adContainer.getMeasuredWidth()) {
                // If the container is only 720 wide, width becomes 720 and height 720*2 = 1440;
                // the variable named screenHeight carries the width.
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
            // A 1200x600 request in a 1080-wide container gives height 540, so 1080x540; the cast
            // truncates any fraction.
            int screenHeight = (int)((activity.adContainer.getMeasuredWidth() * (ratio)));
            int screenWidth = activity.adContainer.getMeasuredWidth();
            return Bitmap.createScaledBitmap(toTransform, screenWidth, screenHeight, false);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
