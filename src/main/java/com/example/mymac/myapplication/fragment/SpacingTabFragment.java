/*
 * Adjusts the line spacing and letter spacing of CreateQuoteActivity's quoteText from four touch
 * controls. The values live in the static fields StorageAdHelper.lineSpacing and
 * StorageAdHelper.rotationA, so any other code reading those fields sees the same numbers. Each
 * handler first changes the stored value and then applies it to the view.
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.ShareOptionsBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.RepeatTouchListener;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class SpacingTabFragment extends Fragment {

    ShareOptionsBaseBinding binding;
    Activity activity;

    /**
     * Has no upper bound, and it sets StorageAdHelper.flagA instead of calling setSaveIconState.
     */
    private void onIncreaseLineSpacing(View view) {
        playSound(R.raw.button_tap);
        // The pre-increment makes the new value both stored and applied. It is passed as the extra
        // spacing added per line, with the multiplier kept at 1.0.
        int newLineSpacing = ++StorageAdHelper.lineSpacing;
        ((CreateQuoteActivity) activity).quoteText.setLineSpacing((float) newLineSpacing, 1.0f);
        StorageAdHelper.flagA = Boolean.TRUE;
    }

    private void onDecreaseLineSpacing(View view) {
        // Checks the bound before decrementing, so the lowest value reached is -51. For example,
        // at -50 one more step gives -51, and then the guard blocks further steps.
        if (StorageAdHelper.lineSpacing >= -50) {
            playSound(R.raw.button_tap);
            int newLineSpacing = --StorageAdHelper.lineSpacing;
            ((CreateQuoteActivity) activity).quoteText.setLineSpacing((float) newLineSpacing, 1.0f);
            ((CreateQuoteActivity) activity).setSaveIconState(true);
        }
    }

    private void onIncreaseLetterSpacing(View view) {
        // Steps of 0.01 are added while below 2.0, so the value ends near 2.0. The sum is computed
        // in double and narrowed back to float. Before Lollipop nothing happens, because
        // setLetterSpacing is not available there.
        if (StorageAdHelper.rotationA < 2.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playSound(R.raw.button_tap);
            StorageAdHelper.rotationA = (float) (((double) StorageAdHelper.rotationA) + 0.01d);
            ((CreateQuoteActivity) activity).quoteText.setLetterSpacing(StorageAdHelper.rotationA);
        }
    }

    private void onDecreaseLetterSpacing(View view) {
        // Steps down by 0.01 while the value is at least 0.01, so it stops near zero. The Lollipop
        // check matches the increase handler.
        if (StorageAdHelper.rotationA >= 0.01d && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            playSound(R.raw.button_tap);
            StorageAdHelper.rotationA = (float) (((double) StorageAdHelper.rotationA) - 0.01d);
            ((CreateQuoteActivity) activity).quoteText.setLetterSpacing(StorageAdHelper.rotationA);
        }
    }

    private void playSound(int soundResId) {
        if (AppPrefs.isSoundOn(activity)) {
            // Each call creates its own player, released once playback completes. Exceptions are
            // printed and the tap goes on without sound.
            MediaPlayer mp = MediaPlayer.create(activity, soundResId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundResId);
                    mp.start();
                } else mp.start();

                mp.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spacing_tab, container, false);
        activity = getActivity();

        // Before Lollipop, the letter-spacing controls are hidden, since their handlers would do
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.shareContainer.setVisibility(View.GONE);
            binding.overlayView.setVisibility(View.GONE);
        }

        // Attach touch listeners directly with method references
        binding.shareMore.setOnTouchListener(new RepeatTouchListener(100, 100, this::onIncreaseLineSpacing));
        // Each control gets a RepeatTouchListener built with 100, 100 and its handler.
        binding.shareWhatsApp.setOnTouchListener(new RepeatTouchListener(100, 100, this::onDecreaseLineSpacing));
        binding.shareInstagram.setOnTouchListener(new RepeatTouchListener(100, 100, this::onIncreaseLetterSpacing));
        binding.shareFacebook.setOnTouchListener(new RepeatTouchListener(100, 100, this::onDecreaseLetterSpacing));

        return binding.getRoot();
    }
}
