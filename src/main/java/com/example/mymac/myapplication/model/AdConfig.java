/*
 * Carries one saved editor state as plain fields that Gson writes and reads by field name; no
 * method validates, copies or derives anything. Saving code fills it through the setters and
 * restoring code reads it through the getters. Many getters return a field with another name, so a
 * round trip has to be traced by field: setButtonWidth pairs with getStrokeColor. Renaming a field
 * changes its JSON key, so rows saved before the rename load that field as its default.
 */
package com.example.mymac.myapplication.model;

import android.graphics.drawable.GradientDrawable;

/**
 * The editor's state for one saved quote, stored as Gson JSON in the edit_quote table. Each field
 * is set from the StorageAdHelper static (or AppPrefs watermark value) of the same name and read
 * back under the name of what it holds, e.g. textSizeB is the font position. The watermark values
 * that saving does not set read as the AppPrefs defaults.
 */
public class AdConfig {
    private int requestIndex;
    private int textSizeB;
    private String imagePath;
    private int shadowColorB;
    private int strokeWidth;
    private int buttonHeight;
    private int buttonWidth;
    private int marginB;
    private int cornerRadius;
    private int gravityA;
    private int marginA;
    private int shadowColorA;
    private float offsetXA;
    private float offsetYA;
    private float rotationB;
    private float rotationA;
    private int lineSpacing;
    private float offsetXB;
    private float offsetYB;
    /**
     * textRadius is a float, so getTextSize keeps fractions, while textSizeA, read by getGravity,
     * is an int.
     */
    private float textRadius;
    private int textSizeA;
    private int textColorA;
    private int colorIndexB;
    private int paddingB;
    /**
     * These are boxed, so both read as null when never set or absent from the JSON; unboxing the
     * result of getBackgroundSource or getBackgroundType into a boolean then throws
     * NullPointerException.
     */
    private Boolean flagB;
    private Boolean flagC;
    private int[] gradientColors;
    /**
     * Null until set, and also after loading a state whose JSON has no entry for it.
     */
    private GradientDrawable.Orientation gradientOrientation;
    private int paddingA;
    private int textPaddingA;
    private int textPaddingB;
    private boolean hasTextOffset;
    private String quoteString;
    private String authorString;
    private float stickerX;
    private float stickerY;
    private String wmText;
    private boolean wmVisibility;
    private int wmColor;
    private int wmSize;
    private int wmFont;
    private int wmAlpha;
    private float wmPositionX;
    private float wmPositionY;
    private int wmRotation;
    private int wmShadowColor;
    private float wmShadowRadius;
    private float wmShadowDx;
    private float wmShadowDy;
    private int wmStrokeColor;
    private int wmStrokeWidth;
    private int wmGravity;
    private int wmBackgroundColor;
    private float wmLetterSpacing;
    /**
     * Gson builds the object through this class's no-argument constructor, so these starting
     * values remain whenever the stored JSON lacks the key.
     */
    private int wmRotationProgress = 24;
    private int wmShadowRadiusProgress = 2;
    private int wmShadowDxProgress = 41;
    private int wmShadowDyProgress = 41;
    private int wmTextSizeProgress;

    public void setRequestIndex(int requestIndex) {
        this.requestIndex = requestIndex;
    }

    public void setTextSizeB(int textSizeB) {
        this.textSizeB = textSizeB;
    }

