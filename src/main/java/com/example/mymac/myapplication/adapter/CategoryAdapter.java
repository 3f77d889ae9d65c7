/*
 * Shows category cards in a RecyclerView, each with an image loaded through Glide and a name with
 * its first letter upper-cased. A tap plays a tap sound when AppPrefs reports sound on, then
 * passes the category id and name to the hosting PremiumCategoryActivity. filter() narrows the
 * shown list by a case-insensitive substring of the name. It rebuilds the list from a snapshot
 * taken at construction, so anything added to the caller's list afterwards is dropped on the next
 * filter call.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.mymac.myapplication.activity.PremiumCategoryActivity;
import com.example.mymac.myapplication.databinding.CardItemBaseBinding;
import com.example.mymac.myapplication.model.CategoryItem;
import com.example.mymac.myapplication.utils.AppPrefs;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * This is the list object the caller passed in, not a copy. filter() clears and refills it in
     * place, so the caller sees the filtered contents too.
     */
    private ArrayList<CategoryItem> items;
    // Full, unfiltered copy of the items used by filter()
    private ArrayList<CategoryItem> filteredItems;
    private int layoutId;
    private Activity activity;

    public CategoryAdapter(ArrayList<CategoryItem> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);
        this.activity = activity;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        CardItemBaseBinding binding;

        CategoryViewHolder(CardItemBaseBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        CardItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder viewHolder, int i) {

        // DiskCacheStrategy.ALL keeps both the original download and the rounded result on disk.
        // RoundedCorners(10) rounds the corners with a 10-pixel radius.
        Glide.with(activity).load(this.items.get(i).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                .transform(new RoundedCorners(10)).into(viewHolder.binding.imageView);
        viewHolder.binding.labelText.setText("" + capitalizeFirst(this.items.get(i).getName()));
        viewHolder.binding.cardView.setOnClickListener(v -> onItemClick(viewHolder, v));
    }

    private String capitalizeFirst(String input) {
        // Expects a non-empty name, because substring(0, 1) throws on an empty string. For "love"
        // it returns "Love" and leaves the rest unchanged.
        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }

    private void onItemClick(CategoryViewHolder holder, View view) {

        // The sound plays first, then the cast below runs. The cast requires this adapter to be
        // created with a PremiumCategoryActivity; any other Activity throws ClassCastException on
        // tap.
        playSound(R.raw.button_tap);
        ((PremiumCategoryActivity) activity).showPremiumList(this.items.get(holder.getAdapterPosition()).getId(), this.items.get(holder.getAdapterPosition()).getName());
    }

    private void playSound(int sound) {

        if (AppPrefs.isSoundOn(activity)) {

            MediaPlayer mediaPlayer = MediaPlayer.create(activity, sound);

            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, sound);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }

                // A new player is created for every tap, so it is released once playback
                // completes.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void filter(String text) {

        // Both the query and the names are lowered with the default locale, so "MOT" matches
        // "Motivation". An empty query restores the whole snapshot.
        text = text.toLowerCase(Locale.getDefault());
        items.clear();

        if (text.length() == 0) {
            items.addAll(filteredItems);
        } else {
            for (CategoryItem curObject : filteredItems) {
                if (curObject.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                    items.add(curObject);
                }
            }
        }

        notifyDataSetChanged();
    }
}
