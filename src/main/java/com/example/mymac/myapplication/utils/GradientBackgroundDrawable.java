/*
 * Builds a GradientDrawable from the given shape, color array and gradient orientation, applied in
 * that order.
 */
package com.example.mymac.myapplication.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientBackgroundDrawable extends GradientDrawable {
    
    public GradientBackgroundDrawable(int shape, int[] colors, Orientation orientation) {
        super();
        setShape(shape);
        setColors(colors);
        setOrientation(orientation);
    }
}
