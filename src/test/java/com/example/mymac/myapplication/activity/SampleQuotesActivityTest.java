/*
 * Robolectric tests of the sample-quotes picker that opens from the quote text editor. Picking a
 * sample fills the editor's text and closes the picker. Scrolling the list pages in more quotes,
 * and changing the spinner narrows it to one category. open taps the editor's sample button,
 * checks the "All" extra, and builds the picker from the captured intent, because Robolectric
 * records started activities without launching them.
 */
package com.example.mymac.myapplication.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SampleQuotesActivityTest {

    private static SampleQuotesActivity open(EditQuoteTextActivity editor) {
        editor.findViewById(R.id.iv_sample_quotes_get).performClick();
        // Takes the recorded intent off the queue, so a later call returns the next one or null.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals("All", started.getStringExtra("QuoteCategory"));
        SampleQuotesActivity samples = Robolectric.buildActivity(SampleQuotesActivity.class, started).setup().get();
        // Lets the picker's posted work run so its first page is bound before the caller reads the
        // list.
        ShadowLooper.idleMainLooper();
        return samples;
    }

    private static EditQuoteTextActivity textEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditQuoteTextActivity.class)
                .putExtra("Quote", "").putExtra("QuoteBy", "");
        return Robolectric.buildActivity(EditQuoteTextActivity.class, intent).setup().get();
    }

    @Test
    public void pickedSampleQuoteFillsTheTextEditor() {
        EditQuoteTextActivity editor = textEditor();
        SampleQuotesActivity samples = open(editor);
        RecyclerView list = samples.findViewById(R.id.rv_sample_quotes);
        // Position 0 must already be laid out; findViewHolderForAdapterPosition gives null for a
        // position not on screen.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        String picked = ((TextView) first.itemView.findViewById(R.id.tv_sample_quotes)).getText().toString();
        first.itemView.findViewById(R.id.cv_sample_quotes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(picked, ((EditText) editor.findViewById(R.id.et_quote_text)).getText().toString());
        // The picker closes itself after handing the text back.
        assertTrue(samples.isFinishing());
    }

    @Test
    public void allCategoriesPageInTheRestAndACategoryShowsOnlyItsQuotes() {
        SampleQuotesActivity samples = open(textEditor());
        RecyclerView list = samples.findViewById(R.id.rv_sample_quotes);
        // The first page holds 30 quotes. Scrolling to index 29, the last of them, loads 10 more,
        // for 40.
        assertEquals(30, list.getAdapter().getItemCount());
        list.scrollToPosition(29);
        ShadowLooper.idleMainLooper();
        assertEquals(40, list.getAdapter().getItemCount());

        Spinner categories = samples.findViewById(R.id.sp_category);
        // Position 1 is one past the first spinner entry; the list then holds only that category's
        // 8 quotes.
        categories.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
