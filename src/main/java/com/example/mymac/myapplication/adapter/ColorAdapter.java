/*
 * Shows a row of color swatches and marks the one whose position equals the static
 * CreateQuoteActivity.selectedColorIndex. A tap plays a sound, stores the tapped position as the
 * new index and rebinds every row. Binding the selected row calls applyTextColor on the host, so
 * the text color changes during that rebind rather than in the click handler.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private ArrayList<ColorItem> colors;
    private int layoutId;
    private Activity activity;

    public ColorAdapter(ArrayList<ColorItem> colors, int layoutId, Activity activity) {
        this.colors = colors;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {

        ImageCardBinding binding;

        ColorViewHolder(ImageCardBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ImageCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, viewGroup, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder viewHolder, int i) {

        viewHolder.binding.ivPreview.setBackgroundColor(colors.get(i).getColor());

        // Every full rebind reapplies the selected color, so the host must be a
        // CreateQuoteActivity. Example: tapping position 3 sets the index to 3; on rebind, row 3
        // shows the check and applyTextColor receives colors.get(3).getColor().
        if (CreateQuoteActivity.selectedColorIndex == i) {
            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
            // Position 1 gets a dark check mark, the others a light one
            if (i == 1)
                viewHolder.binding.ivSelect.setImageResource(R.drawable.ic_right_black);
            else
                viewHolder.binding.ivSelect.setImageResource(R.drawable.ic_right_white);

            ((CreateQuoteActivity) activity).applyTextColor(colors.get(viewHolder.getAdapterPosition()).getColor());

        } else {
            viewHolder.binding.ivSelect.setVisibility(View.GONE);
        }

        viewHolder.binding.cardView.setOnClickListener(v -> onItemClick(viewHolder, v));
    }

    @Override
    public int getItemCount() {

        return colors.size();
    }

    private void onItemClick(ColorViewHolder holder, View view) {

        StorageAdHelper.playSound(activity, R.raw.button_tap);

        CreateQuoteActivity.selectedColorIndex = holder.getAdapterPosition();
        // A full refresh is needed because both the old and the new selected rows must redraw
        // their check mark.
        notifyDataSetChanged();
    }

}
