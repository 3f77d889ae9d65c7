package com.example.mymac.myapplication.model;

/**
 * One picture quote from the quotes server (Gson). width and height come as text, e.g. "1080".
 * watermark is 1 when the picture gets the watermark; liked is 1 when the user liked it.
 */
public class Quote {
    private int id;
    private String imageUrl;
    private String fileName;
    private String width;
    private String height;
    private int watermark;
    private int liked;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public int getWatermark() {
        return watermark;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
