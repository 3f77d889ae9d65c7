/*
 * Shows a list of question and answer rows in which at most one answer is expanded at a time. A
 * single selectedPosition is shared by all rows. onBindViewHolder compares each row's position
 * with it to show or hide the answer and pick the arrow icon. A tap on a question plays a tap
 * sound, toggles selectedPosition and redraws every row.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.databinding.FaqItemBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.FaqItem;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class ExpandableItemAdapter extends RecyclerView.Adapter<ExpandableItemAdapter.ItemViewHolder> {

    private ArrayList<FaqItem> items;
    /**
     * Holds -1 when no row is expanded, otherwise the index of the one open row.
     */
    private int selectedPosition = -1;
    private int layoutId;
    private Activity activity;

    public ExpandableItemAdapter(ArrayList<FaqItem> items, int layoutId, Activity activity) {

        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        FaqItemBinding binding;

        ItemViewHolder(FaqItemBinding itemView) {

            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.binding.questionText.setText(items.get(position).getQuestion());
        holder.binding.answerText.setText(items.get(position).getAnswer());

        if (selectedPosition == position) {
            holder.binding.answerText.setVisibility(View.VISIBLE);
            holder.binding.arrowIcon.setImageResource(R.drawable.ic_down);
        } else {
            holder.binding.answerText.setVisibility(View.GONE);
            holder.binding.arrowIcon.setImageResource(R.drawable.ic_right_arrow);
        }

        // The holder is passed rather than the bound position, so the row's position is read when
        // the tap happens and is still correct if rows moved after binding.
        holder.binding.questionLayout.setOnClickListener(v ->onItemClick(holder, v));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout given as layoutId must inflate to a FaqItemBinding, with questionText,
        // answerText, arrowIcon and questionLayout.
        FaqItemBinding binding= DataBindingUtil.inflate(
                LayoutInflater.from(activity), layoutId, parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    private void onItemClick(ItemViewHolder holder, View v) {

        StorageAdHelper.playSound(activity, R.raw.button_tap);

        // Tapping the open row closes it, and tapping any other row makes that the only open one:
        // with row 2 open, tapping 2 gives -1 and tapping 4 gives 4.
        if (selectedPosition == holder.getAdapterPosition()) {
            selectedPosition = -1;
        } else {
            selectedPosition = holder.getAdapterPosition();
        }
        // A full refresh is used because both the row that was open and the newly tapped row have
        // to rebind with new visibility and icons.
        notifyDataSetChanged();
    }
}
