package com.example.mymac.myapplication.model;

import java.util.List;

/**
 * Answer of the premium picture calls (Gson); status is "success" on success.
 */
public class PremiumImagesResponse {
    private String status;
    private List<PremiumImage> images;

    public String getStatus() {
        return status;
    }

    public List<PremiumImage> getImages() {
        return images;
    }
}
