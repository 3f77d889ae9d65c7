// Stand-in for Fetch2 (com.tonyodev.fetch2): downloads requests on worker threads and reports to its listeners
// on the main looper.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

public interface Fetch {

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** func gets the request once it is queued; func2 an error if it can't be. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    /** Stops every queued and running download; each reports onCancelled. */
    Fetch cancelAll();

    /** Stops every download, drops the listeners and ends the worker threads; the instance takes no more requests. */
    void close();

    final class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
