package com.example.mymac.myapplication.model;

/**
 * A saved quote picture on disk, with its size in pixels.
 */
public class QuoteImage {
    private String path;
    private int height;
    private int width;

    public QuoteImage() {
    }

    public QuoteImage(String path, int height, int width) {
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
