// Stand-in for Fetch2 (com.tonyodev.fetch2): a download's priority; downloads here start in the order enqueued.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL,
    HIGH
}
