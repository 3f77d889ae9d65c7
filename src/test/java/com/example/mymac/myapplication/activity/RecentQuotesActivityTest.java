/*
 * Robolectric tests for the recent-quotes picker opened from the quote text editor. Each test
 * saves rows through QuoteDatabaseHelper before opening the picker. open taps the editor's
 * recent-quotes icon and builds the picker from the intent that tap started. The tests check that
 * picking a row fills the editor, that a long press deletes only after Yes, that a held press
 * doesn't also pick the row, and that the list loads a second page after 30 rows.
 */
package com.example.mymac.myapplication.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentQuotesActivityTest {

    private static EditQuoteTextActivity textEditor() {
        // The editor starts with an empty quote and author, so any text found later came from the
        // picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditQuoteTextActivity.class)
                .putExtra("Quote", "").putExtra("QuoteBy", "");
        return Robolectric.buildActivity(EditQuoteTextActivity.class, intent).setup().get();
    }

    private static RecentQuotesActivity open(EditQuoteTextActivity editor) {
        editor.findViewById(R.id.iv_sample_quotes_recently).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        RecentQuotesActivity recent = Robolectric.buildActivity(RecentQuotesActivity.class, started).setup().get();
        // Lets the rows load and bind before row() looks them up.
        ShadowLooper.idleMainLooper();
        return recent;
    }

    private static RecyclerView.ViewHolder row(RecentQuotesActivity recent, int position) {
        RecyclerView list = recent.findViewById(R.id.rv_recent_quotes);
        // Returns null for rows that aren't bound, so only positions already laid out on screen
        // can be used.
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void pickedRecentQuoteFillsQuoteAndAuthor() {
        new QuoteDatabaseHelper(RuntimeEnvironment.getApplication()).saveRecentQuote("Used before", "Someone");
        EditQuoteTextActivity editor = textEditor();
        RecentQuotesActivity recent = open(editor);
        row(recent, 0).itemView.findViewById(R.id.cv_recent_quote).performClick();
        ShadowLooper.idleMainLooper();
        // The same editor instance that opened the picker receives the picked quote and author.
        assertEquals("Used before", ((EditText) editor.findViewById(R.id.et_quote_text)).getText().toString());
        assertEquals("Someone", ((EditText) editor.findViewById(R.id.et_quote_by)).getText().toString());
    }

    @Test
    public void longPressDeletesAfterYes() {
        QuoteDatabaseHelper database = new QuoteDatabaseHelper(RuntimeEnvironment.getApplication());
        database.saveRecentQuote("One", "");
        database.saveRecentQuote("Two", "");
        RecentQuotesActivity recent = open(textEditor());
        row(recent, 0).itemView.findViewById(R.id.cv_recent_quote).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        // Choosing No keeps both saved rows.
        assertEquals(2, database.getRecentQuotes(1).size());

        RecyclerView.ViewHolder second = row(recent, 1);
        // Captures the first row's text before the second row is deleted, so the check can confirm
        // which row survived.
        String kept = ((TextView) row(recent, 0).itemView.findViewById(R.id.tv_recent_quote_text)).getText().toString();
        second.itemView.findViewById(R.id.cv_recent_quote).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, database.getRecentQuotes(1).size());
        assertEquals(kept, database.getRecentQuotes(1).get(0).getText());
        assertEquals(1, ((RecyclerView) recent.findViewById(R.id.rv_recent_quotes)).getAdapter().getItemCount());
    }

    @Test
    public void heldPressOpensTheDeleteDialogWithoutPickingTheQuote() {
        new QuoteDatabaseHelper(RuntimeEnvironment.getApplication()).saveRecentQuote("Held", "");
        RecentQuotesActivity recent = open(textEditor());
        View card = row(recent, 0).itemView.findViewById(R.id.cv_recent_quote);
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the looper a full second between press and release, past the long-press
        // timeout.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The release after a long press must not count as a tap. A tap would pick the quote and
        // close the picker.
        assertFalse("the release picks nothing", recent.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        QuoteDatabaseHelper database = new QuoteDatabaseHelper(RuntimeEnvironment.getApplication());
        // 31 rows make one full page of 30, and scrolling to the last row loads the remaining one.
        for (int i = 0; i < 31; i++) {
            database.saveRecentQuote("Quote " + i, "");
        }
        RecentQuotesActivity recent = open(textEditor());
        RecyclerView list = recent.findViewById(R.id.rv_recent_quotes);
        assertEquals(30, list.getAdapter().getItemCount());
        list.scrollToPosition(29);
        ShadowLooper.idleMainLooper();
        assertEquals(31, list.getAdapter().getItemCount());
    }
}
