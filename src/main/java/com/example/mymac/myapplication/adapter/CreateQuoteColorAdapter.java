/*
 * Shows a list of text color swatches for the quote editor, with one swatch selected at a time.
 * The selection is kept in the static CreateQuoteActivity.openDialogId rather than in the adapter.
 * Binding the selected row shows a check mark on it and pushes its color to the hosting activity
 * through applyOverlayTextColor, so the color is applied as a side effect of binding. Tapping a
 * swatch plays a sound, stores its position and rebinds all rows.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.activity.CreateQuoteActivity;
import com.example.mymac.myapplication.databinding.ImageCardBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.ColorItem;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class CreateQuoteColorAdapter extends RecyclerView.Adapter<CreateQuoteColorAdapter.ColorViewHolder> {

    private int layoutId;
    private ArrayList<ColorItem> items;
    /**
     * This must be a CreateQuoteActivity, because onBindViewHolder casts it to call
     * applyOverlayTextColor.
     */
    private Activity activity;

    public CreateQuoteColorAdapter(ArrayList<ColorItem> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout resource must generate ImageCardBinding, and the row is not attached here
        // because RecyclerView attaches it.
        ImageCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                layoutId,
                parent, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(ColorViewHolder holder, final int position) {
        holder.binding.ivPreview.setBackgroundColor(items.get(position).getColor());

        // Both branches set the check mark's visibility because recycled rows may carry a mark
        // from an earlier bind.
        if (CreateQuoteActivity.openDialogId == position) {
            holder.binding.ivSelect.setVisibility(View.VISIBLE);
            // Position 1 gets the black check icon and every other selected position the white
            // one.
            if (position == 1) {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_right_black);
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_right_white);
            }
            ((CreateQuoteActivity) activity).applyOverlayTextColor(items.get(holder.getAdapterPosition()).getColor());
        } else {
            holder.binding.ivSelect.setVisibility(View.GONE);
        }

        holder.binding.cardView.setOnClickListener(v -> onItemClick(holder,v));
    }


    private void onItemClick(ColorViewHolder holder, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        CreateQuoteActivity.openDialogId = holder.getAdapterPosition();
        // This rebinds every row, and the bind of the newly selected row applies its color to the
        // overlay text. For example, a tap on row 3 sets openDialogId to 3 and then recolors the
        // text with item 3's color.
        notifyDataSetChanged();
    }


    static class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageCardBinding binding;
        ColorViewHolder(ImageCardBinding cardViewDesignBinding) {
            super(cardViewDesignBinding.getRoot());
            this.binding = cardViewDesignBinding;
        }
    }
}
