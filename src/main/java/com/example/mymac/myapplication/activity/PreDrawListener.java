/*
 * Pre-draw callback that copies canvasLayout's Y position into the activity's frameOffsetY,
 * unregistering itself so it fires once.
 */
package com.example.mymac.myapplication.activity;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final BackgroundImageTarget target;

    PreDrawListener(BackgroundImageTarget target) {
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        // Reaches the activity through the target's activity field.
        target.activity.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        target.activity.frameOffsetY = target.activity.canvasLayout.getY();
        return true;
    }
}
