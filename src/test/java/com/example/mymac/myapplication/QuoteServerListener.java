package com.example.mymac.myapplication;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;

import quoteserver.QuoteServer;

/**
 * Starts the quote server stand-in on a free port before any test runs (surefire's listener), and
 * points the app's ApiClient at it through the system property it reads.
 */
public class QuoteServerListener extends RunListener {
    private QuoteServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = QuoteServer.start(0, new File("stubs/quoteserver/data.json"));
        System.setProperty("quotes.api.url", server.baseUrl());
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop();
    }
}
