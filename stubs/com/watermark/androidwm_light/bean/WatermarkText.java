// Stand-in for AndroidWM light (com.watermark.androidwm_light.bean): a text watermark and how to draw it.
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textColor = Color.BLACK;
    private int textAlpha = 255;
    private double textSize = 20;
    private float shadowBlurRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public WatermarkText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Left edge of the text, as a fraction of the image width. */
    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    /** Top edge of the text, as a fraction of the image height. */
    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** 0 (clear) to 255 (opaque). */
    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    /** In sp. */
    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    public WatermarkText setTextShadow(float blurRadius, float shadowDx, float shadowDy, int shadowColor) {
        this.shadowBlurRadius = blurRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
        return this;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getTextSize() {
        return textSize;
    }

    public float getTextShadowBlurRadius() {
        return shadowBlurRadius;
    }

    public float getTextShadowXOffset() {
        return shadowDx;
    }

    public float getTextShadowYOffset() {
        return shadowDy;
    }

    public int getTextShadowColor() {
        return shadowColor;
    }
}
