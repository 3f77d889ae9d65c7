/*
 * Exercises CreateQuoteActivity, the quote editor, end to end under Robolectric: opening it from
 * the home screen and from shared images, changing the text through EditQuoteTextActivity,
 * dragging, pinching and double-tapping the canvas, the style, colour, tint, shadow and background
 * panels, the watermark tools, and saving or sharing the rendered picture. open waits until the
 * background drawable is set before returning, so each test starts from a drawn canvas. Checks
 * read the editor's fields and StorageAdHelper's static fields directly, alongside views, dialogs,
 * preferences, the database and the files written to the public created folder. Results of started
 * activities are fed back by hand with receiveResult where a test needs them.
 */
package com.example.mymac.myapplication.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchases;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.GradientBackgroundDrawable;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateQuoteActivityTest {

    /**
     * Both storage permissions are granted before each test, so the editor's reads and writes of
     * pictures run without a permission request.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static CreateQuoteActivity open(Intent intent) {
        CreateQuoteActivity editor = Robolectric.buildActivity(CreateQuoteActivity.class, intent).setup().get();
        // The background can arrive from another thread, so the looper is run until ivBack has a
        // drawable; the further 600 ms lets delayed UI work settle before the test acts.
        Waits.until("the background", () -> editor.binding.ivBack.getDrawable() != null);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return editor;
    }

    static Intent editorIntent() {
        // isFromHome is the extra both home entry points send, as the first test checks, so
        // editors opened this way start as a new quote from home.
        return new Intent(RuntimeEnvironment.getApplication(), CreateQuoteActivity.class).putExtra("isFromHome", true);
    }

    @Test
    public void createButtonOnHomeAndInTheDrawerOpensTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both entry points, the home button and the drawer item, must start the editor with
        // isFromHome set to true.
        main.findViewById(R.id.ib_edit_quote).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFromHome", false));

        CreateQuoteActivity editor = open(started);
        assertNotNull(editor.binding.ivBack.getDrawable());

        main.findViewById(R.id.ll_create_quotes).performClick();
        ShadowLooper.idleMainLooper();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFromHome", false));
    }

    @Test
    public void newQuotesAlternateBetweenSampleImageAndGradient() {
        open(editorIntent());
        // Two fresh openings in a row give flagC false and then true, the alternation the test
        // name describes.
        assertEquals(false, StorageAdHelper.flagC);
        open(editorIntent());
        assertEquals(true, StorageAdHelper.flagC);
    }

    @Test
    public void sharedImageBecomesTheBackground() throws Exception {
        // A 40x60 picture has height/width 1.5, so a background with that ratio shows the shared
        // picture was used.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), CreateQuoteActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        Bitmap shown = open(send).bitmap;
        assertEquals(1.5, shown.getHeight() / (double) shown.getWidth(), 0.02);

        // The same file goes through ACTION_VIEW with data as well as ACTION_SEND with
        // EXTRA_STREAM, and both must keep the 1.5 ratio.
        Intent view = new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), CreateQuoteActivity.class)
                .setData(Uri.fromFile(image));
        shown = open(view).bitmap;
        assertEquals(1.5, shown.getHeight() / (double) shown.getWidth(), 0.02);
    }

    /**
     * Opens the text editor through llItem1, types the quote and author, confirms, then idles the
     * main looper so the work posted by the done button runs before the caller checks the editor.
     */
    static void editText(CreateQuoteActivity editor, String quote, String author) {
        editor.binding.llItem1.performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditQuoteTextActivity.class.getName(), started.getComponent().getClassName());
        EditQuoteTextActivity textEditor = Robolectric.buildActivity(EditQuoteTextActivity.class, started).setup().get();
        ((EditText) textEditor.findViewById(R.id.et_quote_text)).setText(quote);
        ((EditText) textEditor.findViewById(R.id.et_quote_by)).setText(author);
        textEditor.findViewById(R.id.iv_done_quote_change).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editedTextComesBackAndIsKeptAsRecentQuote() {
        CreateQuoteActivity editor = open(editorIntent());
        editText(editor, "Keep going", "Me");
        assertEquals("Keep going", editor.quoteText.getText().toString());
        assertEquals("Me", editor.authorText.getText().toString());
        // The typed text must also be in the recent-quotes table.
        assertEquals("Keep going", new QuoteDatabaseHelper(editor).getRecentQuotes(1).get(0).getText());
    }

    @Test
    public void emptyTextBringsBackThePlaceholderAndKeepsNoRecentQuote() {
        CreateQuoteActivity editor = open(editorIntent());
        editText(editor, "", "");
        // Empty text brings back the placeholder shown on a new canvas, and nothing is written to
        // recent quotes.
        assertEquals("Double tap to edit", editor.quoteText.getText().toString());
        assertTrue(new QuoteDatabaseHelper(editor).getRecentQuotes(1).isEmpty());
    }

    /**
     * Builds a one-pointer event at (x, y), view-relative, with downTime 0, and dispatches it
     * straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    /**
     * A down then an up at one point: controls that react to touches instead of clicks see one
     * press and stop at the up.
     */
    private static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    @Test
    public void dragMovesTheQuoteAndDoubleTapOpensTheTextEditor() {
        CreateQuoteActivity editor = open(editorIntent());
        float startX = editor.contentLayout.getX();
        // A drag 30 px right and 20 px down on the canvas; contentLayout's x must move by the same
        // 30.
        touch(editor.canvasLayout, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor.canvasLayout, MotionEvent.ACTION_MOVE, 130, 120);
        touch(editor.canvasLayout, MotionEvent.ACTION_UP, 130, 120);
        assertEquals(startX + 30, editor.contentLayout.getX(), 0.5f);
        assertEquals(true, StorageAdHelper.flagA);
        // A drag is no tap, so no activity may start; the drag also leaves flagA true.
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Down, up, down at one spot in quick succession make a double tap; the second down is
        // enough to start the text editor.
        touch(editor.canvasLayout, MotionEvent.ACTION_DOWN, 50, 50);
        touch(editor.canvasLayout, MotionEvent.ACTION_UP, 50, 50);
        touch(editor.canvasLayout, MotionEvent.ACTION_DOWN, 50, 50);
        assertEquals(EditQuoteTextActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void styleTabsSetSizeAlignmentRotationFontAndSpacing() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.ll_font_adjust_quote).performClick();
        ShadowLooper.idleMainLooper();
        // The panel is a DialogFragment tagged FontStyle, and its dialog holds the controls.
        Dialog panel = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("FontStyle")).getDialog();

        float size = editor.quoteText.getTextSize();
        press(panel.findViewById(R.id.iv_font_adjust_increase));
        // One press adds 1 px to the quote size and keeps the author at half of it: a 40 px quote
        // becomes 41 and the author 20.5.
        assertEquals(size + 1, editor.quoteText.getTextSize(), 0.01f);
        assertEquals((size + 1) / 2, editor.authorText.getTextSize(), 0.01f);
        panel.findViewById(R.id.iv_right_align).performClick();
        // The mask drops the vertical bits, so only the horizontal alignment is compared.
        assertEquals(Gravity.END, editor.quoteText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        ((SeekBar) panel.findViewById(R.id.sb_frame_rotation)).setProgress(30);
        // After progress 30 the frame's rotation must be six times StorageAdHelper.textAlphaA.
        assertEquals(6 * StorageAdHelper.textAlphaA, editor.contentLayout.getRotation(), 0.01f);

        ViewPager tabs = panel.findViewById(R.id.vp_font_style_tabs);
        tabs.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView fonts = panel.findViewById(R.id.rv_font_type);
        // Position 2 is the third font; its row is touched down and up on the RecyclerView, not
        // clicked with performClick, since the list reacts to touches on itself.
        View font = fonts.findViewHolderForAdapterPosition(2).itemView;
        touch(fonts, MotionEvent.ACTION_DOWN, font.getX() + 5, font.getY() + 5);
        touch(fonts, MotionEvent.ACTION_UP, font.getX() + 5, font.getY() + 5);
        // The choice is kept in the MP preferences: FontID holds the position and Fonts the asset
        // path, "fonts/" plus the file name.
        assertEquals(2, editor.getSharedPreferences("MP", 0).getInt("FontID", -1));
        assertEquals("fonts/" + editor.fontList.get(2).getFontFile(), editor.getSharedPreferences("MP", 0).getString("Fonts", ""));

        tabs.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // Line spacing is compared with its value before the press, so one press must add exactly
        // 1.
        float lineSpacing = editor.quoteText.getLineSpacingExtra();
        press(panel.findViewById(R.id.iv_line_space_increase));
        assertEquals(lineSpacing + 1, editor.quoteText.getLineSpacingExtra(), 0.01f);
        press(panel.findViewById(R.id.iv_letter_increase));
        // One press leaves letter spacing at 0.01 em.
        assertEquals(0.01f, editor.quoteText.getLetterSpacing(), 0.001f);
    }

    @Test
    public void paletteHueOpacityAndTintApplyToTheQuote() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.ll_text_colors).performClick();
        ShadowLooper.idleMainLooper();
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView palette = colours.findViewById(R.id.rv_color_palates);
        // Palette position 3 matches StorageAdHelper.selectedIds.get(3), so that colour must reach
        // both the quote text and StorageAdHelper.textColor.
        palette.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        int picked = StorageAdHelper.selectedIds.get(3);
        assertEquals(picked, editor.quoteText.getCurrentTextColor());
        assertEquals(picked, StorageAdHelper.textColor);

        View hue = colours.findViewById(R.id.hue_picker);
        // A touch a third of the way across the hue picker gives another colour, which then
        // replaces the palette one in both places.
        touch(hue, MotionEvent.ACTION_DOWN, hue.getWidth() / 3f, hue.getHeight() / 2f);
        touch(hue, MotionEvent.ACTION_UP, hue.getWidth() / 3f, hue.getHeight() / 2f);
        assertNotEquals(picked, editor.quoteText.getCurrentTextColor());
        assertEquals(editor.quoteText.getCurrentTextColor(), StorageAdHelper.textColor);

        View opacity = colours.findViewById(R.id.opacity_bar);
        touch(opacity, MotionEvent.ACTION_DOWN, opacity.getWidth() / 2f, opacity.getHeight() / 2f);
        touch(opacity, MotionEvent.ACTION_UP, opacity.getWidth() / 2f, opacity.getHeight() / 2f);
        // A touch in the middle of the opacity bar leaves marginA above 0.
        assertTrue(StorageAdHelper.marginA > 0);

        editor.findViewById(R.id.ll_quote_tint).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sb_quote_tint)).setProgress(100);
        // Tint progress 100 becomes the alpha of a black ColorDrawable on viewSpacer, argb(100, 0,
        // 0, 0).
        assertEquals(Color.argb(100, 0, 0, 0), ((ColorDrawable) editor.binding.viewSpacer.getBackground()).getColor());
    }

    /**
     * Scrolls the sample strip to its first or last item so that row is laid out, since
     * findViewHolderForAdapterPosition gives null for rows without a view, then clicks it.
     */
    private static void clickStripItem(CreateQuoteActivity editor, boolean last) {
        RecyclerView strip = editor.findViewById(R.id.rv_sample_images);
        // In these tests the first item opens the colour picker and the last one the gallery
        // chooser.
        int position = last ? strip.getAdapter().getItemCount() - 1 : 0;
        strip.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stripColourOrGradientAtARatioBecomesTheBackground() {
        CreateQuoteActivity editor = open(editorIntent());
        clickStripItem(editor, false);
        Dialog picker = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("color_picker")).getDialog();
        assertTrue(picker.isShowing());
        // A letter that is no hex digit, typed in the gradient's colour field, is left alone.
        ((EditText) picker.findViewById(R.id.et_left_hash_code)).setText("G");
        // showCropBackgroundDialog is then called directly with palette colour 1 instead of going
        // on through the picker.
        int colour = StorageAdHelper.selectedIds.get(1);
        editor.showCropBackgroundDialog(colour);
        // ll_wa_crop must give a background with width/height 0.8 and set flagB; ll_insta_crop
        // below gives 16:9 and sets flagC.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wa_crop).performClick();
        // bitmap is cleared before each wait, so the wait ends on the new background and not on
        // the old one.
        editor.bitmap = null;
        Waits.until("the colour background", () -> editor.bitmap != null);

        assertEquals(true, StorageAdHelper.flagB);
        assertEquals(0.8, editor.bitmap.getWidth() / (double) editor.bitmap.getHeight(), 0.02);

        // A gradient from the first colour pair, running left to right.
        editor.showBackgroundDialog(new GradientBackgroundDrawable(0, StorageAdHelper.selectedColorPairs.get(0), GradientDrawable.Orientation.LEFT_RIGHT));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_insta_crop).performClick();
        editor.bitmap = null;
        Waits.until("the gradient background", () -> editor.bitmap != null);
        assertEquals(true, StorageAdHelper.flagC);
        assertEquals(16 / 9.0, editor.bitmap.getWidth() / (double) editor.bitmap.getHeight(), 0.05);
    }

    @Test
    public void galleryImageIsCroppedIntoTheBackground() throws Exception {
        CreateQuoteActivity editor = open(editorIntent());
        clickStripItem(editor, true);
        // The last strip item starts a chooser for a result; the test feeds that result back
        // itself below.
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File image = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file is handed over as a content URI from the app's ".provider" FileProvider.
        Uri picked = FileProvider.getUriForFile(editor, editor.getPackageName() + ".provider", image);
        // The JVM keeps FileDescriptor closed to reflection, so the provider's file is handed over as a stream.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(image);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // receiveResult gives the chooser's result to the editor, which then starts UCropActivity
        // for a result.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // Reaches the view the test clicks to end cropping through the view tree: content root,
        // its first child, then the second child of that child's first group.
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();
        editor.bitmap = null;
        // The cropper's own result code and intent go back to the editor, which shows the cropped
        // picture; the 300x100 source gives width/height 3.
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Waits.until("the cropped background", () -> editor.bitmap != null);
        assertEquals(3.0, editor.bitmap.getWidth() / (double) editor.bitmap.getHeight(), 0.05);
    }

    @Test
    public void shadowBarsSetBlurAndOffset() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.ll_quote_shadow).performClick();
        ShadowLooper.idleMainLooper();
        Dialog panel = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Shadow")).getDialog();
        ((SeekBar) panel.findViewById(R.id.sb_blur_shadow)).setProgress(50);
        ((SeekBar) panel.findViewById(R.id.sb_left_right_shadow)).setProgress(49);
        assertEquals(5f, editor.quoteText.getShadowRadius(), 0.01f);
        assertEquals(2f, editor.quoteText.getShadowDx(), 0.01f);
        assertEquals(5f, editor.authorText.getShadowRadius(), 0.01f);
    }

    @Test
    public void watermarkTextIsEditedAndPlaced() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.iv_watermark).performClick();
        // The watermark button swaps in the watermark toolbar and its options bar.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_wm_toolbar).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_add_wm_options).getVisibility());

        editor.findViewById(R.id.ll_edit_wm).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.et_wm_text)).setText("@my_quotes");
        textDialog.findViewById(R.id.iv_done_wm_change).performClick();
        assertEquals("@my_quotes", editor.hintText.getText().toString());
        // The edited text shows in hintText and is kept in AppPrefs.
        assertEquals("@my_quotes", AppPrefs.getWmText(editor));

        editor.findViewById(R.id.iv_add_wm_done).performClick();
        // Done brings back the normal toolbar and hides the options only after time passes, so one
        // second is advanced first.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_normal_toolbar).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rl_add_wm_options).getVisibility());
    }

    @Test
    public void watermarkDragMovesTheWatermarkBoxAndASavedCreationRestoresIt() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.iv_watermark).performClick();
        View box = editor.findViewById(R.id.ll_add_water_mark);
        View options = editor.findViewById(R.id.rl_add_wm_options);
        float boxX = box.getX(), boxY = box.getY(), optionsY = options.getY();
        // The drag runs on adContainer but moves the watermark box by the same (40, 30) and leaves
        // the options bar where it was.
        touch(editor.adContainer, MotionEvent.ACTION_DOWN, 2, 2);
        touch(editor.adContainer, MotionEvent.ACTION_MOVE, 42, 32);
        touch(editor.adContainer, MotionEvent.ACTION_UP, 42, 32);
        assertEquals(boxX + 40, box.getX(), 0.5f);
        assertEquals(boxY + 30, box.getY(), 0.5f);
        assertEquals(optionsY, options.getY(), 0.01f);

        editor.findViewById(R.id.iv_add_wm_done).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // After a save, reopening with isEdited and the saved file's name must put the box back at
        // the same coordinates.
        File saved = saveCreation(editor);
        CreateQuoteActivity again = open(editorIntent().putExtra("isEdited", true).putExtra("FileName", saved.getName()));
        assertEquals(box.getX(), again.findViewById(R.id.ll_add_water_mark).getX(), 0.01f);
        assertEquals(box.getY(), again.findViewById(R.id.ll_add_water_mark).getY(), 0.01f);
    }

    @Test
    public void shareRendersTheCreationAndSendsItThroughTheFileProvider() {
        CreateQuoteActivity editor = open(editorIntent());
        editText(editor, "Share me", "");
        // Here tv_cancel in the save dialog leads on to sharing: the picture is written to the
        // public created folder and a chooser wrapping ACTION_SEND is started.
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, and its last segment names the file written to the public
        // created folder.
        assertEquals("content", shared.getScheme());
        File[] files = new File(StorageAdHelper.getPublicCreatedDirectory(editor)).listFiles();
        assertEquals(files[0].getName(), shared.getLastPathSegment());
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeavingUnsavedChanges() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.ll_text_colors).performClick();
        Dialog colours = ShadowDialog.getLatestDialog();
        // The first back only closes the open colours dialog; the editor stays open.
        editor.onBackPressed();
        assertFalse(colours.isShowing());
        assertFalse(editor.isFinishing());

        editText(editor, "Unsaved", "");
        // With unsaved text, back shows a confirm dialog instead of closing; yes then finishes the
        // editor and leaves flagA false.
        editor.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(editor.isFinishing());
        confirm.findViewById(R.id.btn_back_yes).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(false, StorageAdHelper.flagA);
    }

    /**
     * Saves through the save dialog at the default size and returns the single file in the public
     * created folder; the assert needs that folder to hold exactly one file.
     */
    static File saveCreation(CreateQuoteActivity editor) {
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        File[] files = new File(StorageAdHelper.getPublicCreatedDirectory(editor)).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void saveWritesTheImageAndARecordForEditing() {
        CreateQuoteActivity editor = open(editorIntent());
        editText(editor, "Saved words", "");
        File saved = saveCreation(editor);
        assertTrue(saved.length() > 0);
        AdConfig record = new QuoteDatabaseHelper(editor).getEditQuote(saved.getName());
        // The editing record is looked up by the saved file's name and must hold the typed quote.
        assertEquals("Saved words", record.getQuote());
        // The default font's position names the default font, so a reopened creation keeps it.
        assertEquals("Bebas Neue Bold.ttf", editor.fontList.get(record.getFontPosition()).getFontFile());
    }

    @Test
    public void watermarkRemovalOfferStaysUntilTheSubscriptionIsOwned() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.cvWatermark).performClick();
        // Starting the upgrade without a purchase changes nothing: the watermark offer stays and
        // isRemoveWaterMark stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_in_app_premium_upgrade).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cvWatermark).getVisibility());
        assertFalse(AppPrefs.isRemoveWaterMark(editor));

        // With sub_remove_wm owned as a subscription, a newly opened editor hides cvWatermark.
        Purchases.own("subs", "sub_remove_wm");
        CreateQuoteActivity owner = open(editorIntent());
        assertEquals(View.GONE, owner.findViewById(R.id.cvWatermark).getVisibility());
    }

    @Test
    public void doubleSizeSaveWritesTwiceTheCanvasAndAnUnchangedEditIsNotSavedAgain() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        // btn_save_2_x picks double size; the saved PNG's bounds, read without decoding the
        // pixels, must be twice the canvas in both directions.
        sizes.findViewById(R.id.btn_save_2_x).performClick();
        sizes.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        File saved = new File(StorageAdHelper.getPublicCreatedDirectory(editor)).listFiles()[0];
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getAbsolutePath(), bounds);
        assertEquals(editor.canvasLayout.getWidth() * 2, bounds.outWidth);
        assertEquals(editor.canvasLayout.getHeight() * 2, bounds.outHeight);

        CreateQuoteActivity again = open(editorIntent().putExtra("isEdited", true).putExtra("FileName", saved.getName()));
        // flagA is set false so the reopened editor sees no change, and saving only shows the
        // toast.
        StorageAdHelper.flagA = false;
        again.findViewById(R.id.iv_save_created_quote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("There are no changes to save!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a two-pointer event at y 150 with the fingers at 150 - spread and 150 + spread, so
     * they are 2 * spread px apart; the pointer ids are 0 and 1.
     */
    private static void twoFingers(View view, int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 150 - spread;
        at[1].x = 150 + spread;
        at[0].y = at[1].y = 150;
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pinchResizesQuoteAndAuthorTogether() {
        CreateQuoteActivity editor = open(editorIntent());
        float size = editor.quoteText.getTextSize();
        // The first finger goes down alone; the second joins below as pointer index 1.
        touch(editor.canvasLayout, MotionEvent.ACTION_DOWN, 100, 150);
        // At spread 50 the fingers are 100 px apart; the moves widen this step by step to 200 px,
        // a pinch outward.
        twoFingers(editor.canvasLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        for (int spread = 60; spread <= 100; spread += 10) {
            twoFingers(editor.canvasLayout, MotionEvent.ACTION_MOVE, spread);
        }
        // Doubling the distance must grow the quote text by more than 10%, keep the author at half
        // of it and store the size in StorageAdHelper.textSize.
        assertTrue(editor.quoteText.getTextSize() > size * 1.1f);
        assertEquals(editor.quoteText.getTextSize() / 2, editor.authorText.getTextSize(), 0.5f);
        assertEquals(editor.quoteText.getTextSize(), StorageAdHelper.textSize, 0.01f);
    }

    @Test
    public void watermarkOpacityIsKeptAndCloseWithYesRemovesTheWatermark() {
        CreateQuoteActivity editor = open(editorIntent());
        editor.findViewById(R.id.iv_watermark).performClick();
        editor.findViewById(R.id.ll_wm_opacity).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sb_wm_opacity)).setProgress(55);
        // The opacity bar's value is kept in AppPrefs as given.
        assertEquals(55, AppPrefs.getWmOpacity(editor));

        editor.findViewById(R.id.iv_add_wm_close).performClick();
        // Closing with yes clears hintText and, after a second, brings back the normal toolbar.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_yes).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("", editor.hintText.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_normal_toolbar).getVisibility());
    }
}
