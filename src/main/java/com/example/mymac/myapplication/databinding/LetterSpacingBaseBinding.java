/*
 * Keeps direct references to the font-adjust tab's alignment, font-size and letter-spacing icons,
 * the letter-spacing row, a SeekBar and a separator, so callers reach them without looking views
 * up; a subclass finds the views once and hands them to the constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for fragment_wm_font_adjust_tab; each field is the view with the matching id.
 */
public abstract class LetterSpacingBaseBinding extends ViewDataBinding {
    public final ImageView ivCenterAlign;
    public final ImageView ivDecreaseFont;
    public final ImageView ivIncreaseFont;
    public final ImageView ivLeftAlign;
    public final ImageView ivLetterDecrease;
    public final ImageView ivLetterIncrease;
    public final ImageView ivRightAlign;
    public final LinearLayout layoutLetterSpacing;
    public final SeekBar sbFrameRotation;
    public final View separator;

    /**
     * The first three arguments go unchanged to ViewDataBinding as the binding component, root
     * view and count of observed local fields; each view is then stored as passed, with no null
     * check.
     */
    protected LetterSpacingBaseBinding(Object obj, View view, int i, ImageView ivCenterAlign,
            ImageView ivDecreaseFont, ImageView ivIncreaseFont, ImageView ivLeftAlign,
            ImageView ivLetterDecrease, ImageView ivLetterIncrease, ImageView ivRightAlign,
            LinearLayout layoutLetterSpacing, SeekBar sbFrameRotation, View separator) {
        super(obj, view, i);
        this.ivCenterAlign = ivCenterAlign;
        this.ivDecreaseFont = ivDecreaseFont;
        this.ivIncreaseFont = ivIncreaseFont;
        this.ivLeftAlign = ivLeftAlign;
        this.ivLetterDecrease = ivLetterDecrease;
        this.ivLetterIncrease = ivLetterIncrease;
        this.ivRightAlign = ivRightAlign;
        this.layoutLetterSpacing = layoutLetterSpacing;
        this.sbFrameRotation = sbFrameRotation;
        this.separator = separator;
    }
}
