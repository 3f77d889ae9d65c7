/*
 * Drives the saved-creations screen under Robolectric from start to finish. Each test that needs a
 * creation first makes one with the editor helpers, then opens CreatedQuoteActivity, waits for its
 * loading bar to hide and taps into the detail dialog. Edit and delete are checked from the detail
 * row's buttons. The empty state's button is checked to launch the editor as a first creation.
 */
package com.example.mymac.myapplication.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreatedQuoteActivityTest {

    /**
     * Runs before every test so that both storage permissions are already granted on the shadow
     * application when the editor saves and the list reads files.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Reuses CreateQuoteActivityTest's helpers in their needed order: open the editor, type quote
     * and author, then save. The returned file is what later assertions check by name or
     * existence.
     */
    private static File createOne(String quote, String author) {
        CreateQuoteActivity editor = CreateQuoteActivityTest.open(CreateQuoteActivityTest.editorIntent());
        CreateQuoteActivityTest.editText(editor, quote, author);
        return CreateQuoteActivityTest.saveCreation(editor);
    }

    private static CreatedQuoteActivity openCreations() {
        CreatedQuoteActivity creations = Robolectric.buildActivity(CreatedQuoteActivity.class).setup().get();
        // The list fills in the background, so the progress bar turning GONE is the signal that
        // loading is done and rows can be queried.
        Waits.until("the created images", () -> creations.binding.pbLoading.getVisibility() == View.GONE);
        return creations;
    }

    /** Opens the detail pager at the first creation and returns its row. */
    private static View openDetail(CreatedQuoteActivity creations) {
        RecyclerView list = creations.findViewById(R.id.rv_downloaded_quotes);
        // Precondition: exactly one creation exists, so position 0 is the file the test just
        // saved; callers must create one file before calling this.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_quotes_list).performClick();
        // Idling the main looper runs the work posted by the click, so the dialog fragment tagged
        // "CreatedQuotes" is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog detail = ((DialogFragment) creations.getSupportFragmentManager().findFragmentByTag("CreatedQuotes")).getDialog();
        RecyclerView pager = detail.findViewById(R.id.rv_created_quotes);
        // A second idle lets the pager lay out its rows; before that, the view holder at position
        // 0 may not exist yet.
        ShadowLooper.idleMainLooper();
        return pager.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void editFromTheDetailReopensTheEditorWithItsState() {
        File saved = createOne("Edit me later", "Author");
        CreatedQuoteActivity creations = openCreations();
        openDetail(creations).findViewById(R.id.iv_img_edit).performClick();
        ShadowLooper.idleMainLooper();
        // The shadow records the started intent instead of launching it, so the edit request can
        // be inspected here.
        Intent edit = shadowOf(creations).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isEdited", false));
        // The editor is told which creation it edits by file name under "FileName", alongside
        // isEdited set to true.
        assertEquals(saved.getName(), edit.getStringExtra("FileName"));

        // Feeding the recorded intent back into the editor checks the round trip: the title
        // becomes "Edit Quote" and both fields come back from the saved creation.
        CreateQuoteActivity editor = CreateQuoteActivityTest.open(edit);
        assertEquals("Edit Quote", editor.binding.toolbarCustom.tvAppTitle.getText().toString());
        assertEquals("Edit me later", editor.quoteText.getText().toString());
        assertEquals("Author", editor.authorText.getText().toString());
    }

    @Test
    public void deleteFromTheDetailRemovesTheFileAndShowsTheEmptyState() {
        // An empty author gives a creation that holds only a quote.
        File saved = createOne("Delete me", "");
        CreatedQuoteActivity creations = openCreations();
        openDetail(creations).findViewById(R.id.iv_img_delete).performClick();
        // Delete asks for confirmation first; tapping yes on the latest dialog confirms, and the
        // idle lets the removal and list refresh finish before asserting.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.ll_no_downloaded_item).getVisibility());
    }

    @Test
    public void emptyStateStartsAFirstCreation() {
        // No creation is made, so the list loads empty and the no-items layout must already be
        // visible.
        CreatedQuoteActivity creations = openCreations();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.ll_no_downloaded_item).getVisibility());
        creations.findViewById(R.id.cv_back_to_home).performClick();
        ShadowLooper.idleMainLooper();
        Intent create = shadowOf(creations).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), create.getComponent().getClassName());
        // The editor must be flagged as a first creation, which tells this launch apart from the
        // edit path and its isEdited flag.
        assertTrue(create.getBooleanExtra("isFirstCreation", false));
    }
}