    public int getFontPosition() {
        return textSizeB;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShadowColorB(int shadowColorB) {
        this.shadowColorB = shadowColorB;
    }

    public int getShadowColorB() {
        return shadowColorB;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    /**
     * Returns buttonWidth, the value given to setButtonWidth; only buttonHeight comes back through
     * getButtonHeight.
     */
    public int getStrokeColor() {
        return buttonWidth;
    }

    public void setMarginB(int marginB) {
        this.marginB = marginB;
    }

    /**
     * Returns marginB from setMarginB.
     */
    public int getRotation() {
        return marginB;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setGravityA(int gravityA) {
        this.gravityA = gravityA;
    }

    /**
     * Returns gravityA from setGravityA, while getGravity reads textSizeA.
     */
    public int getTextColor() {
        return gravityA;
    }

    public void setMarginA(int marginA) {
        this.marginA = marginA;
    }

    /**
     * Returns marginA from setMarginA.
     */
    public int getOpacity() {
        return marginA;
    }

    public void setShadowColorA(int shadowColorA) {
        this.shadowColorA = shadowColorA;
    }

    /**
     * Returns shadowColorA; the value set through setShadowColorB comes back only from
     * getShadowColorB.
     */
    public int getShadowColor() {
        return shadowColorA;
    }

    public void setOffsetXA(float offsetXA) {
        this.offsetXA = offsetXA;
    }

    /**
     * The shadow getters read offsetXA, offsetYA and rotationB in turn, so radius, dx and dy go in
     * through setOffsetXA, setOffsetYA and setRotationB; for example, setOffsetYA(2f) makes
     * getShadowDx() return 2f.
     */
    public float getShadowRadius() {
        return offsetXA;
    }

    public void setOffsetYA(float offsetYA) {
        this.offsetYA = offsetYA;
    }

    public float getShadowDx() {
        return offsetYA;
    }

    public void setRotationB(float rotationB) {
        this.rotationB = rotationB;
    }

    public float getShadowDy() {
        return rotationB;
    }

    public void setRotationA(float rotationA) {
        this.rotationA = rotationA;
    }

    /**
     * Returns rotationA from setRotationA, not the rotation, which getRotation reads from marginB.
     */
    public float getLetterSpacing() {
        return rotationA;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setOffsetXB(float offsetXB) {
        this.offsetXB = offsetXB;
    }

    /**
     * getX and getY read offsetXB and offsetYB, while getOffsetX and getOffsetY read the separate
     * stickerX and stickerY pair.
     */
    public float getX() {
        return offsetXB;
    }

    public void setOffsetYB(float offsetYB) {
        this.offsetYB = offsetYB;
    }

    public float getY() {
        return offsetYB;
    }

    public void setTextRadius(float textRadius) {
        this.textRadius = textRadius;
    }

    /**
     * Returns the float textRadius given to setTextRadius.
     */
    public float getTextSize() {
        return textRadius;
    }

    public void setTextSizeA(int textSizeA) {
        this.textSizeA = textSizeA;
    }

    /**
     * Returns the int textSizeA from setTextSizeA.
     */
    public int getGravity() {
        return textSizeA;
    }

    public void setTextColorA(int textColorA) {
        this.textColorA = textColorA;
    }

    public int getTextColorA() {
        return textColorA;
    }

    public void setColorIndexB(int colorIndexB) {
        this.colorIndexB = colorIndexB;
    }

    public int getColorIndexB() {
        return colorIndexB;
    }

    public void setPaddingB(int paddingB) {
        this.paddingB = paddingB;
    }

    /**
     * Returns paddingB from setPaddingB.
     */
    public int getOverlayAlpha() {
        return paddingB;
    }

    public void setFlagB(Boolean flagB) {
        this.flagB = flagB;
    }

    /**
     * Returns flagB unchanged, null included; getBackgroundType does the same for flagC.
     */
    public Boolean getBackgroundSource() {
        return flagB;
    }

    public void setFlagC(Boolean flagC) {
        this.flagC = flagC;
    }

    public Boolean getBackgroundType() {
        return flagC;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    /**
     * Returns the stored array itself, the same one passed to setGradientColors, so editing it
     * changes this object's state and its next serialization.
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    /**
     * Returns the Orientation enum, which Gson writes as its constant name.
     */
    public GradientDrawable.Orientation getGradientOrientation() {
        return gradientOrientation;
    }

    public void setPaddingA(int paddingA) {
        this.paddingA = paddingA;
    }

    public int getPaddingA() {
        return paddingA;
    }

    public void setTextPaddingA(int textPaddingA) {
        this.textPaddingA = textPaddingA;
    }

    public int getTextPaddingA() {
        return textPaddingA;
    }

    public void setTextPaddingB(int textPaddingB) {
        this.textPaddingB = textPaddingB;
    }

    public int getTextPaddingB() {
        return textPaddingB;
    }

    public void setHasTextOffset(boolean hasTextOffset) {
        this.hasTextOffset = hasTextOffset;
    }

    /**
     * Reads hasTextOffset, written by setHasTextOffset.
     */
    public boolean hasOffsetText() {
        return hasTextOffset;
    }

    public void setQuoteString(String quoteString) {
        this.quoteString = quoteString;
    }

    /**
     * Null when never set; Gson leaves it null when the key is missing, as the field has no
     * initializer.
     */
    public String getQuote() {
        return quoteString;
    }

    public void setAuthorString(String authorString) {
        this.authorString = authorString;
    }

    public String getAuthor() {
        return authorString;
    }

    public void setStickerX(float stickerX) {
        this.stickerX = stickerX;
    }

    /**
     * Returns stickerX; getOffsetY likewise returns stickerY.
     */
    public float getOffsetX() {
        return stickerX;
    }

    public void setStickerY(float stickerY) {
        this.stickerY = stickerY;
    }

    public float getOffsetY() {
        return stickerY;
    }

    public void setWmText(String wmText) {
        this.wmText = wmText;
    }

    /**
     * The getOffset* getters from here on return the wm* fields: this one returns wmText, then
     * getOffsetTextColor reads wmColor, getOffsetTextSize wmSize, getOffsetFontPosition wmFont and
     * getOffsetOpacity wmAlpha.
     */
    public String getOffsetText() {
        return wmText;
    }

    public void setWmVisibility(boolean wmVisibility) {
        this.wmVisibility = wmVisibility;
    }

    public void setWmColor(int wmColor) {
        this.wmColor = wmColor;
    }

    public int getOffsetTextColor() {
        return wmColor;
    }

    public void setWmSize(int wmSize) {
        this.wmSize = wmSize;
    }

    public int getOffsetTextSize() {
        return wmSize;
    }

    public void setWmFont(int wmFont) {
        this.wmFont = wmFont;
    }

    public int getOffsetFontPosition() {
        return wmFont;
    }

    public void setWmAlpha(int wmAlpha) {
        this.wmAlpha = wmAlpha;
    }

    public int getOffsetOpacity() {
        return wmAlpha;
    }

    public void setWmPositionX(float wmPositionX) {
        this.wmPositionX = wmPositionX;
    }

    public void setWmPositionY(float wmPositionY) {
        this.wmPositionY = wmPositionY;
    }

    public void setWmRotation(int wmRotation) {
        this.wmRotation = wmRotation;
    }

    /**
     * Returns wmRotation; the rotation progress is a separate field, read by
     * getOffsetRotationProgress, and setting one leaves the other unchanged.
     */
    public int getOffsetRotation() {
        return wmRotation;
    }

    public void setWmShadowColor(int wmShadowColor) {
        this.wmShadowColor = wmShadowColor;
    }

    public int getOffsetShadowColor() {
        return wmShadowColor;
    }

    public void setWmShadowRadius(float wmShadowRadius) {
        this.wmShadowRadius = wmShadowRadius;
    }

    /**
     * The wm shadow radius, dx and dy each have a value field and a progress field read by
     * different getters; setWmShadowRadius changes only wmShadowRadius.
     */
    public float getOffsetShadowRadius() {
        return wmShadowRadius;
    }

    public void setWmShadowDx(float wmShadowDx) {
        this.wmShadowDx = wmShadowDx;
    }

    public float getOffsetShadowDx() {
        return wmShadowDx;
    }

    public void setWmShadowDy(float wmShadowDy) {
        this.wmShadowDy = wmShadowDy;
    }

    public float getOffsetShadowDy() {
        return wmShadowDy;
    }

    public void setWmStrokeColor(int wmStrokeColor) {
        this.wmStrokeColor = wmStrokeColor;
    }

    public void setWmStrokeWidth(int wmStrokeWidth) {
        this.wmStrokeWidth = wmStrokeWidth;
    }

    public void setWmGravity(int wmGravity) {
        this.wmGravity = wmGravity;
    }

    /**
     * Returns wmGravity from setWmGravity.
     */
    public int getOffsetGravity() {
        return wmGravity;
    }

    public void setWmBackgroundColor(int wmBackgroundColor) {
        this.wmBackgroundColor = wmBackgroundColor;
    }

    /**
     * Returns wmLetterSpacing, which is 0f when the JSON has no entry for it.
     */
    public float getOffsetLetterSpacing() {
        return wmLetterSpacing;
    }

    /**
     * Returns 24 for a state whose JSON lacks wmRotationProgress, the value of the field's
     * initializer.
     */
    public int getOffsetRotationProgress() {
        return wmRotationProgress;
    }

    /**
     * Returns 2 when the JSON lacks wmShadowRadiusProgress.
     */
    public int getOffsetShadowRadiusProgress() {
        return wmShadowRadiusProgress;
    }

    public int getOffsetShadowDxProgress() {
        return wmShadowDxProgress;
    }

    public int getOffsetShadowDyProgress() {
        return wmShadowDyProgress;
    }

    /**
     * The field has no initializer, so this returns 0 unless the JSON carries wmTextSizeProgress.
     */
    public int getOffsetTextSizeProgress() {
        return wmTextSizeProgress;
    }
}
