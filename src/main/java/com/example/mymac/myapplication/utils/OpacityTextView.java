/*
 * TextView that applies view alpha to its text, hint and link colors instead of fading the whole
 * view.
 */
package com.example.mymac.myapplication.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpacityTextView extends AppCompatTextView {

  public OpacityTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onSetAlpha(int alpha) {
    setTextColor(getTextColors().withAlpha(alpha));
    setHintTextColor(getHintTextColors().withAlpha(alpha));
    setLinkTextColor(getLinkTextColors().withAlpha(alpha));
    return true;
  }
}
