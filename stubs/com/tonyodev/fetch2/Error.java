// Stand-in for Fetch2 (com.tonyodev.fetch2): why a download failed.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN_HOST,
    CONNECTION_TIMED_OUT,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR
}
