/*
 * Edits the watermark text in CreateQuoteActivity's hintText: its size, alignment, letter spacing
 * and rotation. Each handler updates a field here, applies it to hintText, saves it through
 * AppPrefs and calls setSaveIconState(true). For rotation, that last call happens only when the
 * drag ends. onCreateView reloads size, rotation, rotation progress and letter spacing from
 * AppPrefs, so the controls continue from the saved values.
 */
package com.example.mymac.myapplication.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.LetterSpacingBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.RepeatTouchListener;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class WatermarkFontFragment extends Fragment {

    LetterSpacingBaseBinding binding;
    private Activity activity;
    /**
     * These are defaults until onCreateView reads the stored values. gravity is not reloaded, so
     * it keeps its default until an align button is tapped.
     */
    private int textSize = 32, gravity = 17, progress = 0, rotation = 24;
    private float letterSpacing = 0.0f;

    /**
     * Has no upper bound. For example, 32 becomes 33, which is applied and saved.
     */
    private void onIncreaseTextSize(View view) {
        playSound(R.raw.button_tap);
        textSize++;
        ((CreateQuoteActivity) activity).hintText.setTextSize(0, textSize);
        AppPrefs.setWmFontSize(activity, textSize);
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    private void onDecreaseTextSize(View view) {
        // Guarded so the size never drops below 1.
        if (textSize > 1) {
            playSound(R.raw.button_tap);
            textSize--;
            ((CreateQuoteActivity) activity).hintText.setTextSize(0, textSize);
            AppPrefs.setWmFontSize(activity, textSize);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    /**
     * Each align handler applies one fixed gravity value to hintText and saves that same value
     * through AppPrefs.
     */
    private void onAlignLeft(View view) {
        playSound(R.raw.button_tap);
        ((CreateQuoteActivity) activity).hintText.setGravity(8388627);
        gravity = 8388627;
        AppPrefs.setWmAlign(activity, gravity);
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    private void onAlignCenter(View view) {
        playSound(R.raw.button_tap);
        ((CreateQuoteActivity) activity).hintText.setGravity(17);
        gravity = 17;
        AppPrefs.setWmAlign(activity, gravity);
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    private void onAlignRight(View view) {
        playSound(R.raw.button_tap);
        ((CreateQuoteActivity) activity).hintText.setGravity(8388629);
        gravity = 8388629;
        AppPrefs.setWmAlign(activity, gravity);
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    private void onIncreaseLetterSpacing(View view) {
        // Uses the same 0.01 steps and 2.0 limit as the spacing tab, but the value is kept in this
        // fragment and saved through AppPrefs.
        if (letterSpacing < 2.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playSound(R.raw.button_tap);
            letterSpacing = (float) (((double) letterSpacing) + 0.01d);
            AppPrefs.setWmLetterSpacing(activity, letterSpacing);
            ((CreateQuoteActivity) activity).hintText.setLetterSpacing(letterSpacing);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    private void onDecreaseLetterSpacing(View view) {
        // Steps down only while the value is at least 0.01, so it stops near zero.
        if (letterSpacing >= 0.01d && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playSound(R.raw.button_tap);
            letterSpacing = (float) (((double) letterSpacing) - 0.01d);
            AppPrefs.setWmLetterSpacing(activity, letterSpacing);
            ((CreateQuoteActivity) activity).hintText.setLetterSpacing(letterSpacing);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    private void playSound(int resId) {
        if (AppPrefs.isSoundOn(activity)) {
            // Each tap builds a new player that releases itself when playback completes. Any
            // exception is printed and ignored.
            MediaPlayer mp = MediaPlayer.create(activity, resId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, resId);
                    mp.start();
                } else {
                    mp.start();
                }
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity is assigned inside the call so the inflater comes from it, and later lines rely
        // on that field.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity = getActivity()), R.layout.fragment_wm_font_adjust_tab, container, false);
        textSize = AppPrefs.getWmFontSize(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.layoutLetterSpacing.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
        }
        // Progress is restored before the listener is attached, so restoring it does not run
        // onProgressChanged and rewrite the preferences.
        binding.sbFrameRotation.setProgress(AppPrefs.getWmLastRotateProgress(activity));
        rotation = AppPrefs.getWmLastRotate(activity);
        progress = AppPrefs.getWmLastRotateProgress(activity);
        letterSpacing = AppPrefs.getWmLetterSpacing(activity);
        // Both letter-spacing icons are tinted with the watermark color.
        binding.ivLetterDecrease.setColorFilter(getResources().getColor(R.color.watermark_color));
        binding.ivLetterIncrease.setColorFilter(getResources().getColor(R.color.watermark_color));

        binding.ivIncreaseFont.setOnTouchListener(new RepeatTouchListener(100, 100, this::onIncreaseTextSize));
        binding.ivDecreaseFont.setOnTouchListener(new RepeatTouchListener(100, 100, this::onDecreaseTextSize));
        binding.ivLeftAlign.setOnClickListener(this::onAlignLeft);
        binding.ivCenterAlign.setOnClickListener(this::onAlignCenter);
        binding.ivRightAlign.setOnClickListener(this::onAlignRight);
        binding.ivLetterIncrease.setOnTouchListener(new RepeatTouchListener(100, 100, this::onIncreaseLetterSpacing));
        binding.ivLetterDecrease.setOnTouchListener(new RepeatTouchListener(100, 100, this::onDecreaseLetterSpacing));

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 24 means no rotation. Progress 30 gives rotation 6, drawn at 6 ×
                // StorageAdHelper.textAlphaA degrees.
                rotation = progress - 24;
                // The parameter shadows the field, so the field is written through the outer
                // instance. Both the progress and the rotation are saved on every change.
                WatermarkFontFragment.this.progress = progress;
                ((CreateQuoteActivity) WatermarkFontFragment.this.activity).hintText.setRotation(rotation * StorageAdHelper.textAlphaA);
                AppPrefs.setWmLastRotateProgress(activity, WatermarkFontFragment.this.progress);
                AppPrefs.setWmLastRotate(activity, rotation);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((CreateQuoteActivity) WatermarkFontFragment.this.activity).setSaveIconState(true);
            }
        };

        binding.sbFrameRotation.setOnSeekBarChangeListener(listener);

        return binding.getRoot();
    }
}
