/*
 * LinearLayout forced to be square, with its height always made equal to its width.
 */
package com.example.mymac.myapplication.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = right - left;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Updates the layout params only when the height differs, because setLayoutParams requests
        // a new layout and would otherwise trigger a layout pass every time.
        if (params.height != size) {
            params.height = size;
            setLayoutParams(params);
        }
        setMeasuredDimension(size, size);
        // Children are laid out in a square box: for a width of 300 the bottom becomes top + 300.
        super.onLayout(changed, left, top, right, top + size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);

        // Both specs use the measured width, so a 300 px width yields a 300 x 300 measurement
        // whatever height was offered.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);
    }
}
