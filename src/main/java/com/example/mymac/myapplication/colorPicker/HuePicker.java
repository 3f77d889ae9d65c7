/*
 * A seek bar whose track is a rainbow gradient; when the user moves it, its progress from 0 to 360
 * is passed on as the hue.
 */
package com.example.mymac.myapplication.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A bar over the hue circle; it reports the picked hue in degrees, 0 to 360.
 */
public class HuePicker extends AppCompatSeekBar {

    public interface OnHuePickedListener {
        void onHuePicked(float hue);
    }

    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        // There are seven stops, at 0, 60 and so on up to 360 degrees. Stop i sits at i/6 of the
        // track, so progress p lines up with hue p, and the last stop repeats the first colour.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hues));
    }

    public void setOnHuePickedListener(OnHuePickedListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are passed on; setProgress called from code stays silent. The
                // listener must not be null, and setting it replaces any earlier seek bar
                // listener.
                if (fromUser) listener.onHuePicked(progress);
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
