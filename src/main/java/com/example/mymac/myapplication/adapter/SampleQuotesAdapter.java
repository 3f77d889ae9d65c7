/*
 * Lists Quote2 sample texts in a row layout supplied by the caller. A tap plays a tap sound and
 * sends the BR_EDIT_QUOTE_TEXT broadcast with the sample text, an empty author and "Sample" as the
 * source tag, then calls onBackPressed on the host activity.
 */
package com.example.mymac.myapplication.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote2;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class SampleQuotesAdapter extends RecyclerView.Adapter<SampleQuotesAdapter.SampleQuoteViewHolder> {
    private ArrayList<Quote2> items;
    private Activity activity;
    /**
     * The supplied layout must contain cv_sample_quotes and tv_sample_quotes.
     */
    private int layoutId;

    public SampleQuotesAdapter(ArrayList<Quote2> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final SampleQuoteViewHolder holder, final int position) {
        // trim only changes what is shown. The broadcast sends the untrimmed text from getText.
        holder.quoteText.setText(this.items.get(position).getText().trim());
        // position is captured at bind time as a fallback. The handler prefers the live adapter
        // position when it is known.
        holder.layout.setOnClickListener(view -> editSampleQuote(holder, position, view));
    }

    @Override public SampleQuoteViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view =
            LayoutInflater.from(this.activity).inflate(this.layoutId, parent, false);
        return new SampleQuoteViewHolder(view);
    }

    @Override public int getItemCount() {
        return this.items.size();
    }

    static class SampleQuoteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView quoteText;

        SampleQuoteViewHolder(View view) {
            super(view);
            this.layout = view.findViewById(R.id.cv_sample_quotes);
            this.quoteText = view.findViewById(R.id.tv_sample_quotes);
        }
    }

    private void editSampleQuote(SampleQuoteViewHolder holder, int position, View view) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        Intent intent = new Intent("com.example.mymac.myapplication.BR_EDIT_QUOTE_TEXT");
        // Uses holder.getAdapterPosition() unless it is -1, otherwise the position captured at bind time.
        intent.putExtra("SampleQuote", items.get(holder.getAdapterPosition() != -1 ? holder.getAdapterPosition() : position).getText());
        // Sample quotes carry no author, so an empty string is sent.
        intent.putExtra("SampleQuoteBy", "");
        intent.putExtra("isFrom", "Sample");
        activity.sendBroadcast(intent);
        // The broadcast is sent before the screen is closed with onBackPressed.
        activity.onBackPressed();
    }
}
