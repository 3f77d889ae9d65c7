package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.databinding.TitleRowBinding;
import com.example.mymac.myapplication.model.FontItem;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.g_2<FontAdapter.FontViewHolder> {

    private ArrayList<FontItem> fonts;
    private int layoutId;
    private Activity activity;
    private Typeface typeface;
    /**
     * Static, so it is shared by every FontAdapter. It starts at 13, so row 13 is highlighted
     * before any choice; with fewer than 14 fonts no row is. This class never changes it.
     */
    public static int selectedPosition = 13;

    public FontAdapter(ArrayList<FontItem> fonts, int layoutId, Activity activity) {
        this.fonts = fonts;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    static class FontViewHolder extends RecyclerView.d0 {

        TitleRowBinding binding;

        FontViewHolder(TitleRowBinding view) {
            super(view.n());
            binding = view;
        }
    }

    @Override
    public FontAdapter.FontViewHolder q(ViewGroup viewGroup, int i) {

        TitleRowBinding binding = e_2.d(LayoutInflater.from(activity), layoutId, viewGroup, false);
        return new FontViewHolder(binding);
    }

    @Override
    public int c() {

        return fonts.size();
    }

    @Override
    public void o(final FontViewHolder viewHolder, int i) {

        // Font files are read from assets under "fonts/", e.g. "fonts/" + "a.ttf". A missing file
        // makes createFromAsset throw.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts.get(i).getFontFile());

        viewHolder.binding.titleText.setText(fonts.get(i).getName());
        viewHolder.binding.titleText.setTypeface(typeface);

        // Both branches set a background so a reused row never keeps another row's highlight.
        if (selectedPosition == i) {
            viewHolder.binding.questionLayout.setBackgroundColor(Color.parseColor("#AAAAAA"));
        } else {
            viewHolder.binding.questionLayout.setBackgroundColor(Color.WHITE);
        }
    }
}
