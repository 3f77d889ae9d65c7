package com.example.mymac.myapplication.model;

/**
 * A category from the server (Gson). Premium categories carry imageUrl, quote categories carry
 * icon and the two gradient colours ("#RRGGBB").
 */
public class CategoryItem {
    private int id;
    private String name;
    private String imageUrl;
    private String icon;
    private String startColor;
    private String endColor;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }
}
