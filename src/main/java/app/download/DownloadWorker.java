/*
 * Runs as a worker thread that blocks on a request queue, which other code can share, and fetches
 * each request over HTTP into its destination file, reporting through the delivery. The run loop
 * takes one request, downloads it, then calls finish on it before taking the next, so one worker
 * handles its requests strictly one after another. An interrupt while waiting on the queue ends
 * the thread; a failed download does not.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;

/**
 * Takes requests off the shared queue one at a time and downloads each over HTTP into its
 * destination file, reporting progress, completion or failure through the delivery.
 */
public class DownloadWorker extends Thread {
    public final BlockingQueue<DownloadRequest> queue;
    public final DownloadManagerCore.ExecutorDelivery delivery;

    public DownloadWorker(BlockingQueue<DownloadRequest> queue, DownloadManagerCore.ExecutorDelivery delivery) {
        this.queue = queue;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            DownloadRequest request;
            try {
                // take blocks until a request is queued; an interrupt here is the only exit from
                // the loop.
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            download(request);
            // download reports IOException failures itself, so finish also follows a failed
            // transfer.
            request.finish();
        }
    }

    private void download(DownloadRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            connection.setConnectTimeout(request.getPolicy().timeoutMs);
            connection.setReadTimeout(request.getPolicy().timeoutMs);
            int responseCode = connection.getResponseCode();
            // Any final status other than 200 is reported as a failure carrying that HTTP code and
            // message, and no file is written.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                delivery.postDownloadFailed(request, responseCode, connection.getResponseMessage());
                return;
            }
            // This is -1 when the server sends no length, which makes progress stay 0 below.
            long totalBytes = connection.getContentLengthLong();
            long downloadedBytes = 0;
            int lastProgress = -1;
            File file = new File(request.fileUri.getPath());
            // Missing parent directories are created; a failure here surfaces as the IOException
            // from FileOutputStream.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    downloadedBytes += count;
                    // Example: totalBytes 1000 and downloadedBytes 250 give 25; the long product
                    // avoids int overflow on large files.
                    int progress = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
                    // Only a changed percent is reported, so the main thread gets at most 101 updates.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        delivery.postProgressUpdate(request, totalBytes, downloadedBytes, progress);
                    }
                }
            }
            // Reached only after try-with-resources has closed both streams, so the file is
            // complete on disk.
            delivery.postDownloadComplete(request);
        } catch (IOException e) {
            // -1 marks an I/O failure, which no HTTP status uses.
            delivery.postDownloadFailed(request, -1, e.getMessage());
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
