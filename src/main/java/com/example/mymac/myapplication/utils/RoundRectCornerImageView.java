/*
 * ImageView whose drawing is clipped to a rounded rectangle. The clip path is rebuilt on every
 * draw to match the current size, so the rounding follows any resize.
 */
package com.example.mymac.myapplication.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends AppCompatImageView {
    /**
     * Radius in pixels, used for both the x and y corner radius.
     */
    private float cornerRadius = 18.0f;
    private RectF rect;
    private Path clipPath;

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image itself is drawn inside the
        // rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    private void initPath() {
        clipPath = new Path();
    }

}
