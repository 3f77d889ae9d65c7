/*
 * Custom View that draws one dashed line through its middle, either horizontally or vertically.
 * The constructor reads color, gap, dash length, stroke width and orientation from styled
 * attributes and builds a stroke Paint with a DashPathEffect. onDraw only chooses the axis, and
 * setOrientation changes that axis at runtime and invalidates the view.
 */
package com.example.mymac.myapplication.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.mymac.myapplication.ResourceIds;

/**
 * Dashed divider line, drawn horizontally or vertically.
 *
 */
public class DividerView extends View {

    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    int gapLength; int dashLength; int strokeWidth; int color;
    private Paint paint;
    private int orientation;

    public DividerView(final Context context,
                       final AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by their position in ResourceIds.drawableIds: 0 is color, 1 gap, 2
        // dash, 3 stroke width and 4 orientation. Size defaults are raw pixels.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.drawableIds,
                0, 0);
        try {
            gapLength = array.getDimensionPixelSize(1, 5);
            dashLength = array.getDimensionPixelSize(2, 5);
            strokeWidth = array.getDimensionPixelSize(3, 3);
            color = array.getColor(0, Color.BLACK);
            orientation = array.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            array.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The intervals are {dash, gap}: with the defaults of 5 and 5 the line alternates 5 px
        // drawn and 5 px empty, starting with a dash at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[] { dashLength, gapLength }, 0));


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws a vertical line down the horizontal center.
        if(orientation == ORIENTATION_HORIZONTAL) {
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    public void setOrientation(int orientation){
        this.orientation = orientation;
        invalidate();
    }

}
