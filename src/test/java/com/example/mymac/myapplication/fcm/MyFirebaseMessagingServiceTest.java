/*
 * Robolectric tests of the push handler for quote-of-the-day messages. A matching message posts a
 * notification on the "Quote" channel, and tapping it opens QuoteNotificationActivity with the
 * quote as JSON. Other message types, and notifications turned off in settings, post nothing. push
 * builds the data a push would carry and calls onMessageReceived on a freshly created service;
 * shown and tapIntent read the result back from the shadow NotificationManager and the
 * notification's PendingIntent.
 */
package com.example.mymac.myapplication.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.example.mymac.myapplication.activity.QuoteNotificationActivity;
import com.example.mymac.myapplication.activity.SettingsActivity;
import com.example.mymac.myapplication.model.Quote;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Quote 1 of the quote server stand-in, as the push's data carries it. */
    public static String serverQuoteJson() {
        // Turns the ".../api/v4/" part of the quotes.api.url system property into ".../images/",
        // so the image address is ".../images/q1.png".
        String images = System.getProperty("quotes.api.url").replace("api/v4/", "images/");
        return "{\"id\":1,\"imageUrl\":\"" + images + "q1.png\",\"fileName\":\"quote_1.png\","
                + "\"width\":\"120\",\"height\":\"160\",\"watermark\":1}";
    }

    /** Does the push host's part: hands a message with this data to the app's service. */
    public static void push(String type, String color, String quoteJson) {
        Bundle data = new Bundle();
        data.putString("notification_type", type);
        data.putString("title", "Quote of the day");
        data.putString("body", "Tap to see today's quote");
        // Without a colour the key is left out entirely, which the no-colour test relies on.
        if (color != null) data.putString("color", color);
        data.putString("data", quoteJson);
        // Robolectric builds and creates the service, and onMessageReceived is then called on it
        // directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up by tag "Quote" and id 123; null when nothing was posted under
        // them.
        return shadowOf(manager).getNotification("Quote", 123);
    }

    /** The intent that tapping the shown notification starts. */
    public static Intent tapIntent() {
        // The shadow PendingIntent keeps the intent it was made with.
        return shadowOf(shown().contentIntent).getSavedIntent();
    }

    @Test
    public void quoteOfTheDayShowsANotificationThatOpensTheQuote() {
        push("quote_of_the_day", "#FF5722", serverQuoteJson());

        Notification notification = shown();
        assertEquals("Quote", notification.getChannelId());
        assertEquals(Color.parseColor("#FF5722"), notification.color);
        assertEquals("Quote of the day", notification.extras.getString(Notification.EXTRA_TITLE));
        String sound = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.water;
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound is set on the channel, not on the notification, so it is read from the
        // channel.
        assertEquals(sound, manager.getNotificationChannel("Quote").getSound().toString());

        Intent tap = tapIntent();
        assertEquals(QuoteNotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isNotification", false));
        Quote quote = new Gson().fromJson(tap.getStringExtra("quote_object"), Quote.class);
        assertEquals(1, quote.getId());
        assertEquals("quote_1.png", quote.getFileName());

        // A second push, the first left unopened: its tap opens the second quote.
        push("quote_of_the_day", "#FF5722", serverQuoteJson().replace("\"id\":1", "\"id\":2"));
        // Because the tag and id are the same, the second post replaces the first, and its tap
        // intent carries quote 2.
        assertEquals(2, new Gson().fromJson(tapIntent().getStringExtra("quote_object"), Quote.class).getId());
    }

    @Test
    public void aMessageWithoutAColourStillShowsTheNotification() {
        push("quote_of_the_day", null, serverQuoteJson());
        // With no colour given, the notification keeps the default colour.
        assertEquals(NotificationCompat.COLOR_DEFAULT, shown().color);
    }

    @Test
    public void otherMessagesAndSwitchedOffNotificationsShowNothing() {
        // A type other than quote_of_the_day posts nothing.
        push("news", "#FF5722", serverQuoteJson());
        assertNull(shown());

        // The user turns notifications off in the settings screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicking the switch turns notifications off, so a matching push then posts nothing.
        settings.findViewById(R.id.switch_notification).performClick();
        push("quote_of_the_day", "#FF5722", serverQuoteJson());
        assertNull(shown());
    }
}
