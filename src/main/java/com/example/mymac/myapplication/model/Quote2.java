/*
 * Carries one quote read from a database row: the three setters fill it field by field, and
 * getText returns the stored quote text.
 */
package com.example.mymac.myapplication.model;

/**
 * A sample quote read from the bundled quotes database.
 */
public class Quote2 {
    private int id;
    private String categoryId;
    private String quote;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getText() {
        return quote;
    }
}
