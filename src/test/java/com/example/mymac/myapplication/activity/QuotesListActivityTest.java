/*
 * Robolectric tests for the category quote list. open builds the screen with the same CatID and
 * CatName extras the home screen passes, and the list then loads from the quote server.
 * StorageAdHelper.quotesPrefKey selects the app whose quotes are requested, and
 * showInterstitialAds controls whether Back waits for an ad. The tests cover tapping a quote to
 * open the pager fragment, paging and pull-to-refresh, offline and server-error retries, and the
 * interstitial on Back. The @After hook puts both static fields back, so one test's changes don't
 * carry into the next.
 */
package com.example.mymac.myapplication.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuotesListActivityTest {

    /** Opens the screen as MainActivity does for a category tap. */
    static QuotesListActivity open(int catId, String catName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesListActivity.class);
        intent.putExtra("CatID", catId);
        intent.putExtra("CatName", catName);
        return Robolectric.buildActivity(QuotesListActivity.class, intent).setup().get();
    }

    /**
     * The list can hold entries that are not quotes, so only Quote instances are counted.
     */
    static int quoteCount(Iterable<Object> items) {
        int count = 0;
        for (Object item : items) if (item instanceof Quote) count++;
        return count;
    }

    @After
    public void restoreStatics() {
        StorageAdHelper.quotesPrefKey = "motivational_quotes";
        StorageAdHelper.showInterstitialAds = false;
    }

    @Test
    public void showsTheCategorysQuotesAndATapOpensThePagerAtThatQuote() {
        QuotesListActivity activity = open(5, "Success");
        // Category 5 loads four quotes in total.
        Waits.until("the category's quotes", () -> activity.items.size() == 4);
        assertEquals("Success", activity.binding.toolbarMain.toolbarTitle.getText().toString());
        assertEquals(4, activity.binding.rvQuoteList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.pbLoading.getVisibility());

        activity.binding.rvQuoteList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Lets the fragment transaction that opens the pager run.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.likedQuotesFragment.isVisible());
        assertTrue(activity.likedFragmentShown);
        RecyclerView pager = activity.likedQuotesFragment.binding.rvLikedQuotes;
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(2, activity.likedQuotesFragment.currentPosition);
        // The pager's first child is at position 2, which shows it scrolled to the tapped quote.
        assertEquals(2, pager.getChildAdapterPosition(pager.getChildAt(0)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullToRefreshStartsAgain() throws Exception {
        QuotesListActivity activity = open(4, "Motivation");
        // Category 4 gives a first page of 30 quotes, and reaching the end loads 2 more.
        Waits.until("the first page", () -> quoteCount(activity.items) == 30);

        activity.binding.rvQuoteList.scrollToPosition(activity.items.size() - 1);
        Waits.until("the next page", () -> quoteCount(activity.items) == 32 && !activity.loadingMore);
        Set<Integer> ids = new HashSet<>();
        for (Object item : activity.items) if (item instanceof Quote) ids.add(((Quote) item).getId());
        // The 32 ids are distinct, so the next page did not repeat the first one.
        assertEquals(32, ids.size());
        assertEquals(View.GONE, activity.binding.pbLoadMore.getVisibility());

        // Reads SwipeRefreshLayout's private listener by reflection and calls it the way a pull
        // gesture would. The list then reloads from the start, back to the 30 quotes of the first
        // page.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.binding.swipeQuotesList)).onRefresh();
        Waits.until("the first page again", () -> quoteCount(activity.items) == 30);
        assertFalse(activity.binding.swipeQuotesList.isRefreshing());
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() {
        Network.setOnline(false);
        QuotesListActivity activity = open(5, "Success");
        assertEquals(View.VISIBLE, activity.binding.layoutTryAgain.getVisibility());
        assertEquals("No internet connection!", activity.binding.tvConnectionProb.getText().toString());

        activity.binding.cvTryAgain.performClick();
        // Retrying while offline only shows a toast and loads nothing.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.items.size());

        Network.setOnline(true);
        activity.binding.cvTryAgain.performClick();
        Waits.until("the quotes", () -> activity.items.size() == 4);
        assertEquals(View.GONE, activity.binding.layoutTryAgain.getVisibility());
    }

    @Test
    public void aServerFailureShowsConnectionProblemAndRetryLoads() {
        // An app key the server doesn't know makes the request fail, which the screen reports as a
        // connection problem.
        StorageAdHelper.quotesPrefKey = "unknown_app";
        QuotesListActivity activity = open(5, "Success");
        Waits.until("the error", () -> activity.binding.layoutTryAgain.getVisibility() == View.VISIBLE);
        assertEquals("Connection Problem!", activity.binding.tvConnectionProb.getText().toString());
        assertEquals(View.GONE, activity.binding.pbLoading.getVisibility());

        StorageAdHelper.quotesPrefKey = "motivational_quotes";
        activity.binding.cvTryAgain.performClick();
        Waits.until("the quotes", () -> activity.items.size() == 4);
        assertEquals(View.GONE, activity.binding.layoutTryAgain.getVisibility());
    }

    @Test
    public void backShowsTheDueInterstitialThenCloses() throws Exception {
        StorageAdHelper.showInterstitialAds = true; // as MainActivity's remote config ("show_mq") leaves it
        QuotesListActivity activity = open(5, "Success");
        // The private interstitial field is read by reflection, and a non-null value means the ad
        // has loaded. The polling lambda can't throw checked exceptions, so the reflection error
        // is rethrown as an AssertionError.
        Field interstitial = QuotesListActivity.class.getDeclaredField("adMobInterstitialAlt");
        interstitial.setAccessible(true);
        Waits.until("the screen's ad timer to load the interstitial", () -> {
            try {
                return interstitial.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        activity.binding.toolbarMain.ibBack.performClick();
        // With an ad due, Back shows it instead of finishing at once. The screen finishes only
        // after the looper runs, and it records the time of the ad.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(AppPrefs.getLastDateForAds(activity) > 0);
    }

    @Test
    public void backClosesAtOnceWithoutADueAd() {
        QuotesListActivity activity = open(5, "Success");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Without showInterstitialAds, Back finishes immediately and the last ad date stays 0.
        assertEquals(0L, (long) AppPrefs.getLastDateForAds(activity));
    }
}
