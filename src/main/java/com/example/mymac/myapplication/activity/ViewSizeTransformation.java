/*
 * Glide transformation that rescales the loaded bitmap to the measured size of the activity's
 * adContainer. It uses the outWidth:outHeight ratio rather than the bitmap's own size, and scales
 * without filtering.
 */
package com.example.mymac.myapplication.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class ViewSizeTransformation extends BitmapTransformation {

  final CreateQuoteActivity activity;

  ViewSizeTransformation(final CreateQuoteActivity activity) {
    super();
    this.activity = activity;
  }

  // Scales the bitmap to fit the container while keeping its aspect ratio
  @Override
  protected Bitmap transform(final BitmapPool pool, final Bitmap
      toTransform, final int outWidth,
      final int outHeight) {

    // A portrait target fits the container height first and falls back to the width when it would
    // be too wide. For example, 600x1200 (ratio 0.5) in a 1000x1500 container gives 750x1500; in a
    // 700x1500 container 750 exceeds 700, so the result is 700x1400.
    if (outHeight > outWidth) {
      final double aspectRatio = (double) outWidth / (double) outHeight;

      int previewLayoutWidth = (int) (activity.adContainer.getMeasuredHeight() * aspectRatio);
      int previewLayoutHeight = activity.adContainer.getMeasuredHeight();

      if (previewLayoutWidth > activity.adContainer.getMeasuredWidth()) {
        previewLayoutWidth = activity.adContainer.getMeasuredWidth();
        previewLayoutHeight = (int) (previewLayoutWidth * ((double) outHeight / (double) outWidth));
      }

      return Bitmap.createScaledBitmap(toTransform, previewLayoutWidth, previewLayoutHeight, false);
    } else {
      // Landscape and square targets fill the container width, e.g. 1200x600 at width 1000 gives
      // 1000x500, with no check against the height.
      int previewLayoutWidth = activity.adContainer.getMeasuredWidth();
      int previewLayoutHeight = (int) (previewLayoutWidth * ((double) outHeight / (double) outWidth));

      return Bitmap.createScaledBitmap(toTransform, previewLayoutWidth, previewLayoutHeight, false);
    }
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
  }
}
