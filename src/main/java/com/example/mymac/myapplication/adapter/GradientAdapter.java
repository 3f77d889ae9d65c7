/*
 * Shows gradient swatches built from arrays of colors and marks the one at the static
 * GradientFragment.selectedIndex. Binding the selected row also stores its drawable in
 * GradientFragment.savedDrawable. A tap writes the chosen colors, a left-to-right orientation and
 * a zero paddingA into StorageAdHelper statics, and sets
 * ColorPickerDialogFragment.isGradientSelected. It then rebinds all rows so the check mark and the
 * saved drawable follow the new choice.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.databinding.ImageCardBinding;
import com.example.mymac.myapplication.fragment.ColorPickerDialogFragment;
import com.example.mymac.myapplication.fragment.GradientFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.GradientBackgroundDrawable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    private ArrayList<int[]> gradients;
    private int layoutId;
    private Activity activity;
    /**
     * Affects only how the previews are drawn. A tap always stores LEFT_RIGHT in StorageAdHelper,
     * whatever this field holds.
     */
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public GradientAdapter(ArrayList<int[]> gradients, int layoutId, Activity activity) {
        this.gradients = gradients;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    static class GradientViewHolder extends RecyclerView.ViewHolder {

        ImageCardBinding binding;

        GradientViewHolder(ImageCardBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ImageCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, viewGroup, false);
        return new GradientViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final GradientViewHolder viewHolder, int i) {

        // Each int[] holds one gradient's colors, the same array a tap copies into
        // StorageAdHelper.gradientColors. The drawable is rebuilt on every bind.
        GradientBackgroundDrawable drawable = new GradientBackgroundDrawable(0, gradients.get(i), orientation);
        viewHolder.binding.ivPreview.setImageDrawable(drawable);


        if (GradientFragment.selectedIndex == i) {
            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);

            // savedDrawable is set only when the selected row is actually bound, which is what the
            // notifyDataSetChanged in onItemClick triggers.
            GradientFragment.savedDrawable = drawable;
        } else {
            viewHolder.binding.ivSelect.setVisibility(View.GONE);
        }

        viewHolder.binding.cardView.setOnClickListener(v -> onItemClick(viewHolder, v));
    }

    @Override
    public int getItemCount() {

        return gradients.size();
    }

    private void onItemClick(GradientViewHolder holder, View view) {

        int position = holder.getAdapterPosition();
        // A holder that is being removed or is not yet laid out reports NO_POSITION (-1).
        // Returning early keeps gradients.get from being called with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        ColorPickerDialogFragment.isGradientSelected = true;
        StorageAdHelper.playSound(activity, R.raw.button_tap);

        GradientFragment.selectedIndex = position;
        StorageAdHelper.gradientColors = gradients.get(position);
        StorageAdHelper.gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;

        StorageAdHelper.paddingA = 0;

        notifyDataSetChanged();
    }

}
