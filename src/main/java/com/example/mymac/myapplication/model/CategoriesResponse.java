package com.example.mymac.myapplication.model;

import java.util.ArrayList;

/**
 * Answer of the category calls (Gson); status is "success" on success.
 */
public class CategoriesResponse {
    private String status;
    private ArrayList<CategoryItem> categories;

    public String getStatus() {
        return status;
    }

    public ArrayList<CategoryItem> getCategories() {
        return categories;
    }
}
