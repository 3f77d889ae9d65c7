/*
 * Shadow tab of the quote editor, where three seek bars set the shadow of the host's text. sbGreen
 * drives the horizontal offset, sbBlue the vertical offset and sbRed the blur radius. Offsets are
 * measured from a centre progress of 41, which means no offset. Each change reapplies the full
 * shadow to the host's hintText with the saved shadow color, stores both the bar position and the
 * derived value in AppPrefs, and turns on the host's save icon. Tapping the preview resets all
 * three bars to no shadow.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.ColorAdjustBaseBinding;
import com.example.mymac.myapplication.utils.AppPrefs;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ShadowSettingsFragment extends Fragment {
    Activity activity;
    ColorAdjustBaseBinding binding;

    /**
     * Bar positions as last set. The 41 defaults equal centerProgress and are replaced from
     * AppPrefs in onCreateView.
     */
    private int xProgress = 41;
    private int yProgress = 41;
    private int radiusProgress = 0;

    /**
     * Shadow values handed to setShadowLayer. They are kept alongside the bar positions so that
     * each bar can reapply the other two values unchanged.
     */
    private float shadowRadius;
    private float shadowDx = 0f;
    private float shadowDy = 0f;

    /**
     * The progress that maps to zero offset, and the number of progress steps per unit of offset.
     */
    private int centerProgress = 41;
    private int offsetStep = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_wm_font_shadow_tab, container, false);
        this.activity = getActivity();
        xProgress = AppPrefs.getWmLastProgressX(activity);
        yProgress = AppPrefs.getWmLastProgressY(activity);
        radiusProgress = AppPrefs.getWmLastProgressRadius(activity);
        shadowRadius = AppPrefs.getWmLastShadowRadius(activity);
        shadowDx = AppPrefs.getWmLastShadowDx(activity);
        shadowDy = AppPrefs.getWmLastShadowDy(activity);
        // Progress is restored before the listeners are attached, so restoring does not fire them
        // or write the values back to prefs.
        binding.sbBlue.setProgress(yProgress);
        binding.sbGreen.setProgress(xProgress);
        binding.sbRed.setProgress(radiusProgress);
        binding.ivPreview.setOnClickListener(this::resetShadow);
        binding.sbGreen.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // At the centre the offset is pinned to exactly 0 and 41 is stored as the
                        // bar position.
                        if (progress == centerProgress) {
                            xProgress = centerProgress;
                            ((CreateQuoteActivity) activity).hintText.setShadowLayer(
                                    shadowRadius, 0f, shadowDy,
                                    AppPrefs.getWmShadowColor(activity)
                            );
                            shadowDx = 0f;
                        } else {
                            // Integer division truncates toward zero: 49 gives (49 - 41) / 4 = 2,
                            // 39 gives -2 / 4 = 0, and 33 gives -8 / 4 = -2.
                            shadowDx = (progress - centerProgress) / offsetStep;
                            ((CreateQuoteActivity) activity).hintText.setShadowLayer(
                                    shadowRadius, shadowDx, shadowDy,
                                    AppPrefs.getWmShadowColor(activity)
                            );
                            xProgress = progress;
                        }
                        AppPrefs.setWmLastProgressX(activity, xProgress);
                        AppPrefs.setWmLastShadowDx(activity, shadowDx);
                        ((CreateQuoteActivity) activity).setSaveIconState(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        binding.sbBlue.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Same mapping as the horizontal bar, applied to the vertical offset
                        // shadowDy while keeping the current shadowDx.
                        if (progress == centerProgress) {
                            yProgress = centerProgress;
                            ((CreateQuoteActivity) activity).hintText.setShadowLayer(
                                    shadowRadius, shadowDx, 0f,
                                    AppPrefs.getWmShadowColor(activity)
                            );
                            shadowDy = 0f;
                        } else {
                            shadowDy = (progress - centerProgress) / offsetStep;
                            ((CreateQuoteActivity) activity).hintText.setShadowLayer(
                                    shadowRadius, shadowDx, shadowDy,
                                    AppPrefs.getWmShadowColor(activity)
                            );
                            yProgress = progress;
                        }
                        AppPrefs.setWmLastProgressY(activity, yProgress);
                        AppPrefs.setWmLastShadowDy(activity, shadowDy);
                        ((CreateQuoteActivity) activity).setSaveIconState(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );
        binding.sbRed.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        radiusProgress = progress;
                        // The radius is a tenth of the progress in integer division, so it moves
                        // in whole steps: 0 to 9 give 0 and 25 gives 2. A radius of 0 removes the
                        // shadow layer.
                        shadowRadius = (progress / 10);
                        ((CreateQuoteActivity) activity).hintText.setShadowLayer(
                                shadowRadius, shadowDx, shadowDy,
                                AppPrefs.getWmShadowColor(activity)
                        );
                        AppPrefs.setWmLastProgressRadius(activity, radiusProgress);
                        AppPrefs.setWmLastShadowRadius(activity, shadowRadius);
                        ((CreateQuoteActivity) activity).setSaveIconState(true);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );
        return binding.getRoot();
    }

    /**
     * Stores zero offsets and a zero radius, clears the shadow and then moves the bars back. The
     * listeners are attached by now, so any bar whose progress changes fires its listener again,
     * which computes the same zero values.
     */
    private void resetShadow(View view) {
        playSound(R.raw.button_tap);
        xProgress = centerProgress;
        yProgress = centerProgress;
        radiusProgress = 0;
        shadowRadius = 0;
        shadowDx = 0;
        shadowDy = 0;
        AppPrefs.setWmLastProgressX(activity, xProgress);
        AppPrefs.setWmLastShadowDx(activity, shadowDx);
        AppPrefs.setWmLastProgressY(activity, yProgress);
        AppPrefs.setWmLastShadowDy(activity, shadowDy);
        AppPrefs.setWmLastProgressRadius(activity, radiusProgress);
        AppPrefs.setWmLastShadowRadius(activity, shadowRadius);
        ((CreateQuoteActivity) activity).hintText.setShadowLayer(0f, 0f, 0f,
                AppPrefs.getWmShadowColor(activity)
        );
        binding.sbBlue.setProgress(yProgress);
        binding.sbGreen.setProgress(xProgress);
        binding.sbRed.setProgress(0);
    }

    /**
     * Stays silent when sound is off. Exceptions are printed, and the player releases itself when
     * playback completes.
     */
    private void playSound(int soundRes) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, soundRes);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundRes);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
