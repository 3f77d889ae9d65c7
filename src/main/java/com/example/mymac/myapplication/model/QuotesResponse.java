package com.example.mymac.myapplication.model;

import java.util.List;

/**
 * Answer of the "quotes" and "liked-quotes-from-id" calls (Gson); status is "success" on success.
 */
public class QuotesResponse {
    private String status;
    private List<Quote> quotes;

    public String getStatus() {
        return status;
    }

    public List<Quote> getQuotes() {
        return quotes;
    }
}
