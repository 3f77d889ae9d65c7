/*
 * Checks the FAQ list's accordion behaviour: opening a question shows its answer and closes the
 * one already open, and tapping an open question closes it. Each row is fetched through row, which
 * measures and lays out the list at 1080x1920 every time, so view holders exist and show the
 * latest click.
 */
package com.example.mymac.myapplication.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    /**
     * The list gets an exact 1080x1920 measure and a layout before each lookup, so holders exist
     * for the visible positions and show the state after the last click.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int answerVisibility(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_faq_answer).getVisibility();
    }

    @Test
    public void tappingAQuestionOpensItsAnswerAndClosesTheOpenOne() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = activity.binding.rvFaq;
        // The adapter must show every faqItems entry. The first question's text is pinned, so a
        // change in the order of the FAQ data fails here.
        assertEquals(activity.faqItems.size(), list.getAdapter().getItemCount());
        assertEquals("Cannot Save or Share image ?",
                ((TextView) row(list, 0).findViewById(R.id.tv_faq_question)).getText().toString());
        assertEquals(View.GONE, answerVisibility(list, 0));

        row(list, 0).findViewById(R.id.ll_faq_question).performClick();
        // The opened answer's text must equal faqItems.get(0).getAnswer(), which shows that row 0
        // is bound to the first item.
        assertEquals(View.VISIBLE, answerVisibility(list, 0));
        assertEquals(activity.faqItems.get(0).getAnswer(),
                ((TextView) row(list, 0).findViewById(R.id.tv_faq_answer)).getText().toString());

        row(list, 1).findViewById(R.id.ll_faq_question).performClick();
        // Opening question 1 must collapse question 0, so at most one answer is open at a time.
        assertEquals(View.GONE, answerVisibility(list, 0));
        assertEquals(View.VISIBLE, answerVisibility(list, 1));

        // Tapping the open question closes it.
        row(list, 1).findViewById(R.id.ll_faq_question).performClick();
        assertEquals(View.GONE, answerVisibility(list, 1));
    }
}
