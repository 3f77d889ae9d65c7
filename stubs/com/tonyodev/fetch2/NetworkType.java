// Stand-in for Fetch2 (com.tonyodev.fetch2): the networks a download may use; every download here uses any.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
