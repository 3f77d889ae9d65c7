/*
 * Adjusts the drop shadow of the host CreateQuoteActivity's quote and author text with three seek
 * bars and a restore button. The bars control horizontal offset, vertical offset and blur radius.
 * All state lives in static StorageAdHelper fields, so a recreated fragment reopens at the last
 * settings. These fields hold the bar positions (buttonHeight, buttonWidth, strokeWidth) and the
 * derived shadow values (offsetYA as dx, rotationB as dy, offsetXA as radius). Each listener
 * recomputes its own value and re-applies the whole shadow from the shared fields, and every
 * handler casts the host to CreateQuoteActivity.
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
import com.example.mymac.myapplication.databinding.FontShadowBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;

public class FontShadowFragment extends Fragment
{

    FontShadowBinding fontShadowBinding;
    /**
     * Cached from getActivity() in onCreateView and used as the Context for sounds and preferences
     * and, after a cast, as the owner of the text views being styled.
     */
    Activity activity;


    /* Used to determine the increase/decrease of each progress change */
    private int        defaultProgress   = 41;
    /**
     * Progress 41 is the zero point for both offset bars, and each progressStep away from it moves
     * the shadow one pixel. Integer division truncates toward zero, so 49 gives 2, 38 gives 0 and
     * 30 gives -2.
     */
    private int        progressStep      = 4;


    /**
     * Restores the no-shadow state: radius 0 makes setShadowLayer remove the shadow, the shared
     * fields return to neutral values and the bars are moved to match. If a bar's position
     * changes, setProgress fires its listener below, which re-applies the shadow from the fields
     * already reset here, so the field updates must come first.
     */
    private void resetShadow(View view)
    {
        playSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        ((CreateQuoteActivity)activity).quoteText.setShadowLayer(0, 0, 0, StorageAdHelper.shadowColorA);
        ((CreateQuoteActivity)activity).authorText.setShadowLayer(0, 0, 0,StorageAdHelper.shadowColorA);
        StorageAdHelper.buttonWidth = StorageAdHelper.buttonHeight = defaultProgress;
        StorageAdHelper.strokeWidth = 0;
        StorageAdHelper.offsetXA = 0;
        StorageAdHelper.offsetYA = 0;
        StorageAdHelper.rotationB = 0;

        fontShadowBinding.sbUpDownShadow.setProgress(StorageAdHelper.buttonWidth);
        fontShadowBinding.sbLeftRightShadow.setProgress(StorageAdHelper.buttonHeight);
        fontShadowBinding.sbBlurShadow.setProgress(0);

    }
    /**
     * Plays a short sound only when AppPrefs reports sound on; the player releases itself when
     * playback completes, and exceptions inside the try are printed rather than thrown.
     */
    private void playSound(int res) {

        if(AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, res);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, res);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fontShadowBinding = androidx.databinding.DataBindingUtil.inflate(inflater,
                dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.fragment_font_shadow_tab, container, false);
        activity=getActivity();

        // Positions are restored before any listener is attached, so these calls move the bars
        // without re-applying the shadow or touching the save icon.
        fontShadowBinding.sbUpDownShadow.setProgress(StorageAdHelper.buttonWidth);
        fontShadowBinding.sbLeftRightShadow.setProgress(StorageAdHelper.buttonHeight);
        fontShadowBinding.sbBlurShadow.setProgress(StorageAdHelper.strokeWidth);
        fontShadowBinding.ivRestore.setOnClickListener(this::resetShadow);

        // Horizontal offset bar: its position is kept in buttonHeight and its offset in offsetYA,
        // which is passed as setShadowLayer's dx.
        fontShadowBinding.sbLeftRightShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // At the centre the dx argument is written as 0 and the exact position 41 is
                // stored; the computed offset is 0 here anyway.
                if (progress == defaultProgress) {
                    StorageAdHelper.offsetYA = (progress - defaultProgress) / progressStep;
                    ((CreateQuoteActivity)activity).quoteText.setShadowLayer(StorageAdHelper.offsetXA, 0,StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                    ((CreateQuoteActivity)activity).authorText.setShadowLayer(StorageAdHelper.offsetXA, 0,StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                    StorageAdHelper.buttonHeight = defaultProgress;
                }else
                {
                    // Example: progress 57 gives (57 - 41) / 4 = 4, so the shadow shifts 4 px
                    // right while the radius offsetXA and the dy rotationB keep their current
                    // values.
                    StorageAdHelper.offsetYA = (progress - defaultProgress) / progressStep;
                    ((CreateQuoteActivity)activity).quoteText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA,StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                    ((CreateQuoteActivity)activity).authorText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA,StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                    StorageAdHelper.buttonHeight = progress;
                }
                ((CreateQuoteActivity)activity).setSaveIconState(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Vertical offset bar: its position is kept in buttonWidth and its offset in rotationB,
        // passed as dy. For example, progress 33 gives (33 - 41) / 4 = -2, shifting the shadow 2
        // px up.
        fontShadowBinding.sbUpDownShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == defaultProgress) {
                    StorageAdHelper.buttonWidth=defaultProgress;
                    ((CreateQuoteActivity)activity).quoteText.setShadowLayer(StorageAdHelper.offsetXA,StorageAdHelper.offsetYA, 0, StorageAdHelper.shadowColorA);
                    ((CreateQuoteActivity)activity).authorText.setShadowLayer(StorageAdHelper.offsetXA,StorageAdHelper.offsetYA, 0, StorageAdHelper.shadowColorA);
                    StorageAdHelper.rotationB = 0;
                }else
                {
                    StorageAdHelper.rotationB = (progress - defaultProgress) / progressStep;
                    ((CreateQuoteActivity)activity).quoteText.setShadowLayer(StorageAdHelper.offsetXA,StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                    ((CreateQuoteActivity)activity).authorText.setShadowLayer(StorageAdHelper.offsetXA,StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                    StorageAdHelper.buttonWidth = progress;
                }
                ((CreateQuoteActivity)activity).setSaveIconState(true);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Blur bar: the raw position goes to strokeWidth and progress / 10 becomes the radius in
        // offsetXA, which the offset listeners reuse as their first argument. The division is
        // integer before the float cast, so 25 gives 2.0, and any position from 0 to 9 gives
        // radius 0, which removes the shadow.
        fontShadowBinding.sbBlurShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                ((CreateQuoteActivity)activity).quoteText.setShadowLayer((float) (progress/10), StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                ((CreateQuoteActivity)activity).authorText.setShadowLayer((float) (progress/10), StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
                StorageAdHelper.strokeWidth=progress;
                StorageAdHelper.offsetXA=(float)(progress/10);
                ((CreateQuoteActivity)activity).setSaveIconState(true);
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }

        });



        return fontShadowBinding.getRoot();
    }
}
