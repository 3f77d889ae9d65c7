/*
 * Shows the host CreateQuoteActivity's font list and applies the tapped font. The list reuses the
 * activity's adapter, held in its colorPicker field. The tapped row's font file is loaded from the
 * assets "fonts/" folder onto the quote and author text. The choice is saved in the "MP"
 * preferences and in static selection fields. The shared adapter is then told to redraw its
 * highlighted row.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.adapter.FontAdapter;
import com.example.mymac.myapplication.databinding.QuoteListBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.RecyclerItemClickListener;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontFamilyFragment extends Fragment {

    Activity activity;
    private Typeface selectedTypeface;
    QuoteListBaseBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_family_tab, container, false);
        activity = getActivity();


        if (activity != null) {
            activity.getSharedPreferences("MP", Context.MODE_PRIVATE);
        }

        setHasOptionsMenu(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.rvList.setLayoutManager(linearLayoutManager);
        // The adapter belongs to the activity, so its selection state survives this fragment being
        // recreated.
        binding.rvList.setAdapter(((CreateQuoteActivity) activity).colorPicker);

        // Taps are detected on the whole list, and the row position is mapped to the activity's
        // fontList.
        binding.rvList.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> {
            applyFont(view, position);
        }));

        return binding.getRoot();
    }

    /* Define method for action on user click on the fonts from list view */
    private void applyFont(View view, int position) {
        // The position must index both fontList and the adapter's rows, so both have to list the
        // same fonts in the same order.
        playSound(R.raw.button_tap);
        String fontType = ((CreateQuoteActivity) activity).fontList.get(position).getFontFile();
        // A file missing from assets makes createFromAsset throw, so fontList entries must name
        // files under fonts/.
        selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + fontType);
        ((CreateQuoteActivity) activity).quoteText.setTypeface(selectedTypeface);
        ((CreateQuoteActivity) activity).authorText.setTypeface(selectedTypeface);

        // The asset path and row index are saved under "Fonts" and "FontID", so another read of
        // these preferences can restore the font.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MP", Context.MODE_PRIVATE).edit();
        editor.putString("Fonts", "fonts/" + fontType);
        editor.putInt("FontID", position);
        editor.apply();

        // The static selected position drives which row the adapter highlights;
        // notifyDataSetChanged then redraws it.
        FontAdapter.selectedPosition = position;
        StorageAdHelper.fontPosition = position;
        ((CreateQuoteActivity) getActivity()).colorPicker.notifyDataSetChanged();
        ((CreateQuoteActivity) getActivity()).setSaveIconState(true);
    }

    /* Play click sound when the user picks a font */
    private void playSound(int soundFile) {
        // Same click-sound routine as the font adjust tab: a new player per tap, freed when
        // playback ends.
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
                mp.setOnCompletionListener(mediaPlayer -> mediaPlayer.release());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
