// Stand-in for Fetch2 (com.tonyodev.fetch2): the settings of a Fetch instance.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {

    final int concurrentLimit;
    final int autoRetryMaxAttempts;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        this.concurrentLimit = builder.concurrentLimit;
        this.autoRetryMaxAttempts = builder.autoRetryMaxAttempts;
        this.httpDownloader = builder.httpDownloader;
    }

    public static class Builder {
        private int concurrentLimit = 1;
        private int autoRetryMaxAttempts = 0;
        private Downloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL);

        /**
         * This stub keeps no use of the context, unlike Fetch2, which uses it for the database
         * that holds its downloads.
         */
        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = Math.max(1, limit);
            return this;
        }

        /** How often a failed download is tried again before onError. */
        public Builder setAutoRetryMaxAttempts(int attempts) {
            this.autoRetryMaxAttempts = Math.max(0, attempts);
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
