/*
 * Edits the quote on the host CreateQuoteActivity, which every handler casts the activity to. It
 * steps the font size, aligns the quote and author text, resizes the text box and rotates it with
 * a seek bar. Each change is also written into static StorageAdHelper fields so other screens can
 * read or restore it. Each change calls setSaveIconState(true) to mark the quote as modified.
 * Button taps play a click sound when AppPrefs reports sound on.
 */
package com.example.mymac.myapplication.fragment;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.FontAdjustBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.RepeatTouchListener;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontAdjustFragment extends Fragment {

    Activity activity;
    FontAdjustBaseBinding binding;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates the tab and attaches all handlers; the seek bar is preset from
        // StorageAdHelper.cornerRadius so it reopens at the last rotation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_adjust_tab, container, false);
        activity = getActivity();

        /*Font Action actions */
        binding.ivFontAdjustIncrease.setOnTouchListener(new RepeatTouchListener(100, 100, this::increaseFontSize));
        binding.ivFontAdjustDecrease.setOnTouchListener(new RepeatTouchListener(100, 100, this::decreaseFontSize));
        binding.ivLeftAlign.setOnClickListener(this::alignLeft);
        binding.ivCenterAlign.setOnClickListener(this::alignCenter);
        binding.ivRightAlign.setOnClickListener(this::alignRight);
        binding.ivFontAdjustSectionIncrease.setOnClickListener(this::growTextBox);
        binding.ivFontAdjustSectionDecrease.setOnClickListener(this::shrinkTextBox);
        binding.sbFrameRotation.setProgress(StorageAdHelper.cornerRadius);

        // Rotation is offset by 24, so progress 24 means no rotation.
        binding.sbFrameRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 30 stores 6 here and rotates the content by 6 ×
                // StorageAdHelper.textAlphaA degrees.
                StorageAdHelper.marginB = (progress - 24);
                ((CreateQuoteActivity) activity).contentLayout.setRotation((progress - 24) * StorageAdHelper.textAlphaA);

                StorageAdHelper.cornerRadius = progress;
                ((CreateQuoteActivity) activity).setSaveIconState(true);

                ((CreateQuoteActivity) activity).contentLayout.post(() -> {
                    // Posted so the logged position is read after the rotation has been applied to
                    // the layout.
                    Log.i("PosX>>>", String.valueOf(((CreateQuoteActivity) activity).contentLayout.getX()));
                    Log.i("PosY>>>", String.valueOf(((CreateQuoteActivity) activity).contentLayout.getY()));
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return binding.getRoot();
    }


    /**
     * Grows the quote text by one pixel and keeps the author text at half that size.
     */
    private void increaseFontSize(View view) {
        playSound(R.raw.button_tap);
        StorageAdHelper.textSize = StorageAdHelper.textSize + 1;
        ((CreateQuoteActivity) activity).quoteText.setTextSize(COMPLEX_UNIT_PX, StorageAdHelper.textSize);
        ((CreateQuoteActivity) activity).authorText.setTextSize(COMPLEX_UNIT_PX, StorageAdHelper.textSize / 2);
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    private void decreaseFontSize(View view) {
        // Stops at 10, so sizes never go below 10 px; for example 11 steps down to 10, then
        // further taps do nothing and play no sound.
        if (StorageAdHelper.textSize > 10) {
            playSound(R.raw.button_tap);
            StorageAdHelper.textSize = StorageAdHelper.textSize - 1;
            ((CreateQuoteActivity) activity).quoteText.setTextSize(COMPLEX_UNIT_PX, StorageAdHelper.textSize);
            ((CreateQuoteActivity) activity).authorText.setTextSize(COMPLEX_UNIT_PX, StorageAdHelper.textSize / 2);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    /**
     * Narrows the text box by 14 px at a time, only while the width is above 29; for example 30
     * becomes 16 and no smaller.
     */
    private void shrinkTextBox(View view) {
        if (StorageAdHelper.colorIndexB > 29) {
            playSound(R.raw.button_tap);
            StorageAdHelper.colorIndexB = StorageAdHelper.colorIndexB - 14;

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(StorageAdHelper.colorIndexB, StorageAdHelper.textColorA);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ((CreateQuoteActivity) activity).contentLayout.setLayoutParams(layoutParams);
            ((CreateQuoteActivity) activity).contentLayout.setGravity(StorageAdHelper.textGravity);
            ((CreateQuoteActivity) activity).contentLayout.setBackgroundColor(0x33000000);

            ((CreateQuoteActivity) activity).contentLayout.post(this::saveTextPositionDeferred);
            // The position is read in a post so getX and getY reflect the new layout, and the fill
            // is cleared on a timer so it stays visible for a moment.
            new Handler().postDelayed(this::clearBackgroundDeferred, 100);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    /**
     * Left-aligns the quote and author inside their wrap-content params and adds 30 px of top
     * padding to the author.
     */
    private void alignLeft(View view) {
        playSound(R.raw.button_tap);
        LinearLayout.LayoutParams parms =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.gravity = GravityCompat.START;

        ((CreateQuoteActivity) activity).quoteText.setLayoutParams(parms);
        ((CreateQuoteActivity) activity).authorText.setLayoutParams(parms);

        ((CreateQuoteActivity) activity).quoteText.setGravity(8388611);
        ((CreateQuoteActivity) activity).authorText.setGravity(8388611);
        ((CreateQuoteActivity) activity).authorText.setPadding(0, 30, 0, 0);
        // Saved so later text box resizes can reapply the same alignment to contentLayout.
        StorageAdHelper.textGravity = Gravity.CENTER_VERTICAL | Gravity.START;
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    /**
     * Centers both texts; the saved gravity is plain CENTER, so resizes center the content both
     * ways.
     */
    private void alignCenter(View view) {
        playSound(R.raw.button_tap);
        LinearLayout.LayoutParams parms =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.gravity = Gravity.CENTER;

        ((CreateQuoteActivity) activity).quoteText.setLayoutParams(parms);
        ((CreateQuoteActivity) activity).authorText.setLayoutParams(parms);

        ((CreateQuoteActivity) activity).quoteText.setGravity(Gravity.CENTER);
        ((CreateQuoteActivity) activity).authorText.setGravity(Gravity.CENTER);
        StorageAdHelper.textGravity = Gravity.CENTER;
        ((CreateQuoteActivity) activity).authorText.setPadding(0, 30, 0, 0);
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    /**
     * Right-aligns both texts and saves END with vertical centering for later resizes.
     */
    private void alignRight(View view) {
        playSound(R.raw.button_tap);
        LinearLayout.LayoutParams parms =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.gravity = Gravity.END;

        ((CreateQuoteActivity) activity).quoteText.setLayoutParams(parms);
        ((CreateQuoteActivity) activity).authorText.setLayoutParams(parms);

        ((CreateQuoteActivity) activity).quoteText.setGravity(GravityCompat.END);
        ((CreateQuoteActivity) activity).authorText.setGravity(GravityCompat.END);
        ((CreateQuoteActivity) activity).authorText.setPadding(0, 30, 0, 0);
        StorageAdHelper.textGravity = Gravity.CENTER_VERTICAL | Gravity.END;
        ((CreateQuoteActivity) activity).setSaveIconState(true);
    }

    /* Store the current position of the text box */
    private void saveTextPosition() {

        // Stored after layout, so these offsets hold the box's placed position in its parent.
        StorageAdHelper.offsetXB = ((CreateQuoteActivity) activity).contentLayout.getX();
        StorageAdHelper.offsetYB = ((CreateQuoteActivity) activity).contentLayout.getY();
    }

    /**
     * Removes the temporary resize fill added by growTextBox.
     */
    private void clearBackground() {
        ((CreateQuoteActivity) activity).contentLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Widens the text box by 14 px. The bound is checked before adding, so the width can pass
     * StorageAdHelper.requestIndex by up to 13 px.
     */
    private void growTextBox(View view) {
        if (StorageAdHelper.colorIndexB < StorageAdHelper.requestIndex) {
            playSound(R.raw.button_tap);
            StorageAdHelper.colorIndexB = StorageAdHelper.colorIndexB + 14;
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(StorageAdHelper.colorIndexB, StorageAdHelper.textColorA);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ((CreateQuoteActivity) activity).contentLayout.setLayoutParams(layoutParams);
            ((CreateQuoteActivity) activity).contentLayout.setGravity(StorageAdHelper.textGravity);
            ((CreateQuoteActivity) activity).contentLayout.setBackgroundColor(0x33000000);


            ((CreateQuoteActivity) activity).contentLayout.post(this::saveTextPosition);
            // Fill is cleared 100 ms after the resize, on a Handler tied to the main thread's
            // looper.
            new Handler().postDelayed(this::clearBackground, 100);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    /**
     * Records the text box position once shrinkTextBox's new layout params have been applied.
     */
    private void saveTextPositionDeferred() {
        StorageAdHelper.offsetXB = ((CreateQuoteActivity) activity).contentLayout.getX();
        StorageAdHelper.offsetYB = ((CreateQuoteActivity) activity).contentLayout.getY();
    }

    /**
     * Removes the temporary fill added by shrinkTextBox.
     */
    private void clearBackgroundDeferred() {
        ((CreateQuoteActivity) activity).contentLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /* Play click sound when the user taps a button */
    private void playSound(int soundFile) {
        // Each tap creates a new player. It is released in its completion listener, so overlapping
        // taps each play their own sound.
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundFile);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundFile);
                    mp.start();
                } else {
                    mp.start();
                }
                mp.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
