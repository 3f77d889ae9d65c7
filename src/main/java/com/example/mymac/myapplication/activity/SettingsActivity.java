/*
 * Settings screen backed by AppPrefs. Two switches store the sound and notification preferences,
 * and each change logs an analytics event. Five option rows open the privacy policy, the FAQ and
 * contact screens, a share chooser and the store page. Every row handler first plays a tap sound
 * through StorageAdHelper.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.example.mymac.myapplication.databinding.SettingsBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class SettingsActivity extends AppCompatActivity {
    Activity activity;
    SettingsBinding binding;

    private void openPrivacyPolicy() {
        // The URL comes from a string resource and opens in whichever app handles ACTION_VIEW for
        // it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_url)));
        startActivity(browserIntent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SettingsActivity.this, R.layout.activity_settings);
        activity = SettingsActivity.this;


        binding.toolbarMain.toolbarTitle.setText("Settings");
        binding.toolbarMain.ibBack.setOnClickListener(v -> onBackClicked(v));
        // The stored state is applied before the listener is attached, so setting the initial
        // position neither writes the preference nor logs an event.
        binding.switchSecond.setChecked(AppPrefs.isSoundOn(activity));
        binding.switchSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setSoundOn(activity, isChecked);
                // The event name and its single parameter carry the same string, chosen by the new
                // checked state.
                if (isChecked) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mq_sound_on", "mq_sound_on");
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_sound_on", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mq_sound_off", "mq_sound_off");
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_sound_off", bundle);
                }
            }
        });
        // As with the sound switch, the initial state is set before the listener is attached, so
        // it causes no write or event.
        binding.switchFirst.setChecked(AppPrefs.isNotificationOn(activity));
        binding.switchFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setNotificationOn(activity, isChecked);
                if (isChecked) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mq_notification_on", "mq_notification_on");
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_notification_on", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mq_notification_off", "mq_notification_off");
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_notification_off", bundle);
                }
            }
        });
        // The rows map as follows: fifth to privacy, second to FAQ, first to contact, third to
        // share, fourth to rate.
        binding.llFifthOption.setOnClickListener(v -> onPrivacyClicked(v));
        binding.llSecondOption.setOnClickListener(v -> onFaqClicked(v));
        binding.llFirstOption.setOnClickListener(v -> onContactClicked(v));
        binding.llThirdOption.setOnClickListener(v -> onShareClicked(v));
        binding.llFourthOption.setOnClickListener(v -> onRateClicked(v));
        // The version label is a fixed string, not read from the package.
        binding.tvTitle.setText("App version 3.3");
    }

    private void onBackClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onPrivacyClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        openPrivacyPolicy();
    }

    private void onFaqClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(activity, FAQActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if FAQActivity is already in the task, the activities
        // above it are finished instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onContactClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        // Same pattern as the FAQ row, for ContactUsActivity.
        Intent intent = new Intent(activity, ContactUsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onShareClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        shareApp();
    }

    private void onRateClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        openPlayStore();
    }

    private void openPlayStore() {
        // Logs the rate event first, then tries the store app's market URI. If no app handles that
        // URI, or on releases before Lollipop, it falls back to opening the app_playstore_path
        // string as a view URI.
        Bundle bundle = new Bundle();
        bundle.putString("mq_rate_us_clicked", "mq_rate_us_clicked");
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_rate_us_clicked", bundle);

        // The market URI is built from this app's own package name, so it always points at the
        // installed app's listing.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Open the store as a separate document that keeps no history entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Reached only when no activity can handle the market URI.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getResources().getString(R.string.app_playstore_path))));
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getResources().getString(R.string.app_playstore_path))));
        }
    }

    private void shareApp() {
        // Logs the share event, then builds a text/plain ACTION_SEND with a subject naming the
        // app.
        Bundle bundle = new Bundle();
        bundle.putString("mq_share_app_clicked", "mq_share_app_clicked");
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_share_app_clicked", bundle);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
        // The body is share_text, a blank line, "Click here to install:" and the store path, each
        // part on its own line.
        share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) +
                "\n\nClick here to install:\n"
                + activity.getResources().getString(R.string.app_playstore_path));
        share.setType("text/plain");
        // The chooser is started for a result, reusing StorageAdHelper.shareRequestCode
        // as the request code.
        startActivityForResult(Intent.createChooser(share, "Share link!"), StorageAdHelper.shareRequestCode);
    }


}
