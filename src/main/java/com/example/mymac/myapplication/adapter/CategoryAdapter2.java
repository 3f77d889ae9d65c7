/*
 * Shows category cards from a list of CategoryItem through data binding. Each card gets the item's
 * name, its icon loaded by Glide and tinted white, and a horizontal gradient built from the item's
 * two color strings. A tap plays a tap sound and logs an analytics event named after the category.
 * It then stores the category id, name and the action "QuoteByCat" on the host MainActivity before
 * calling its showAdThenNavigate.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mymac.myapplication.activity.MainActivity;
import com.example.mymac.myapplication.databinding.CategoryItemBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.CategoryItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {
    /**
     * Kept by reference and read by getItemCount and onBindViewHolder, so changes to this list
     * need a matching notify call on the adapter.
     */
    private ArrayList<CategoryItem> categories;
    /**
     * Used as the Glide and inflater context, and cast to MainActivity when a card is tapped.
     */
    private Activity activity;

    public CategoryAdapter2(ArrayList<CategoryItem> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItemBinding binding = holder.binding;
        final CategoryItem item = this.categories.get(position);
        binding.categoryText.setText(item.getName());

        // setBreakStrategy and setHyphenationFrequency exist only from API 23 (M), so older
        // devices keep the TextView defaults.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            binding.categoryText.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
            binding.categoryText.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
        }

        // SRC_IN keeps the icon's alpha shape and paints every visible pixel white, whatever
        // colors the loaded image has.
        binding.categoryImage.setColorFilter(ContextCompat.getColor(this.activity, R.color.white), PorterDuff.Mode.SRC_IN);

        com.bumptech.glide.Glide.with(this.activity)
              .load(item.getIcon())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .skipMemoryCache(false)
              .into(binding.categoryImage);
        // The lambda captures this bind's item, so a recycled holder's listener is replaced with
        // the new item on each bind.
        binding.categoryCard.setOnClickListener(view -> {
          openCategory(item, view);
        });

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so both
        // colors must be valid, e.g. "#RRGGBB". RIGHT_LEFT puts the start color at the right edge
        // and the end color at the left.
        int[] colors = {Color.parseColor(item.getStartColor()), Color.parseColor(item.getEndColor())};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        // Radius 0 gives square corners.
        gd.setCornerRadius(0);
        binding.categoryLayout.setBackground(gd);
    }

    @Override public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      // attachToRoot is false because the RecyclerView adds the row itself.
      CategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_layout_quote_category, parent, false);
      return new CategoryViewHolder(binding);
    }

    @Override public int getItemCount() {
        return this.categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding bind) {
            super(bind.getRoot());
            this.binding = bind;
        }
    }

    /**
     * The cast is unconditional, so a host that is not a MainActivity throws ClassCastException
     * here. The three fields are written before showAdThenNavigate is called, so they are set when
     * it runs.
     */
    private void openCategory(CategoryItem item2, View view) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        Bundle params = new Bundle();
        params.putString("mq_clicked_category", item2.getName());
        FirebaseAnalytics.getInstance(this.activity).logEvent("mq_clicked_category", params);
        ((MainActivity) this.activity).categoryId = item2.getId();
        ((MainActivity) this.activity).categoryName = item2.getName();
        ((MainActivity) this.activity).pendingAction = "QuoteByCat";
        ((MainActivity) this.activity).showAdThenNavigate();
    }
}
