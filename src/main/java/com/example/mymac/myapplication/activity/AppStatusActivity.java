/*
 * Shows a screen with an install card. Tapping the card plays the button sound and opens the link
 * from the launching intent's AppLink extra through a VIEW intent. Back presses use a two-step
 * exit: the first press arms a flag that a delayed task later clears, and a second press within
 * that window leaves the app.
 */
package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.example.mymac.myapplication.databinding.InstallCardBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class AppStatusActivity extends AppCompatActivity {
    Activity activity;
    InstallCardBinding binding;
    boolean exiting = false;
    Handler handler;

    private void openUrl(String url) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    private void onLinkClicked(String url, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        openUrl(url);
    }

    // A second back press within two seconds sends the user home and ends the process.
    @Override
    public void onBackPressed() {
        if (exiting) {
            handler = null;
            Intent i = new Intent("android.intent.action.MAIN");
            i.addCategory("android.intent.category.HOME");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            System.exit(0);
        }
        // Reached only on a first press within the window, since System.exit in the branch above
        // does not return.
        exiting = true;
        Toast.makeText(this, "Please press again to exit", Toast.LENGTH_SHORT).show();
        // A fresh Handler is made on each first press, and its task resets the flag after 2000 ms,
        // closing the window for the second press.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exiting = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_status);
        activity = this;
        // The link is read once here and captured by the click lambda.
        String AppLink = getIntent().getStringExtra("AppLink");
        binding.cvInstall.setOnClickListener( v -> onLinkClicked(AppLink, v));
    }
}
