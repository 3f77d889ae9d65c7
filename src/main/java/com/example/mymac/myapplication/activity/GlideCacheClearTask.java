/*
 * Clears Glide's disk cache through the activity's context. refreshQuotes runs it on its own
 * thread, because Glide does not allow disk clearing on the main thread.
 */
package com.example.mymac.myapplication.activity;

import com.bumptech.glide.Glide;

class GlideCacheClearTask implements Runnable {
    final QuotesListActivity activity;

    GlideCacheClearTask(QuotesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Glide.get(activity.activity).clearDiskCache();
    }
}
