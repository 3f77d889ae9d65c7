/*
 * Receives push messages and turns those of type quote_of_the_day into a system notification that
 * opens QuoteNotificationActivity. Nothing happens while the app's notification preference is off.
 * Otherwise every message is logged to analytics, and showQuoteNotification builds the launch
 * intent according to MyApplication.isForeground. It then re-serialises the quote into an extra,
 * creates the "Quote" channel on Android 8 and later, and posts under a fixed tag and id.
 */
package com.example.mymac.myapplication.fcm;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.example.mymac.myapplication.MyApplication;
import com.example.mymac.myapplication.activity.QuoteNotificationActivity;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        if (AppPrefs.isNotificationOn(getApplicationContext())) {
            Log.d("notification_type", remoteMessage.getData() + "");
            Map<String, String> data = remoteMessage.getData();
            // Concatenating with "" turns a missing key into the string "null" instead of null.
            // For example, a message without a color key gives color "null", which the builder
            // below tests for.
            String title = data.get("title") + "";
            String body = data.get("body") + "";
            String color = data.get("color") + "";
            String type = data.get("notification_type") + "";
            String quoteObject = data.get("data") + "";

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("mq_notification_received", "mq_notification_received");
            mFirebaseAnalytics.logEvent("mq_notification_received", bundle);
            // The comparison ignores case. Any other type is logged above but shows nothing.
            if (type.equalsIgnoreCase("quote_of_the_day")) {
                showQuoteNotification(getApplicationContext(), title, body, color, quoteObject);
            }
        }

    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

    }

    private void showQuoteNotification(Context context, String title, String body, String color, String quoteObject) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        PendingIntent pendingIntent;

        // This static flag is set to false for every quote notification, whether or not the user
        // opens it.
        AppOpenManager.canShowAd = false;
        Log.d("notification_type", MyApplication.isForeground + "");
        Intent intent;
        // In the foreground, CLEAR_TOP is added so an existing QuoteNotificationActivity in the
        // task is reused, with the activities above it closed. In the background, the flags are
        // replaced with NEW_TASK and CLEAR_TASK so the activity starts a fresh task.
        if (MyApplication.isForeground) {
            intent = new Intent(getApplicationContext(), QuoteNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(getApplicationContext(), QuoteNotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        intent.putExtra("isNotification", true);
        // Gson keeps only the fields Quote declares. If the data key was missing, quoteObject is
        // "null", the Quote is null and the extra becomes the string "null".
        Quote quote = new Gson().fromJson(quoteObject, Quote.class);
        intent.putExtra("quote_object", new Gson().toJson(quote));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a mutability flag. The fixed request code 132 makes
            // every notification share one PendingIntent slot, which each push updates.
            pendingIntent = PendingIntent.getActivity(context, 1 + 131, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 1 + 131, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // The water sound by its resource id; public.xml keeps that id fixed.
        Uri defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.water);
        // Once a channel exists, creating it again does not change its sound or importance. These
        // settings therefore apply only where "Quote" was not yet created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Quote", "Quote of the day", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Show quote of the day every user");
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Quote")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(color.equals("null") ? NotificationCompat.COLOR_DEFAULT : Color.parseColor(color))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        if (manager != null) {
            // The fixed tag "Quote" and id 123 make each new quote replace the one already showing
            // instead of stacking.
            manager.notify("Quote", 123, builder.build());
        }
    }
}
