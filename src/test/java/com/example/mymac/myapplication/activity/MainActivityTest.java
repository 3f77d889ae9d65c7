/*
 * Exercises MainActivity under Robolectric: remote-config defaults and the app-status redirect,
 * the paged quote grid on tab 0, categories on tab 1, the drawer and toolbar links, the rate
 * footer and the back-button sequence. Tests start through launch(), poll asynchronous loads with
 * Waits.until and read started screens through next(). Robolectric draws no frames, so helpers
 * drive the drawer scroll and the swipe-refresh listener by hand. exits() installs a
 * SecurityManager so that a requested JVM exit can be seen without ending the run. tearDown resets
 * the served config keys and a static flag, which would otherwise carry into the next test.
 */
package com.example.mymac.myapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.fragment.DF_Liked_Quotes;
import com.example.mymac.myapplication.fragment.Fragment_Motivation_Quotes;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Served config values and static fields outlive a single test, so the keys set by the
        // app-status test and the flag set by the rate-footer test are cleared here.
        RemoteConfigServer.serve("app_status_mq", null);
        RemoteConfigServer.serve("new_app_link_mq", null);
        StorageAdHelper.isEnabledC = false;
    }

    private static MainActivity launch() {
        // Launches with an explicit intent, then drains the main looper so work posted during
        // create and resume has run before the test looks at the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * items mixes quotes with native ad cells, so only Quote objects are counted; 30 quotes with
     * ads at indices 9 and 18 give 32 items but a count of 30.
     */
    private static int quoteCount(Fragment_Motivation_Quotes home) {
        int count = 0;
        for (Object item : home.items) {
            if (item instanceof Quote) count++;
        }
        return count;
    }

    /**
     * Waits until the home fragment exists and holds at least the given number of quotes, then
     * returns it; the >= lets the wait end even if more arrive meanwhile.
     */
    private static Fragment_Motivation_Quotes homeWithQuotes(MainActivity main, int quotes) {
        Waits.until(quotes + " quotes on the home grid", () -> main.getMotivationFragment() != null
                && quoteCount(main.getMotivationFragment()) >= quotes);
        return main.getMotivationFragment();
    }

    /**
     * Idling first lets clicks that post their startActivity be recorded. getNextStartedActivity
     * consumes the intent it returns and gives null when nothing is left, so each call sees the
     * next screen.
     */
    private static Intent next(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    // --- 2. Remote config and app status

    @Test
    public void remoteConfigDefaultsSetAdNetworkAndDelays() {
        // Zeroed first, so the 60000 checked below can only have been written during launch.
        StorageAdHelper.adDelayMillis = 0;
        AppPrefs.setStartAdEnabled(RuntimeEnvironment.getApplication(), false);
        MainActivity main = launch();
        assertEquals(60000, StorageAdHelper.adDelayMillis);
        assertTrue(StorageAdHelper.showInterstitialAds);
        assertFalse(StorageAdHelper.useFacebookAds);
        assertTrue(AppPrefs.isStartAdEnabled(main));
        assertFalse(AppPrefs.isAdNetworkFb(main));
        assertNull("app_status_mq is true: no status screen", next(main));
    }

    @Test
    public void appStatusNotTrueOpensAppStatusWithItsLinkAndTwoBackPressesLeave() {
        // Serving "false" for app_status_mq makes launch open AppStatusActivity, which carries the
        // served new-app link to its install button.
        RemoteConfigServer.serve("app_status_mq", "false");
        RemoteConfigServer.serve("new_app_link_mq", "https://example.com/new");
        MainActivity main = launch();
        Intent status = next(main);
        assertEquals(AppStatusActivity.class.getName(), status.getComponent().getClassName());

        AppStatusActivity screen = Robolectric.buildActivity(AppStatusActivity.class, status).setup().get();
        screen.findViewById(R.id.cv_install).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/new", link.getDataString());

        // The first back press only shows the toast and starts nothing; the second asks the JVM to
        // exit and starts the home screen.
        screen.onBackPressed();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(exits(screen::onBackPressed));
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** Runs action and tells whether it asked the JVM to exit (the exit itself is refused). */
    @SuppressWarnings("removal")
    private static boolean exits(Runnable action) {
        // The current manager is kept so finally can restore it whether the action returns or
        // throws.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so that only an exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing from checkExit refuses System.exit, and the exception reaches the catch
                // below as the signal that an exit was requested.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Any SecurityException thrown by the action counts as an exit request.
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    // --- 3. Home tab 0

    @Test
    public void homeGridFillsFromTheServerWithNativeAdCells() {
        MainActivity main = launch();
        Fragment_Motivation_Quotes home = homeWithQuotes(main, 30);
        assertEquals(30, quoteCount(home));
        // Native ad cells sit at indices 9 and 18 among the 30 quotes, so the adapter count is
        // compared with items.size(), ads included, not with the quote count.
        assertTrue(home.items.get(9) instanceof com.google.android.gms.ads.nativead.NativeAd);
        assertTrue(home.items.get(18) instanceof com.google.android.gms.ads.nativead.NativeAd);
        RecyclerView grid = home.getView().findViewById(R.id.rv_video_list);
        assertEquals(home.items.size(), grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageByQuoteIds() {
        MainActivity main = launch();
        Fragment_Motivation_Quotes home = homeWithQuotes(main, 30);
        RecyclerView grid = home.getView().findViewById(R.id.rv_video_list);
        // Scrolling to the last item makes the grid load the next page, which brings the quote
        // count from 30 to 32.
        grid.scrollToPosition(home.items.size() - 1);
        Fragment_Motivation_Quotes paged = homeWithQuotes(main, 32);
        Set<Integer> ids = new HashSet<>();
        for (Object item : paged.items) {
            // HashSet.add returns false for an id already present, so the test fails if the next
            // page repeats a quote already shown.
            if (item instanceof Quote) assertTrue(ids.add(((Quote) item).getId()));
        }
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgain() throws Exception {
        MainActivity main = launch();
        Fragment_Motivation_Quotes home = homeWithQuotes(main, 30);
        SwipeRefreshLayout swipe = home.getView().findViewById(R.id.swipe_quotes_list);
        pullToRefresh(swipe);
        assertTrue("the list is emptied first", home.items.isEmpty());
        // Without quote_ids reset, the server would leave out the 30 quotes already shown.
        Waits.until("the first page again", () -> !swipe.isRefreshing() && quoteCount(home) == 30);
    }

    /** The pull gesture ends in the spinner's animation, whose end calls the listener; Robolectric draws no frames. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // mListener is SwipeRefreshLayout's private listener field; getDeclaredField throws
        // NoSuchFieldException if the class has no field of that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set refreshing as a real pull would leave it, so the later wait on
        // !isRefreshing() shows the reload itself cleared it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void offlineShowsTheNoInternetStateAndRetryLoads() {
        // Offline before launch, so the first load fails and the try-again layout is visible
        // immediately.
        Network.setOnline(false);
        MainActivity main = launch();
        Fragment_Motivation_Quotes home = main.getMotivationFragment();
        View offline = home.getView().findViewById(R.id.layout_try_again);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(main.getString(R.string.no_internet_connection),
                ((TextView) home.getView().findViewById(R.id.tv_connection_prob)).getText().toString());

        // Retrying while still offline only shows the no-connection toast and leaves the offline
        // layout in place.
        home.getView().findViewById(R.id.cv_try_again).performClick();
        assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());

        Network.setOnline(true);
        home.getView().findViewById(R.id.cv_try_again).performClick();
        // Once online, the retry loads the first page of 30 and hides the offline layout.
        homeWithQuotes(main, 30);
        assertEquals(View.GONE, offline.getVisibility());
    }

    /** Taps the quote card at position in the home grid. */
    private static DF_Liked_Quotes tapQuote(MainActivity main, Fragment_Motivation_Quotes home, int position) {
        RecyclerView grid = home.getView().findViewById(R.id.rv_video_list);
        // The holder at the position must be laid out; the idle lets the fragment transaction
        // commit before the "LikedQuotes" tag is looked up.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_quotes_list).performClick();
        ShadowLooper.idleMainLooper();
        return (DF_Liked_Quotes) main.getSupportFragmentManager().findFragmentByTag("LikedQuotes");
    }

    @Test
    public void tappingAQuoteOpensTheQuotePagerAtThatQuote() {
        MainActivity main = launch();
        Fragment_Motivation_Quotes home = homeWithQuotes(main, 30);
        DF_Liked_Quotes pager = tapQuote(main, home, 3);
        assertNotNull(pager);
        // The pager receives the tapped index as "ScrollPos" and shows the home list, so its item
        // count equals home.items.size(), ad cells included.
        assertEquals(3, pager.getArguments().getInt("ScrollPos"));
        assertTrue(main.likedQuotesOpen);
        assertEquals(home.items.size(), pager.adapter.getItemCount());
    }

    @Test
    public void pagingOfflineInThePagerShowsTheRetryDialogWhichLoadsOnceOnline() {
        MainActivity main = launch();
        Fragment_Motivation_Quotes home = homeWithQuotes(main, 30);
        DF_Liked_Quotes pager = tapQuote(main, home, 3);
        // The retry card pulses without end; with frames paused, time moves only as the test moves it.
        ShadowChoreographer.setPaused(true);
        // Going offline only after the pager has opened makes the next-page load triggered from
        // the pager's end fail, which opens the retry dialog.
        Network.setOnline(false);
        RecyclerView pages = pager.getView().findViewById(R.id.rv_liked_quotes);
        pages.scrollToPosition(home.items.size() - 1);
        // Advancing the looper clock 100 ms lets the failed load post the dialog before
        // ShadowDialog is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());

        // The card checks the network 1.5 s after the tap.
        retry.findViewById(R.id.cv_try_again).performClick();
        // Two seconds cover the 1.5 s delay, so the offline check has run and the button layout is
        // shown again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("offline: the card is back", View.VISIBLE, retry.findViewById(R.id.layout_button).getVisibility());

        Network.setOnline(true);
        retry.findViewById(R.id.cv_try_again).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // With frames paused, each poll lets one frame of time pass.
        Waits.until("the next page", () -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Done once the second page (30 + 2 = 32 quotes) has reached the home list, which the
            // pager shares, and the dialog has closed.
            return quoteCount(home) == 32 && !retry.isShowing();
        });
    }

    // --- 4. Home tab 1

    @Test
    public void categoryTapOpensQuotesListForThatCategory() {
        MainActivity main = launch();
        // Passing false skips the smooth scroll, which needs animation frames, so tab 1 is current
        // at once.
        main.binding.appBarHome.navigationInclude.vpHome.setCurrentItem(1, false);
        RecyclerView categories = main.findViewById(R.id.rv_other_quotes);
        // Waits until the category adapter is attached and holds all 4 categories from the server.
        Waits.until("categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);
        RecyclerView.ViewHolder second = categories.findViewHolderForAdapterPosition(1);
        assertEquals("Success", ((TextView) second.itemView.findViewById(R.id.tvCatName)).getText().toString());
        second.itemView.performClick();
        Intent list = next(main);
        assertEquals(QuotesListActivity.class.getName(), list.getComponent().getClassName());
        // Position 1 is "Success", whose id 5 travels as CatID; the default 0 would show if the
        // extra were missing.
        assertEquals(5, list.getIntExtra("CatID", 0));
        assertEquals("Success", list.getStringExtra("CatName"));
    }

    // --- 5. Drawer and toolbar

    /** Taps the drawer icon and lets the slide end; Robolectric draws no frames, so the test calls computeScroll. */
    private static void openDrawer(MainActivity main) {
        // The drawer opens from the END edge, which is the gravity the assertions check.
        main.binding.appBarHome.addIcon.performClick();
        settleDrawer(main);
    }

    private static void settleDrawer(MainActivity main) {
        // A second of looper time runs the slide's scheduled steps; computeScroll then moves the
        // drawer to its end position, and the last idle delivers the open or close callbacks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.binding.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerAndToolbarItemsOpenTheirScreens() {
        MainActivity main = launch();
        openDrawer(main);
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.END));

        main.binding.createQuotesLayout.performClick();
        Intent create = next(main);
        assertEquals(CreateQuoteActivity.class.getName(), create.getComponent().getClassName());
        // The create item passes isFromHome true and also closes the drawer, which is checked only
        // after settling the slide.
        assertTrue(create.getBooleanExtra("isFromHome", false));
        settleDrawer(main);
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.END));

        main.binding.appBarHome.menuButton.performClick();
        assertEquals(CreateQuoteActivity.class.getName(), next(main).getComponent().getClassName());
        main.binding.favouritesLayout.performClick();
        assertEquals(LikedQuotesActivity.class.getName(), next(main).getComponent().getClassName());
        main.binding.settingsLayout.performClick();
        assertEquals(SettingsActivity.class.getName(), next(main).getComponent().getClassName());
        main.binding.appBarHome.settingsIcon.performClick();
        assertEquals(PremiumFeaturesActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void myCreationsAndDownloadsAskForStorageFirst() {
        MainActivity main = launch();
        main.binding.createdQuotesLayout.performClick();
        // Without storage permission the click only requests it with the helper's request code, so
        // the started intent is the platform's permission action, not the screen.
        assertEquals(StorageAdHelper.storagePermissionRequestCode, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("the permission request, not the screen", "android.content.pm.action.REQUEST_PERMISSIONS", next(main).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StorageAdHelper.storagePermissions);
        // Both permissions are granted and the result is delivered by hand with two 0 entries, 0
        // being PERMISSION_GRANTED, which opens CreatedQuoteActivity.
        main.onRequestPermissionsResult(StorageAdHelper.storagePermissionRequestCode, StorageAdHelper.storagePermissions, new int[]{0, 0});
        assertEquals(CreatedQuoteActivity.class.getName(), next(main).getComponent().getClassName());

        main.binding.downloadedQuotesLayout.performClick();
        // With the permission now held, downloads opens its screen straight away.
        assertEquals(DownloadedQuotesActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void facebookAndInstagramOpenTheirPages() {
        MainActivity main = launch();
        main.binding.likeFbLayout.performClick();
        Intent facebook = next(main);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertTrue(facebook.getDataString().startsWith("fb://page/"));
        main.binding.likeInstaLayout.performClick();
        Intent instagram = next(main);
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("http://instagram.com/_u/example.page", instagram.getDataString());
    }

    @Test
    public void rateFooterAfterASaveRatesOrDismisses() {
        // With this static flag set the footer is visible on launch; tearDown clears it again.
        StorageAdHelper.isEnabledC = true;
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.binding.appBarHome.footerLayout.getVisibility());
        // The subtitle opens this package's store page, hides the footer and stores rated as true.
        main.binding.appBarHome.subtitleText.performClick();
        Intent rate = next(main);
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        assertEquals(View.GONE, main.binding.appBarHome.footerLayout.getVisibility());
        assertTrue(AppPrefs.isRated(main));

        // Clearing rated and calling onResume brings the footer back, so the title button can be
        // tried: it starts nothing but still hides the footer and marks rated.
        AppPrefs.setRated(main, false);
        main.onResume();
        main.binding.appBarHome.titleText.performClick();
        assertNull(next(main));
        assertEquals(View.GONE, main.binding.appBarHome.footerLayout.getVisibility());
        assertTrue(AppPrefs.isRated(main));
    }

    @Test
    public void backClosesTheDrawerThenGoesToTabZeroThenAsksToExit() {
        MainActivity main = launch();
        // Tab 1 is made current before the drawer opens, so the second back press has a tab to
        // return from.
        main.binding.appBarHome.navigationInclude.vpHome.setCurrentItem(1);
        openDrawer(main);
        // The latest dialog at this point is kept so the test can check that the tab-0 back press
        // shows no new dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();

        // The first back press only closes the drawer and leaves tab 1 current.
        main.onBackPressed();
        settleDrawer(main);
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertEquals(1, main.binding.appBarHome.navigationInclude.vpHome.getCurrentItem());

        main.onBackPressed();
        assertEquals(0, main.binding.appBarHome.navigationInclude.vpHome.getCurrentItem());
        assertEquals(privacy, ShadowDialog.getLatestDialog());

        // On tab 0 with the drawer closed, back shows the exit dialog; cv_no dismisses it and the
        // activity stays open.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.cv_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // cv_yes both finishes the activity and asks the JVM to exit, which exits() intercepts.
        assertTrue(exits(() -> again.findViewById(R.id.cv_yes).performClick()));
        assertTrue(main.isFinishing());
    }
}
