/*
 * Shows a list of color swatches, with one swatch selected at a time. The selection is kept in the
 * static ColorPaletteFragment.lastSelectedColor rather than in the adapter, so it is shared with
 * other code and lasts beyond this instance. Binding the selected row shows a check mark on it and
 * copies its color into ColorPaletteFragment.defaultColor. Tapping a swatch plays a sound, stores
 * its position, rebinds every row and sets ColorPickerDialogFragment.isColorSelected.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.databinding.ImageCardBinding;
import com.example.mymac.myapplication.fragment.ColorPaletteFragment;
import com.example.mymac.myapplication.fragment.ColorPickerDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.ColorItem;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class BackgroundSelectAdapter extends RecyclerView.Adapter<BackgroundSelectAdapter.BackgroundViewHolder> {

    /**
     * The layout resource inflated for each row, which must generate ImageCardBinding with
     * ivPreview, ivSelect and cardView.
     */
    private int layoutId;
    private ArrayList<ColorItem> items;
    private Activity activity;

    public BackgroundSelectAdapter(ArrayList<ColorItem> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ImageCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                layoutId,
                parent, false);
        return new BackgroundViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, final int position) {
        holder.binding.ivPreview.setBackgroundColor(items.get(position).getColor());

        // Views are recycled, so every bind must set the check mark's visibility in both branches,
        // or a stale mark would show on a reused row.
        if (ColorPaletteFragment.lastSelectedColor == position) {
            holder.binding.ivSelect.setVisibility(View.VISIBLE);
            // Position 1 uses the black check icon and every other selected position uses the
            // white one.
            if (position == 1) {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_right_black);
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_right_white);
            }
            // During a normal bind the adapter position equals position, so this stores the color
            // of the row just marked.
            ColorPaletteFragment.defaultColor = items.get(holder.getAdapterPosition()).getColor();
        } else {
            holder.binding.ivSelect.setVisibility(View.GONE);
        }

        // The listener reads the position at click time through the holder, not the captured bind
        // position.
        holder.binding.cardView.setOnClickListener(v -> onItemClick(holder,v));
    }


    private void onItemClick(BackgroundViewHolder holder, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        ColorPaletteFragment.lastSelectedColor = holder.getAdapterPosition();
        // This rebinds every row, so the old row loses its mark and the new row shows it and
        // updates defaultColor. For example, a tap on row 4 while row 2 is selected clears row 2
        // and makes row 4's color the default.
        notifyDataSetChanged();
        ColorPickerDialogFragment.isColorSelected = true;
    }


    static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageCardBinding binding;
        BackgroundViewHolder(ImageCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
