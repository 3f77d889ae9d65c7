package com.example.mymac.myapplication.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Default add/remove/move animations; a changed row (a like toggled) is rebound in place instead
 * of cross-fading, so its picture does not blink.
 */
public class QuoteItemAnimator extends DefaultItemAnimator {

    public QuoteItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
