/*
 * Runs downloads on a fixed set of DownloadWorker objects that all share one priority queue and
 * one delivery object. The constructor only sizes the worker array and builds the delivery, so
 * start must be called before queued requests are taken. ExecutorDelivery turns each listener call
 * into a task on the main thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManagerCore {
    public DownloadWorker[] dispatchers;
    public Set<DownloadRequest> activeRequests = new HashSet<>();
    /**
     * Ordered by DownloadRequest.compareTo, so the head is the highest priority, and the lowest
     * sequence within a priority.
     */
    public PriorityBlockingQueue<DownloadRequest> requestQueue = new PriorityBlockingQueue<>();
    /**
     * Atomic, so concurrent getAndIncrement calls never hand out the same sequence number.
     */
    public AtomicInteger sequenceGenerator = new AtomicInteger();
    public ExecutorDelivery delivery;

    public DownloadManagerCore() {

        this.delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        // One slot per available processor; each slot stays null until start fills it.
        dispatchers = new DownloadWorker[Runtime.getRuntime().availableProcessors()];
    }

    /**
     * Fills every slot with a worker on the shared queue and starts it.
     */
    public void start() {
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new DownloadWorker(requestQueue, delivery);
            dispatchers[i].start();
        }
    }


    public class ExecutorDelivery {
        public final Executor executor;

        public ExecutorDelivery(Handler handler) {
            // Each runnable is posted to the main-looper handler, so listener callbacks run on the
            // UI thread in the order they were posted, never on the calling worker.
            executor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            };
        }

        public void postDownloadComplete(final DownloadRequest request) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadComplete(request);
                }
            });
        }

        public void postDownloadFailed(final DownloadRequest request, final int errorCode, final String errorMessage) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadFailed(request, errorCode, errorMessage);
                }
            });
        }

        /**
         * The arguments are captured as finals at call time, so each posted update reports the
         * numbers passed in that call.
         */
        public void postProgressUpdate(final DownloadRequest request, final long totalBytes, final long downloadedBytes, final int progress) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    request.listener.onProgress(request, totalBytes, downloadedBytes, progress);
                }
            });
        }
    }
}
