/*
 * Exercises the downloaded-quotes screen against real files placed in the public downloaded
 * directory. Each file is copied from a stub image and given a chosen modification time. open
 * builds the activity and waits until both the quote list and the RecyclerView hold the expected
 * count, and openPage taps a row and returns the matching page of the detail dialog. The tests
 * check ordering, sharing through a content URI, and what deleting does to the disk, the media
 * scanner, the list, the dialog and the empty state.
 */
package com.example.mymac.myapplication.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.helper.StorageAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadedQuotesActivityTest {

    /** A quote image as the save job leaves it in the downloaded folder. */
    private static File saved(String name, long modified) throws IOException {
        // The stub image path is relative to the working directory. Files.copy without a replace
        // option throws if the target already exists, so each name may be saved only once per
        // test.
        File file = new File(StorageAdHelper.getPublicDownloadedDirectory(RuntimeEnvironment.getApplication()), name);
        Files.copy(new File("stubs/quoteserver/images/q1.png").toPath(), file.toPath());
        // The modification time drives the order: quote_2 at 2,000,000 ms is newer than quote_1 at
        // 1,000,000 ms.
        file.setLastModified(modified);
        return file;
    }

    private static DownloadedQuotesActivity open(int count) {
        DownloadedQuotesActivity activity = Robolectric.buildActivity(DownloadedQuotesActivity.class).setup().get();
        // Both counts are checked because the data list can be full before the RecyclerView has
        // laid out the same number of child rows.
        Waits.until("the saved quotes", () -> activity.quotes.size() == count && activity.binding.downloadedQuotesList.getChildCount() == count);
        return activity;
    }

    /** Taps the row at position and returns the detail pager's page for it. */
    private static View openPage(DownloadedQuotesActivity activity, int position) {
        activity.binding.downloadedQuotesList.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView pager = activity.createdQuotesFragment.getDialog().findViewById(R.id.rv_created_quotes);
        // The pager must hold every quote, so a list position maps to the same pager position.
        assertEquals(activity.quotes.size(), pager.getAdapter().getItemCount());
        return pager.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSavedQuotesNewestFirstAndSharesTheOneOpened() throws IOException {
        saved("quote_1.png", 1000000L);
        saved("quote_2.png", 2000000L);
        DownloadedQuotesActivity activity = open(2);
        assertEquals(View.GONE, activity.binding.noDownloadedLayout.getVisibility());

        // With the newest first, position 1 is the older quote_1.png, so sharing it proves the
        // opened page matches the tapped row.
        openPage(activity, 1).findViewById(R.id.iv_img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the ACTION_SEND intent, which carries the
        // image in EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is exposed through a content provider whose authority is the package name plus
        // ".provider", not through a raw file path.
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("quote_1.png", uri.getLastPathSegment());
    }

    @Test
    public void deletingRemovesTheFileAndItsRowThenTheEmptyStateLeadsHome() throws IOException {
        File file = saved("quote_1.png", 1000000L);
        DownloadedQuotesActivity activity = open(1);
        openPage(activity, 0).findViewById(R.id.iv_img_delete).performClick();
        // The dialog is captured before confirming, so the isAdded check below refers to the
        // dialog that was open when the quote was deleted.
        DialogFragment pager = activity.createdQuotesFragment;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(file.exists());
        // The deleted path must be handed to the media scanner, which the shadow records in its
        // saved paths.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        assertEquals(0, activity.quotes.size());
        // Removing the last quote must also dismiss the detail dialog.
        assertFalse(pager.isAdded());
        assertEquals(View.VISIBLE, activity.binding.noDownloadedLayout.getVisibility());

        activity.binding.backToHomeCard.performClick();
        // The home button finishes this screen; no new activity is started for it.
        assertTrue(activity.isFinishing());
    }
}
