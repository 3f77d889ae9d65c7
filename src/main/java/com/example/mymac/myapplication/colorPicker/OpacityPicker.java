/*
 * A seek bar from 0 to 255 on a black-to-clear track; when the user moves it, the progress value
 * is passed on as the opacity.
 */
package com.example.mymac.myapplication.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A bar from opaque to clear; it reports the picked transparency, 0 (opaque) to 255.
 */
public class OpacityPicker extends AppCompatSeekBar {

    public interface OnOpacityPickedListener {
        void onOpacityPicked(int opacity);
    }

    public OpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        // Black at the left end, where progress is 0, fades to transparent at 255.
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.BLACK, Color.TRANSPARENT}));
    }

    public void setOnOpacityPickedListener(OnOpacityPickedListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are passed on, and setProgress from code is silent. Setting this
                // replaces any earlier seek bar listener.
                if (fromUser) listener.onOpacityPicked(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
