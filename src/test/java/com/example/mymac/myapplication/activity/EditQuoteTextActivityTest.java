/*
 * Checks the quote text editor's two actions by launching EditQuoteTextActivity with "Quote" and
 * "QuoteBy" extras and reading its two EditText fields back. Clear must empty both fields, and the
 * random sample must fill the quote while keeping the typed author.
 */
package com.example.mymac.myapplication.activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EditQuoteTextActivityTest {

    private static EditQuoteTextActivity open(String quote, String author) {
        // The "Quote" and "QuoteBy" extras seed the two fields; setup() takes the activity through
        // resume so its views are ready to tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditQuoteTextActivity.class)
                .putExtra("Quote", quote).putExtra("QuoteBy", author);
        return Robolectric.buildActivity(EditQuoteTextActivity.class, intent).setup().get();
    }

    private static String text(EditQuoteTextActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void clearEmptiesQuoteAndAuthor() {
        EditQuoteTextActivity activity = open("Old quote", "Old author");
        // Confirms the extra reached the field first, so the empty text below comes from the clear
        // button and not from a missing extra.
        assertEquals("Old quote", text(activity, R.id.et_quote_text));
        activity.findViewById(R.id.iv_clear_quote_change).performClick();
        assertEquals("", text(activity, R.id.et_quote_text));
        assertEquals("", text(activity, R.id.et_quote_by));
    }

    @Test
    public void randomQuoteReplacesTheQuoteAndKeepsTheAuthor() {
        // The quote starts empty, so any text afterwards must come from the random action; the
        // exact quote is random and is not checked.
        EditQuoteTextActivity activity = open("", "Typed author");
        activity.findViewById(R.id.iv_sample_quotes_random).performClick();
        assertFalse(text(activity, R.id.et_quote_text).isEmpty());
        assertEquals("Typed author", text(activity, R.id.et_quote_by));
    }
}
