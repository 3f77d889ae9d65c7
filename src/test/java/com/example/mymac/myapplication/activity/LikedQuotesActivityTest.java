/*
 * Drives LikedQuotesActivity under Robolectric through its liked-quotes list, its empty state and
 * its offline retry. Each test seeds liked ids through AppPrefs before opening the activity,
 * because setup starts the first load. The list and the pager fragment opened from it work on the
 * same liked ids, so unliking a page in the pager also shrinks the list and the stored ids.
 */
package com.example.mymac.myapplication.activity;

import android.view.View;

import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.fragment.DF_Liked_Quotes;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LikedQuotesActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its first
     * load has begun before any assertion.
     */
    private static LikedQuotesActivity open() {
        return Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
    }

    /**
     * The page the pager shows must have a laid-out view holder, or
     * findViewHolderForAdapterPosition returns null. Idling the main looper lets the unlike reach
     * the prefs and both lists before the caller asserts.
     */
    private static void unlikeShownPage(DF_Liked_Quotes pager) {
        pager.binding.rvLikedQuotes.findViewHolderForAdapterPosition(pager.currentPosition).itemView.findViewById(R.id.iv_like).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheLikedQuotesAndUnlikingRemovesTheirRows() {
        AppPrefs.addLikedQuote(RuntimeEnvironment.getApplication(), 1);
        AppPrefs.addLikedQuote(RuntimeEnvironment.getApplication(), 34);
        LikedQuotesActivity activity = open();
        // Loading is asynchronous, so the test polls until both seeded ids have arrived.
        Waits.until("the liked quotes", () -> activity.quoteItems.size() == 2);
        // Ids 1 then 34 are liked in that order, yet 34 sits at index 0, so the newest like is
        // listed first.
        assertEquals(34, ((Quote) activity.quoteItems.get(0)).getId());
        assertEquals(View.GONE, activity.binding.llNoFavouritesItem.getVisibility());

        // Tapping row 0 opens the pager at quote 34; idling lets the fragment transaction commit
        // before likedQuotesFragment is read.
        activity.binding.rvLikedQuoteList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        DF_Liked_Quotes pager = activity.likedQuotesFragment;
        unlikeShownPage(pager);
        assertEquals(Collections.singletonList(1), AppPrefs.getLikedQuotes(activity));
        assertEquals(1, activity.binding.rvLikedQuoteList.getAdapter().getItemCount());
        assertEquals(1, ((Quote) activity.quoteItems.get(0)).getId());

        // Unliking the last quote leaves nothing to page through, so the pager is removed and the
        // empty layout is shown.
        unlikeShownPage(pager);
        assertTrue(AppPrefs.getLikedQuotes(activity).isEmpty());
        assertFalse(pager.isAdded());
        assertEquals(View.VISIBLE, activity.binding.llNoFavouritesItem.getVisibility());
    }

    @Test
    public void withNoLikesShowsTheEmptyStateWhoseButtonGoesBackHome() {
        LikedQuotesActivity activity = open();
        Waits.until("the empty state", () -> activity.binding.llNoFavouritesItem.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.quoteItems.size());

        activity.binding.cvBackToHome.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() {
        AppPrefs.addLikedQuote(RuntimeEnvironment.getApplication(), 2);
        // The network is off before setup, so the first load fails at once and the retry layout is
        // already visible without waiting.
        Network.setOnline(false);
        LikedQuotesActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.layoutTryAgain.getVisibility());
        assertEquals("No internet connection!", activity.binding.tvConnectionProb.getText().toString());

        Network.setOnline(true);
        // The retry runs after going back online, so the single seeded id 2 loads and the retry
        // layout is hidden.
        activity.binding.cvTryAgain.performClick();
        Waits.until("the liked quote", () -> activity.quoteItems.size() == 1);
        assertEquals(View.GONE, activity.binding.layoutTryAgain.getVisibility());
    }
}
