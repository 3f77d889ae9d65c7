// Stand-in for Fetch2 (com.tonyodev.fetch2): a download of url into the file at path file.
package com.tonyodev.fetch2;

public class Request {

    private final String url;
    private final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    /** Every download here may use any network. */
    public void setNetworkType(NetworkType networkType) {
    }

    /** Downloads here start in the order they are enqueued. */
    public void setPriority(Priority priority) {
    }
}
