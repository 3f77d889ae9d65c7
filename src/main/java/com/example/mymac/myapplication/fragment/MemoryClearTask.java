/*
 * Runnable that clears Glide's disk cache using the fragment's activity; onRefreshQuotes runs it
 * on a new thread.
 */
package com.example.mymac.myapplication.fragment;

import com.bumptech.glide.Glide;

class MemoryClearTask implements Runnable {

    final Fragment_Motivation_Quotes fragment;

    MemoryClearTask(Fragment_Motivation_Quotes fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Glide.get(fragment.activity).clearDiskCache();
    }
}
