/*
 * Lists RecentQuote items in a row layout supplied by the caller, showing the quote text and its
 * author. A tap broadcasts the quote to be edited and then presses back on the host. A long press
 * opens a confirmation dialog. Yes deletes the row by id from QuoteDatabaseHelper and then asks
 * the host RecentQuotesActivity to remove that position.
 */
package com.example.mymac.myapplication.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.activity.RecentQuotesActivity;
import com.example.mymac.myapplication.databinding.DeleteDialogBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.RecentQuote;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

public class RecentQuotesAdapter extends RecyclerView.Adapter<RecentQuotesAdapter.RecentQuoteViewHolder> {
    private ArrayList<RecentQuote> items;
    private Activity activity;
    /**
     * The supplied layout must contain tv_recent_quote_text, tv_recent_quote_by and
     * cv_recent_quote, or the holder fields are null.
     */
    private int layoutId;

    public RecentQuotesAdapter(ArrayList<RecentQuote> items, int layoutId, Activity activity) {
        this.items = items;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecentQuoteViewHolder holder, int position) {
        holder.quoteText.setText(this.items.get(position).getText().trim());

        // Author " Anon " shows as "- Anon". An empty author still sets the text to "", so a
        // recycled row does not keep the previous author. A null author throws here.
        if(!this.items.get(position).getAuthor().equalsIgnoreCase("")){
            holder.quoteBy.setText("- "+this.items.get(position).getAuthor().trim());
        }else{
            holder.quoteBy.setText(""+this.items.get(position).getAuthor().trim());
        }

        // Clicks and long clicks pass the holder, so each handler reads the position when it
        // fires.
        holder.quoteLayout.setOnClickListener(view -> editQuote(holder, view));
        holder.quoteLayout.setOnLongClickListener(view -> showDeleteDialog(holder, view));
    }

    @Override public RecentQuoteViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view =
            LayoutInflater.from(this.activity).inflate(this.layoutId, parent, false);
        return new RecentQuoteViewHolder(view);
    }

    @Override public int getItemCount() {
        return this.items.size();
    }

    static class RecentQuoteViewHolder extends RecyclerView.ViewHolder {
        TextView quoteText;
        TextView quoteBy;
        LinearLayout quoteLayout;

        RecentQuoteViewHolder(View view) {
            super(view);
            this.quoteText = view.findViewById(R.id.tv_recent_quote_text);
            this.quoteBy = view.findViewById(R.id.tv_recent_quote_by);
            this.quoteLayout = view.findViewById(R.id.cv_recent_quote);
        }
    }

    /**
     * The id is read from items before removeQuote is called, and both calls use the same adapter
     * position read at tap time. The database row is deleted before the host updates the list.
     */
    private void deleteQuote(RecentQuoteViewHolder holder, Dialog alertDialog, View view) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        // A new QuoteDatabaseHelper is created for each delete.
        QuoteDatabaseHelper databaseHelper = new QuoteDatabaseHelper(this.activity);
        databaseHelper.deleteRecentQuote(this.items.get(holder.getAdapterPosition()).getId());
        ((RecentQuotesActivity) this.activity).removeQuote(holder.getAdapterPosition());
        alertDialog.dismiss();
    }

    private void cancelDelete(Dialog alertDialog, View view) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        alertDialog.dismiss();
    }

    private void dismissDialog(Dialog alertDialog, View view) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        alertDialog.dismiss();
    }

    /**
     * Returning true consumes the long press, so no click follows. The close button dismisses without
     * the tap sound.
     */
    private boolean showDeleteDialog(RecentQuoteViewHolder holder, View view) {
        // With a null parent and attachToRoot false, the dialog content is inflated without parent
        // layout params, and setContentView supplies the container.
        DeleteDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_delete_file, null, false);
        Dialog alertDialog = new Dialog(this.activity, R.style.MyAlertDialog);
        alertDialog.setContentView(binding.getRoot());
        // Back press or an outside touch also cancels, without deleting.
        alertDialog.setCancelable(true);
        alertDialog.show();
        binding.tvAlert.setText("Click Yes to delete this quote.");
        binding.ivClose.setOnClickListener(view1 -> alertDialog.dismiss());
        // A null listener still leaves layoutMain clickable, so a tap on it is consumed there and
        // does not reach an enclosing view's listener, such as rootLayout's cancel.
        binding.layoutMain.setOnClickListener(null);
        binding.btnYes.setOnClickListener(view2 -> deleteQuote(holder, alertDialog, view2));
        binding.rootLayout.setOnClickListener(view3 -> cancelDelete(alertDialog, view3));
        binding.btnNo.setOnClickListener(view4 -> dismissDialog(alertDialog, view4));
        return true;
    }

    /**
     * The broadcast carries the text, the author and "Recent" as the source tag. onBackPressed
     * then closes the host screen. The position is read at tap time and is -1 if the row is being
     * removed.
     */
    private void editQuote(RecentQuoteViewHolder holder, View view) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        Intent intent = new Intent("com.example.mymac.myapplication.BR_EDIT_QUOTE_TEXT");
        intent.putExtra("SampleQuote", items.get(holder.getAdapterPosition()).getText());
        intent.putExtra("SampleQuoteBy", items.get(holder.getAdapterPosition()).getAuthor());
        intent.putExtra("isFrom", "Recent");
        activity.sendBroadcast(intent);
        activity.onBackPressed();
    }
}
