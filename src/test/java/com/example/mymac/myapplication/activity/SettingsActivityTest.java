/*
 * Robolectric tests of the settings screen: each row starts the expected screen or intent, and the
 * sound switch decides whether a row tap creates and starts a player for the tap sound. open
 * registers the sound's resource with ShadowMediaPlayer and records every player created. next
 * pulls started intents off Robolectric's queue one at a time, so each assertion reads the intent
 * of the click just before it.
 */
package com.example.mymac.myapplication.activity;

import android.content.Intent;

import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Shadows of every MediaPlayer created while a test runs, filled by the create listener that
     * open sets.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Opens the screen the way MainActivity's drawer does; the tap sound is a known 0.1 s clip. */
    private SettingsActivity open() {
        // ShadowMediaPlayer needs media info for a data source before a player on it can be
        // prepared and started; this gives a 100 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.button_tap), new ShadowMediaPlayer.MediaInfo(100, 0));
        // The create listener is static in ShadowMediaPlayer, so calling open twice leaves only
        // the last listener set.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @After
    public void forgetPlayers() {
        // Cleared after each test so the static listener adds no players to this list from later
        // tests.
        ShadowMediaPlayer.setCreateListener(null);
    }

    private static Intent next(SettingsActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenFaqContactPrivacyShareAndRate() {
        SettingsActivity activity = open();

        activity.binding.llSecondOption.performClick();
        assertEquals(FAQActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.binding.llFirstOption.performClick();
        Intent contact = next(activity);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen is opened with CLEAR_TOP set on its intent.
        assertTrue((contact.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        activity.binding.llFifthOption.performClick();
        Intent privacy = next(activity);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());

        activity.binding.llThirdOption.performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's store path string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.app_playstore_path)));

        // On API 21 and up the market: link is opened; the web address is the fallback below 21.
        activity.binding.llFourthOption.performClick();
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void soundSwitchDecidesWhetherTapsPlayTheTapSound() {
        SettingsActivity activity = open();
        // The sound switch starts on when no choice is stored.
        assertTrue(activity.binding.switchSecond.isChecked());

        activity.binding.llSecondOption.performClick();
        // One tap creates one player, started on the tap sound resource.
        assertEquals(1, players.size());
        assertEquals(R.raw.button_tap, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Switching sound off stores the choice; the next tap creates no player, so the count
        // stays at 1.
        activity.binding.switchSecond.performClick();
        assertFalse(AppPrefs.isSoundOn(activity));
        activity.binding.llSecondOption.performClick();
        assertEquals(1, players.size());

        // The stored choice is shown when the screen opens again.
        assertFalse(open().binding.switchSecond.isChecked());
    }
}
