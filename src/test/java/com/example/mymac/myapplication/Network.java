/*
 * Switches the Robolectric ConnectivityManager between a connected Wi-Fi network and no network,
 * which is what NetworkUtils reads through getActiveNetworkInfo.
 */
package com.example.mymac.myapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** Takes the device on or off line, as NetworkUtils sees it. */
public final class Network {
    /**
     * No instances; only the static setter is meant to be called.
     */
    private Network() {
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline sets the active NetworkInfo to null, so isNetworkAvailable returns false; online
        // gives a connected, available TYPE_WIFI network of subtype 0.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
