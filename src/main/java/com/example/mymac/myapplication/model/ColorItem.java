package com.example.mymac.myapplication.model;

/**
 * One entry of a colour palette.
 */
public class ColorItem {
    private final int color;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
