// Stand-in for Fetch2 (com.tonyodev.fetch2): the state of one download as listeners see it.
package com.tonyodev.fetch2;

public interface Download {

    /** The path the download is written to. */
    String getFile();

    /** Percent done (0-100), or -1 while the size is unknown. */
    int getProgress();
}
