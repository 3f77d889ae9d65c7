// Stand-in for AndroidWM light (com.watermark.androidwm_light): the watermarked image.
package com.watermark.androidwm_light;

import android.graphics.Bitmap;

public class Watermark {

    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
