/*
 * Screen for editing a quote's text and author in two fields, prefilled from the launching
 * intent's "Quote" and "QuoteBy" extras. The done button reads both fields, sends them in a
 * BR_QUOTE_TEXT broadcast and closes the screen; cancel just closes it, and clear empties both
 * fields. Quote text can also come from a random database quote, or from a BR_EDIT_QUOTE_TEXT
 * broadcast carrying "SampleQuote" and "SampleQuoteBy". That receiver is registered in onCreate
 * and unregistered in onDestroy. Every button plays a tap sound when sound is enabled, and two
 * text watchers switch the clear icon depending on whether the fields are empty.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.example.mymac.myapplication.databinding.AbstractQuoteEditorBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class EditQuoteTextActivity extends AppCompatActivity {
    AbstractQuoteEditorBinding binding;
    /**
     * Set to this in onCreate; used as the context for sounds, intents and the database helper.
     */
    Activity activity;
    BroadcastReceiver quoteReceiver;

    String quoteText = "";
    String quoteBy = "";

    private void onBackClicked(View view) {
        playTapSound(R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Emptying both fields also fires the text watchers, which switch the clear icon back to
     * ic_clear_text.
     */
    private void onClearClicked(View view) {
        playTapSound(R.raw.button_tap);
        binding.etQuoteText.setText("");
        binding.etQuoteBy.setText("");
        quoteText = "";
        quoteBy = "";
    }

    /**
     * Both fields are read again at the moment of sending, so the broadcast carries the current
     * text rather than the values from onCreate. The screen closes right after the broadcast is
     * sent.
     */
    private void onShareClicked(View view) {
        playTapSound(R.raw.button_tap);
        quoteText = binding.etQuoteText.getText().toString();
        quoteBy = binding.etQuoteBy.getText().toString();

        Intent intent = new Intent("com.example.mymac.myapplication.BR_QUOTE_TEXT");
        intent.putExtra("Quote", quoteText);
        intent.putExtra("QuoteBy", quoteBy);
        sendBroadcast(intent);
        onBackPressed();
    }

    private void onSampleQuotesClicked(View view) {
        playTapSound(R.raw.button_tap);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing SampleQuotesActivity to the top and finishes
        // the activities above it, instead of starting a second copy.
        Intent intent = new Intent(activity, SampleQuotesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("QuoteCategory", "All");
        startActivity(intent);
    }

    private void onPasteClicked(View view) {

        playTapSound(R.raw.button_tap);
        // A new helper is created on each tap. The random quote is trimmed and replaces only the
        // text field, so the author stays unchanged.
        QuoteDatabaseHelper databaseHelper = new QuoteDatabaseHelper(activity);
        binding.etQuoteText.setText("" + databaseHelper.getRandomQuote().trim());
    }

    private void onRecentQuotesClicked(View view) {
        playTapSound(R.raw.button_tap);
        Intent intent = new Intent(activity, RecentQuotesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Does nothing unless AppPrefs reports sound on. A fresh player is created on every call, so
     * isPlaying is normally false and start runs directly. The completion listener releases the
     * player once playback ends. Any exception, including a null player returned by create, is
     * printed and ignored.
     */
    private void playTapSound(int soundId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, soundId);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundId);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_quote_text);
        activity = this;

        // Both extras must be present, because the checks below call equalsIgnoreCase on them
        // directly; an empty value leaves its field untouched.
        quoteText = getIntent().getStringExtra("Quote");
        quoteBy = getIntent().getStringExtra("QuoteBy");

        if (!quoteText.equalsIgnoreCase("")) {
            binding.etQuoteText.setText(quoteText);
        }
        if (!quoteBy.equalsIgnoreCase("")) {
            binding.etQuoteBy.setText(quoteBy);
        }

        // The starting icon looks only at the quote text, while the watchers also check the
        // author. For example, a prefill with only an author starts with ic_clear_text.
        if (!binding.etQuoteText.getText().toString().equalsIgnoreCase("")) {
            binding.ivClearQuoteChange.setImageResource(R.drawable.ic_clear_text_2);
        }
        else {
            binding.ivClearQuoteChange.setImageResource(R.drawable.ic_clear_text);
        }

        binding.etQuoteText.requestFocus();

        // Both watchers apply one rule after every edit to either field: ic_clear_text when both
        // fields are empty, ic_clear_text_2 otherwise.
        binding.etQuoteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (binding.etQuoteText.getText().toString().equalsIgnoreCase("") &&
                        binding.etQuoteBy.getText().toString().equalsIgnoreCase("")) {
                    binding.ivClearQuoteChange.setImageResource(R.drawable.ic_clear_text);
                }
                else {
                    binding.ivClearQuoteChange.setImageResource(R.drawable.ic_clear_text_2);
                }
            }
        });

        binding.etQuoteBy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (binding.etQuoteText.getText().toString().equalsIgnoreCase("") &&
                        binding.etQuoteBy.getText().toString().equalsIgnoreCase("")) {
                    binding.ivClearQuoteChange.setImageResource(R.drawable.ic_clear_text);
                }
                else {
                    binding.ivClearQuoteChange.setImageResource(R.drawable.ic_clear_text_2);
                }
            }
        });

        binding.ivCancelQuoteChange.setOnClickListener(view -> onBackClicked(view));

        binding.ivClearQuoteChange.setOnClickListener(view -> onClearClicked(view));

        binding.ivDoneQuoteChange.setOnClickListener(view -> onShareClicked(view));

        // Fills in a quote picked from the sample quotes screen
        quoteReceiver = new BroadcastReceiver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras are trimmed. The author field is overwritten only when the sample
                // has a non-blank author, so a blank one keeps the current author.
                binding.etQuoteText.setText("" + intent.getStringExtra("SampleQuote").trim());
                if (!intent.getStringExtra("SampleQuoteBy").trim().equalsIgnoreCase("")) {
                    binding.etQuoteBy.setText("" + intent.getStringExtra("SampleQuoteBy").trim());
                }
            }
        };
        StorageAdHelper.registerAppReceiver(this, quoteReceiver, "com.example.mymac.myapplication.BR_EDIT_QUOTE_TEXT");

        binding.ivSampleQuotesGet.setOnClickListener(view -> onSampleQuotesClicked(view));

        binding.ivSampleQuotesRandom.setOnClickListener(view -> onPasteClicked(view));

        binding.ivSampleQuotesRecently.setOnClickListener(view -> onRecentQuotesClicked(view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch ignores that and any other exception so destruction can finish.
        try {
            unregisterReceiver(quoteReceiver);
        }
        catch (Exception e) {
            // Do Nothing
        }
    }
}
