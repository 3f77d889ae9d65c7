// Stand-in for Fetch2 (com.tonyodev.fetch2): the Fetch that Fetch.Impl.getInstance gives. Each request is read
// from its connection into its file on a pool of configuration.concurrentLimit worker threads; progress,
// completion, errors and cancels go to the listeners on the main looper.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class FetchImpl implements Fetch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Downloads exist only in this list while this instance runs; Fetch2 also keeps them in its
     * database, where they outlast the instance.
     */
    private final List<DownloadInfo> active = new CopyOnWriteArrayList<>();

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(configuration.concurrentLimit, runnable -> {
            Thread thread = new Thread(runnable, "fetch2-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        DownloadInfo download = new DownloadInfo(request.getFile());
        active.add(download);
        executor.execute(() -> run(request, download));
        // func2 is never called in this stub, unlike Fetch2, which calls it when a request can't
        // be queued; func also runs only after the download has been handed to a worker thread.
        mainHandler.post(() -> {
            if (func != null) {
                func.call(request);
            }
        });
        return this;
    }

    @Override
    public Fetch cancelAll() {
        for (DownloadInfo download : active) {
            download.cancelled = true;
        }
        return this;
    }

    @Override
    public void close() {
        cancelAll();
        listeners.clear();
        executor.shutdown();
    }

    private void run(Request request, DownloadInfo download) {
        Error error = null;
        Throwable cause = null;
        for (int attempt = 0; attempt <= configuration.autoRetryMaxAttempts && !download.cancelled; attempt++) {
            try {
                copy(request.getUrl(), download);
                error = null;
                break;
            } catch (HttpStatusException e) {
                error = Error.REQUEST_NOT_SUCCESSFUL;
                cause = e;
            } catch (UnknownHostException e) {
                error = Error.UNKNOWN_HOST;
                cause = e;
            } catch (SocketTimeoutException e) {
                error = Error.CONNECTION_TIMED_OUT;
                cause = e;
            } catch (IOException | RuntimeException e) {
                error = Error.UNKNOWN_IO_ERROR;
                cause = e;
            }
        }
        active.remove(download);
        if (download.cancelled) {
            post(listener -> listener.onCancelled(download));
        } else if (error != null) {
            Error failure = error;
            Throwable throwable = cause;
            post(listener -> listener.onError(download, failure, throwable));
        } else {
            post(listener -> listener.onCompleted(download));
        }
    }

    /** Writes the body at url to the download's file; returns early, leaving a part file, once cancelled. */
    private void copy(String url, DownloadInfo download) throws IOException {
        URLConnection connection = configuration.httpDownloader.openConnection(url);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code >= 400) {
                throw new HttpStatusException("HTTP " + code + " for " + url);
            }
        }
        long total = connection.getContentLength();
        File file = new File(download.file);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        long start = System.currentTimeMillis();
        long done = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (download.cancelled) {
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                int progress = total > 0 ? (int) (done * 100 / total) : -1;
                if (progress != download.progress) {
                    download.progress = progress;
                    long elapsed = Math.max(1, System.currentTimeMillis() - start);
                    long bytesPerSecond = done * 1000 / elapsed;
                    long eta = total > 0 && bytesPerSecond > 0 ? (total - done) * 1000 / bytesPerSecond : -1;
                    post(listener -> listener.onProgress(download, eta, bytesPerSecond));
                }
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        download.progress = 100;
    }

    private void post(ListenerCall call) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                call.on(listener);
            }
        });
    }

    private interface ListenerCall {
        void on(FetchListener listener);
    }

    private static final class HttpStatusException extends IOException {
        HttpStatusException(String message) {
            super(message);
        }
    }

    private static final class DownloadInfo implements Download {
        final String file;
        volatile int progress;
        volatile boolean cancelled;

        DownloadInfo(String file) {
            this.file = file;
        }

        @Override
        public String getFile() {
            return file;
        }

        @Override
        public int getProgress() {
            return progress;
        }
    }
}
