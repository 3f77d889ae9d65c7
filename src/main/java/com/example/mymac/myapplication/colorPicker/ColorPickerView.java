/*
 * Draws a square of one hue's saturation and value and lets the user pick a point in it. One HSV
 * array is shared by drawing, touch handling and the getters. setColor fills all three parts and
 * redraws, while a touch rewrites only saturation and value and tells the listener, so the hue
 * changes only through setColor.
 */
package com.example.mymac.myapplication.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation/value field of one hue: saturation grows to the right, value to the top. A touch
 * picks the colour under the finger and reports it to the listener.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Holds the hue in degrees, then saturation and value from 0 to 1.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    /**
     * Moves the marker to the colour; with notify the listener hears of it too.
     */
    public void setColor(int color, boolean notify) {
        // Alpha is dropped here, so getColor always builds an opaque colour from the three HSV
        // parts.
        Color.colorToHSV(color, hsv);
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Before layout the size is zero and there is nothing to draw.
        if (w == 0 || h == 0) return;
        int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(0, 0, w, 0, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // The top-to-bottom white-to-black ramp is multiplied by the left-to-right white-to-hue
        // ramp. This gives white at top left, the pure hue at top right and black along the bottom
        // edge.
        fieldPaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, fieldPaint);
        // The marker sits at saturation times width and inverted value times height. For example,
        // s 0.5 and v 0.25 in a 400 by 200 view put it at (200, 150).
        canvas.drawCircle(hsv[1] * w, (1f - hsv[2]) * h, 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            hsv[1] = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            // The value is clamped to 0..1 and inverted: y 50 of 200 gives value 0.75, and drags
            // past an edge pin to 0 or 1.
            hsv[2] = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            invalidate();
            if (listener != null) {
                listener.onColorChanged(getColor());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
