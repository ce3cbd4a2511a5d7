package app.download;

/**
 * Status callbacks of one request. DownloadManagerCore's delivery calls them on the main thread.
 */
public interface DownloadListener {
    void onDownloadComplete(DownloadRequest request);

    /**
     * errorCode is the HTTP status for a non-200 reply, or -1 for an I/O error.
     */
    void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage);

    /**
     * progress is the percent of totalBytes done; it is 0 while the size is unknown.
     */
    void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress);
}
