/*
 * Lists fonts by name, drawing each name in its own typeface loaded from the app's assets. The row
 * whose index equals the static selectedPosition gets a grey background and every other row gets
 * white. This adapter only reads selectedPosition and sets no click listeners, so the highlight
 * moves only when other code changes the field and rebinds.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.databinding.FontTypeItemBaseBinding;
import com.example.mymac.myapplication.model.FontItem;

import java.util.ArrayList;

public class FontAdapter2 extends RecyclerView.Adapter<FontAdapter2.FontViewHolder> {

    private int layoutId;
    private ArrayList<FontItem> items;
    private Activity activity;
    /**
     * Its starting value is 13, so the row at index 13 starts highlighted; with 13 or fewer items
     * no row is highlighted.
     */
    public static int selectedPosition = 13;

    public FontAdapter2(ArrayList<FontItem> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FontTypeItemBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                layoutId,
                parent, false);
        return new FontViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {

        // The typeface is loaded again on every bind, from the path "fonts/" plus the item's file
        // name, for example "fonts/a.ttf" for a file named "a.ttf".
        Typeface fontTypeface = Typeface.createFromAsset(
                activity.getAssets(),
                "fonts/" + items.get(position).getFontFile());

        holder.binding.tvFontTypeName.setText(items.get(position).getName());
        holder.binding.tvFontTypeName.setTypeface(fontTypeface);

        // Both branches are needed because recycled rows would otherwise keep the background from
        // an earlier bind.
        if (selectedPosition == position) {
            holder.binding.layoutRoot.setBackgroundColor(Color.parseColor("#AAAAAA"));
        } else {
            holder.binding.layoutRoot.setBackgroundColor(Color.WHITE);
        }
    }


    static class FontViewHolder extends RecyclerView.ViewHolder {
        FontTypeItemBaseBinding binding;
        FontViewHolder(FontTypeItemBaseBinding cardViewDesignBinding) {
            super(cardViewDesignBinding.getRoot());
            this.binding = cardViewDesignBinding;
        }
    }
}
