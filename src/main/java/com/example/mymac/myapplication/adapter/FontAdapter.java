/*
 * Lists font names, each drawn in its own typeface read from the app's assets, and highlights the
 * row at the static selectedPosition in grey. The adapter sets no click listener and never changes
 * selectedPosition itself, so the highlight follows whatever value that field holds when a row is
 * bound.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.databinding.TitleRowBinding;
import com.example.mymac.myapplication.model.FontItem;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private ArrayList<FontItem> fonts;
    private int layoutId;
    private Activity activity;
    private Typeface typeface;
    /**
     * Public and static, so every FontAdapter instance shares it; it starts at 13.
     */
    public static int selectedPosition = 13;

    public FontAdapter(ArrayList<FontItem> fonts, int layoutId, Activity activity) {
        this.fonts = fonts;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    static class FontViewHolder extends RecyclerView.ViewHolder {

        TitleRowBinding binding;

        FontViewHolder(TitleRowBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        TitleRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, viewGroup, false);
        return new FontViewHolder(binding);
    }

    @Override
    public int getItemCount() {

        return fonts.size();
    }

    @Override
    public void onBindViewHolder(final FontViewHolder viewHolder, int i) {

        // A new Typeface is read from assets on every bind. For a font file "a.ttf" the path is
        // "fonts/a.ttf". The field is overwritten each time and used only for this row.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts.get(i).getFontFile());

        viewHolder.binding.tvFaqQuestion.setText(fonts.get(i).getName());
        viewHolder.binding.tvFaqQuestion.setTypeface(typeface);

        if (selectedPosition == i) {
            viewHolder.binding.llFaqQuestion.setBackgroundColor(Color.parseColor("#AAAAAA"));
        } else {
            viewHolder.binding.llFaqQuestion.setBackgroundColor(Color.WHITE);
        }
    }
}
