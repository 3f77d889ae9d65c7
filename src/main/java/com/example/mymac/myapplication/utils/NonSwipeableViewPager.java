package com.example.mymac.myapplication.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * This pager ignores all touches, so pages change only from code. Page animations use a
 * fixed-duration scroller.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // And set it as the duration scroller of the viewPager
        replaceScroller();
    }

    public class FixedSpeedScroller extends Scroller {

        public FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

    private void replaceScroller() {
        // Get the viewPager's scroller, and set scrollDuration

        try {
            // If the field is absent or cannot be set, the exception is logged and the pager keeps
            // its default scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            NonSwipeableViewPager.FixedSpeedScroller scrooll = new NonSwipeableViewPager.FixedSpeedScroller(NonSwipeableViewPager.this.getContext());
            scroller.set(this, scrooll);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both touch methods means a swipe never moves a page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
