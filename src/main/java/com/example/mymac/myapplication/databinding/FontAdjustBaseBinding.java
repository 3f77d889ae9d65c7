/*
 * Abstract holder for the font adjust tab's views, each set once by a subclass through the
 * protected constructor. It holds seven image views (three alignments, font decrease and increase,
 * section decrease and increase) and one seek bar.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for fragment_font_adjust_tab; each field is the view with the matching id.
 */
public abstract class FontAdjustBaseBinding extends ViewDataBinding {
    public final ImageView ivCenterAlign;
    public final ImageView ivFontAdjustDecrease;
    public final ImageView ivFontAdjustIncrease;
    public final ImageView ivFontAdjustSectionDecrease;
    public final ImageView ivFontAdjustSectionIncrease;
    public final ImageView ivLeftAlign;
    public final ImageView ivRightAlign;
    /**
     * A plain SeekBar; this class sets neither its range nor its listener.
     */
    public final SeekBar sbFrameRotation;

    protected FontAdjustBaseBinding(Object obj, View view, int i, ImageView ivCenterAlign,
            ImageView ivFontAdjustDecrease, ImageView ivFontAdjustIncrease,
            ImageView ivFontAdjustSectionDecrease, ImageView ivFontAdjustSectionIncrease,
            ImageView ivLeftAlign, ImageView ivRightAlign, SeekBar sbFrameRotation) {
        // The seven ImageView parameters share a type, so their order must match the fields or the
        // wrong image lands in each field.
        super(obj, view, i);
        this.ivCenterAlign = ivCenterAlign;
        this.ivFontAdjustDecrease = ivFontAdjustDecrease;
        this.ivFontAdjustIncrease = ivFontAdjustIncrease;
        this.ivFontAdjustSectionDecrease = ivFontAdjustSectionDecrease;
        this.ivFontAdjustSectionIncrease = ivFontAdjustSectionIncrease;
        this.ivLeftAlign = ivLeftAlign;
        this.ivRightAlign = ivRightAlign;
        this.sbFrameRotation = sbFrameRotation;
    }
}
