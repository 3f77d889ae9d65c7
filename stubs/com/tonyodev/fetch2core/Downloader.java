// Stand-in for Fetch2 (com.tonyodev.fetch2core): what opens the connection a download is read from.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.net.URLConnection;

public interface Downloader {

    /** Opens url (http, https or file); Fetch reads the body from the returned connection. */
    URLConnection openConnection(String url) throws IOException;

    enum FileDownloaderType {
        SEQUENTIAL,
        PARALLEL
    }
}
