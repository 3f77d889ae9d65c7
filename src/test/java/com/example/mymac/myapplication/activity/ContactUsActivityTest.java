/*
 * Drives ContactUsActivity under Robolectric through four outcomes: a valid message reaching the
 * quote server, field errors shown one field at a time, the offline toast, and a message the
 * server fails to take. Each test fills the four fields and clicks submit through fill, then reads
 * the TextInputLayout errors, the latest toast, or the JSON lines the server appends to the file
 * named by the quotes.contact.file property. Waits.until runs the main looper while the reply
 * arrives from another thread.
 */
package com.example.mymac.myapplication.activity;

import android.widget.EditText;

import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    /**
     * Sets all four fields before clicking, so each call replaces whatever an earlier call left in
     * the form.
     */
    private static void fill(ContactUsActivity activity, String name, String email, String whatsapp, String message) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_wa_no)).setText(whatsapp);
        ((EditText) activity.findViewById(R.id.et_message)).setText(message);
        activity.findViewById(R.id.cv_submit).performClick();
    }

    /**
     * Returns null when the layout's error is switched off, so a cleared error reads as null
     * instead of as the last message.
     */
    private static CharSequence error(ContactUsActivity activity, int inputLayout) {
        TextInputLayout layout = activity.findViewById(inputLayout);
        return layout.isErrorEnabled() ? layout.getError() : null;
    }

    /** The line the quote server recorded for the message from this name, or null. */
    private static JsonObject recorded(String name) {
        // Each line of the file is one JSON object; the first whose name matches is returned, and
        // a file not yet created counts as nothing recorded.
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("quotes.contact.file")), StandardCharsets.UTF_8)) {
                JsonObject message = JsonParser.parseString(line).getAsJsonObject();
                if (name.equals(message.get("name").getAsString())) return message;
            }
        } catch (IOException notYetWritten) {
            return null;
        }
        return null;
    }

    @Test
    public void validMessageIsPostedWithThePurchaseStatusAndTheScreenCloses() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The nanoTime suffix makes the name unique, so lines left in the file by earlier runs
        // cannot match.
        String name = "Tester " + System.nanoTime();
        fill(activity, name, "tester@example.com", "12345", "Please add more quotes");

        // The record and the toast come by separate paths, so each is waited for on its own.
        Waits.until("the recorded message", () -> recorded(name) != null);
        Waits.until("the server's reply", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Message sent. Our staff will respond you soon!", ShadowToast.getTextOfLatestToast());
        // An emptied name field shows the form was reset after the server accepted the message.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        JsonObject message = recorded(name);
        assertEquals("tester@example.com", message.get("email").getAsString());
        assertEquals("12345", message.get("whatsapp_no").getAsString());
        assertEquals("Please add more quotes", message.get("message").getAsString());
        // preference_json must equal what AppPrefs.getPremiumStatusJson gives for the same
        // context.
        assertEquals(AppPrefs.getPremiumStatusJson(activity), message.get("preference_json").getAsString());

        // Advancing the clock one second gives a posted close time to run before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrMalformedFieldsAreFlaggedInOrder() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Each step fixes the field flagged last, so the error moves along in order: name, then
        // email, then message.
        fill(activity, "", "", "", "");
        assertEquals("Please enter your name!", error(activity, R.id.til_name).toString());

        fill(activity, "Ann", "", "", "");
        assertNull(error(activity, R.id.til_name));
        assertEquals("Please enter email address!", error(activity, R.id.til_email).toString());

        // "ann@" is not empty but fails the address check, so the second email message replaces
        // the first.
        fill(activity, "Ann", "ann@", "", "");
        assertEquals("Please enter valid email address!", error(activity, R.id.til_email).toString());

        // The WhatsApp number may stay empty; the message may not.
        fill(activity, "Ann", "ann@example.com", "", "");
        assertNull(error(activity, R.id.til_email));
        assertEquals("Please enter message!", error(activity, R.id.til_message).toString());
        // No toast at all: validation stops the submit before any network check or request.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheConnectionMessageAndKeepsTheForm() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Taken offline after setup, so the connection check is the one made at submit time.
        Network.setOnline(false);
        fill(activity, "Offline tester", "tester@example.com", "", "Hello");

        // The toast is there at once, with no wait, and the typed message stays in the form.
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
        // Even after a second the screen stays open, unlike the success path.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void messageTheServerFailsToTakeIsReportedAndTheFormKept() {
        // A folder where the server keeps its record makes it fail to take the message.
        File record = new File(System.getProperty("quotes.contact.file"));
        // The record file, if present, is moved aside and an empty directory takes its name; moved
        // tells whether there is a file to bring back.
        File aside = new File(record.getPath() + ".aside");
        boolean moved = record.renameTo(aside);
        assertTrue(record.mkdir());
        try {
            ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
            fill(activity, "Unlucky tester", "tester@example.com", "", "Hello");
            Waits.until("the server's reply", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Message could not be sent. Please try again!", ShadowToast.getTextOfLatestToast());
            assertEquals("Hello", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertFalse(activity.isFinishing());
        } finally {
            // Runs even when an assertion fails: delete removes the empty directory and the moved
            // file goes back, so later tests find the record as before.
            record.delete();
            if (moved) aside.renameTo(record);
        }
    }
}
