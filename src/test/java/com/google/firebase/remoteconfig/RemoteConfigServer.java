package com.google.firebase.remoteconfig;

/** Lets a test give the remote config stand-in a value to fetch, as the config server would. */
public final class RemoteConfigServer {
    private RemoteConfigServer() {
    }

    /** value null: the server holds nothing for key. */
    public static void serve(String key, String value) {
        FirebaseRemoteConfig.setServedValueForTest(key, value);
    }
}
