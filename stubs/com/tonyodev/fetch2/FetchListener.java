// Stand-in for Fetch2 (com.tonyodev.fetch2): download events, delivered on the main looper.
package com.tonyodev.fetch2;

public interface FetchListener {

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onCancelled(Download download);
}
