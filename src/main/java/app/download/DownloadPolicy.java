/*
 * Per-request settings: a 5000 ms timeout and zero retries unless set.
 */
package app.download;

public class DownloadPolicy {

    public int timeoutMs = 5000;
    public int maxRetries;
}
