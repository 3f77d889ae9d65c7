/*
 * Font list tab for the quote editor. The host CreateQuoteActivity supplies both the adapter and
 * the font list. A tap on a row loads that font from the app's assets, applies it to the host's
 * hintText and saves the choice. The tap sound plays through a new MediaPlayer that releases
 * itself when it finishes.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.databinding.QuoteListBaseBinding;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.RecyclerItemClickListener;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontFamilyTabFragment extends Fragment {
    Activity activity;
    QuoteListBaseBinding binding;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_font_family_tab, container, false);
        this.activity = getActivity();
        setHasOptionsMenu(true);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter is the host's own fontAdapter instance, so the selection marker changed in
        // applyFont is the one this list draws. Every host access is a cast, so the fragment works
        // only when attached to CreateQuoteActivity.
        binding.rvList.setAdapter(((CreateQuoteActivity) this.activity).fontAdapter);
        binding.rvList.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, (view, position) -> {
            this.applyFont(view, position);
        }));
        return binding.getRoot();
    }

    private void applyFont(View view, int position) {
        // A position of -1 is ignored. Any other value is used directly as an index into the
        // host's fontList.
        if (position != -1) {
            playSound(R.raw.button_tap);
            String fontFamily = ((CreateQuoteActivity) this.activity).fontList.get(position).getFontFile();
            // The asset path is "fonts/" plus the item's font file name, so a file "a.ttf" loads
            // from fonts/a.ttf. The same path string is what gets saved below.
            this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + fontFamily);
            ((CreateQuoteActivity) this.activity).hintText.setTypeface(this.typeface);
            // The static selectedPosition is set before notifyDataSetChanged so that the redraw
            // marks the new row. The index and the asset path are then stored through AppPrefs,
            // and the host's save icon is turned on.
            FontAdapter2.selectedPosition = position;
            AppPrefs.setWmFontId(this.activity, position);
            AppPrefs.setWmFonts(this.activity, "fonts/" + fontFamily);
            ((CreateQuoteActivity) this.activity).fontAdapter.notifyDataSetChanged();
            ((CreateQuoteActivity) this.activity).setSaveIconState(true);
        }
    }

    private void playSound(int soundRes) {
        // Does nothing when the sound setting is off. Exceptions from playback are printed and
        // swallowed, and each started player releases itself in its completion listener.
        if (AppPrefs.isSoundOn(this.activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this.activity, soundRes);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(this.activity, soundRes);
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
