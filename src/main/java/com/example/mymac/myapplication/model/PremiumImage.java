package com.example.mymac.myapplication.model;

/**
 * A premium background picture (Gson). type 1 marks a premium one. thumbnailUrl is shown in the
 * grid, previewUrl in the list, imageUrl is the full picture handed to the cropper.
 */
public class PremiumImage {
    private int id;
    private int width;
    private int height;
    private int type;
    private String thumbnailUrl;
    private String previewUrl;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
