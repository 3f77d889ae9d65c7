package com.example.mymac.myapplication.model;

/**
 * A quote the user wrote, kept in the recent_quotes table.
 */
public class RecentQuote {
    private final int id;
    private final String text;
    private final String author;

    public RecentQuote(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }
}
