/*
 * Robolectric tests of the quote pager opened from a category list. They cover swiping and liking,
 * saving behind a storage permission request, watermarking for users without the no-watermark
 * subscription, and sharing through the file provider. openPagerAt opens the "Success" category,
 * waits for its four quotes, taps one and keeps the fragment the host shows; page finds a view on
 * the pager's current page. Downloads land in the helper's public directory as quote_<id>.png, and
 * purchases are reset after each test.
 */
package com.example.mymac.myapplication.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchases;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.activity.QuotesListActivity;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DFLikedQuotesTest {
    /**
     * Both storage permissions in the order the app requests them; assertArrayEquals also checks
     * that order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private QuotesListActivity host;
    private DF_Liked_Quotes pager;

    /** The "Success" category (quotes 33-36) from its list, with the quote at position tapped. */
    private void openPagerAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesListActivity.class);
        intent.putExtra("CatID", 5);
        intent.putExtra("CatName", "Success");
        host = Robolectric.buildActivity(QuotesListActivity.class, intent).setup().get();
        // The list fills off the main thread, so the test waits for all four items instead of
        // idling once.
        Waits.until("the quotes", () -> host.items.size() == 4);
        // List position p holds quote 33+p, so position 1 is quote 34.
        host.binding.rvQuoteList.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The fragment the host keeps once the tapped quote opens it.
        pager = host.likedQuotesFragment;
    }

    private View page(int id) {
        RecyclerView list = pager.binding.rvLikedQuotes;
        // Reads from the page at the pager's current position; that page must be laid out, or the
        // holder is null.
        return list.findViewHolderForAdapterPosition(pager.currentPosition).itemView.findViewById(id);
    }

    private static File downloaded(String fileName) {
        return new File(StorageAdHelper.getPublicDownloadedDirectory(RuntimeEnvironment.getApplication()), fileName);
    }

    private static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    @After
    public void ownNothing() {
        // Purchases state is static; giving the subs type no products stops a purchase in one test
        // from reaching the next.
        Purchases.own("subs");
    }

    @Test
    public void swipingGoesToTheNextQuoteAndLikesAreKept() {
        openPagerAt(1);
        page(R.id.iv_like).performClick();
        // Liking quote 34 stores its id.
        assertEquals(Arrays.asList(34), AppPrefs.getLikedQuotes(host));

        pager.binding.rvLikedQuotes.smoothScrollToPosition(2);
        // The smooth scroll finishes over several frames, so the test waits until the pager
        // reports page 2.
        Waits.until("the next page", () -> pager.currentPosition == 2);
        page(R.id.iv_like).performClick();
        assertEquals(Arrays.asList(34, 35), AppPrefs.getLikedQuotes(host));
        // A second tap on the same page removes the like, leaving only 34.
        page(R.id.iv_like).performClick();
        assertEquals(Arrays.asList(34), AppPrefs.getLikedQuotes(host));

        pager.binding.ivBack.performClick();
        ShadowLooper.idleMainLooper();
        // The back button hides the pager fragment.
        assertFalse(host.likedFragmentShown);
    }

    @Test
    public void savingAsksForStorageThenDownloadsAndWatermarksForUnpaidUsers() throws IOException {
        openPagerAt(0);
        page(R.id.iv_save).performClick();
        // Without the permission, the tap only asks for it and writes nothing.
        assertArrayEquals(STORAGE, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertFalse(downloaded("quote_33.png").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not answer the request itself, so the grant is fed to the host by hand
        // with the helper's request code.
        host.onRequestPermissionsResult(StorageAdHelper.storagePermissionRequestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A progress dialog stays up until the download finishes.
        Waits.until("the download", () -> !progress.isShowing());

        assertEquals("Download successful", ShadowToast.getTextOfLatestToast());
        File file = downloaded("quote_33.png");
        // The saved file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        byte[] saved = bytes(file);
        assertEquals((byte) 0xFF, saved[0]); // re-encoded as JPEG with the watermark drawn on it
        assertEquals((byte) 0xD8, saved[1]);

        page(R.id.iv_save).performClick();
        // Saving a quote already on disk downloads nothing and says so.
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidUserSavesTheImageAsServed() throws IOException {
        // Owning sub_remove_wm makes the app save the image unchanged.
        Purchases.own("subs", "sub_remove_wm");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        openPagerAt(0);
        page(R.id.iv_save).performClick();
        Waits.until("the download", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The saved file equals the served q1.png byte for byte, with no re-encoding.
        assertArrayEquals(bytes(new File("stubs/quoteserver/images/q1.png")), bytes(downloaded("quote_33.png")));
    }

    @Test
    public void sharingSendsTheDownloadedImageThroughTheFileProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        openPagerAt(1);
        page(R.id.iv_share).performClick();
        // The chooser starts only after the download, so the test waits for it.
        Waits.until("the chooser", () -> shadowOf(host).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image URI comes from the app's FileProvider at <package>.provider and is mapped
        // under external_files.
        assertEquals(host.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("/external_files/Download/Motivational Quotes/Downloaded - Motivational Quotes/quote_34.png", uri.getPath());
        // Sharing also leaves the downloaded file in place.
        assertTrue(downloaded("quote_34.png").exists());
    }
}
