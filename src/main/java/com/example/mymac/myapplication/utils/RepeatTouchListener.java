/*
 * Makes a view repeat its click while held. ACTION_DOWN clicks at once and posts the repeater on a
 * main-thread Handler; the repeater posts itself again and clicks; ACTION_UP or ACTION_CANCEL
 * removes the pending callback and clears touchedView, which ends the chain.
 */
package com.example.mymac.myapplication.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once on touch-down, then again after initialInterval ms and every repeatInterval ms while
 * the finger stays down.
 */
public class RepeatTouchListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int repeatInterval;
    private final View.OnClickListener clickListener;
    /**
     * The view under the finger, or null when none is held; the repeater stops as soon as it finds
     * null.
     */
    private View touchedView;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (touchedView != null && touchedView.isEnabled()) {
                // Posted before the click so the rhythm keeps to repeatInterval; a disabled view
                // ends the chain without a click. With 400 and 100, clicks come at 0, 400, 500,
                // 600 ms and so on until the finger lifts.
                handler.postDelayed(this, repeatInterval);
                clickListener.onClick(touchedView);
            }
        }
    };

    public RepeatTouchListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any chain still pending, so a second down never runs two repeaters at
                // once.
                handler.removeCallbacks(repeater);
                touchedView = view;
                view.setPressed(true);
                handler.postDelayed(repeater, initialInterval);
                clickListener.onClick(view);
                // Returning true on the down claims the gesture, so its later events reach this
                // listener; other actions such as a move return false.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeater);
                view.setPressed(false);
                touchedView = null;
                return true;
        }
        return false;
    }
}
