/*
 * Describes one HTTP or HTTPS download with its headers, listener, owning manager and queue
 * ordering.
 */
package app.download;

import android.net.Uri;

import app.text.TextUtil;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class DownloadRequest implements Comparable {

    public Uri uri;
    public Uri fileUri;
    public HashMap<String, String> headers;

    public int status;
    public DownloadListener listener;
    public DownloadManagerCore manager;
    public Priority priority = Priority.NORMAL;
    public int sequence;
    public DownloadPolicy policy;

    public DownloadRequest(Uri uri) {
        Objects.requireNonNull(uri);
        String scheme = uri.getScheme();
        // A null scheme or any scheme other than http/https is rejected with
        // IllegalArgumentException.
        if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
            this.headers = new HashMap<>();
            this.status = 1;
            this.uri = uri;
        } else {
            throw new IllegalArgumentException(TextUtil.concatUri("Can only download HTTP/HTTPS URIs: ", uri));
        }
    }

    /**
     * Higher priority sorts first, e.g. HIGH against NORMAL gives 1 - 2 = -1. Equal priorities
     * fall back to sequence, so sequence 3 comes before 7.
     */
    @Override
    public int compareTo(Object o) {
        DownloadRequest other = (DownloadRequest) o;
        if (this.priority == other.priority) {
            return this.sequence - other.sequence;
        } else {
            return other.priority.ordinal() - this.priority.ordinal();
        }
    }

    /**
     * Requires manager to be set, because it is dereferenced unchecked. The remove runs under the
     * set's own lock.
     */
    public void finish() {
        DownloadManagerCore manager = this.manager;
        Set<DownloadRequest> requests = manager.activeRequests;
        if (requests != null) {
            synchronized (requests) {
                manager.activeRequests.remove(this);
            }
        }
    }


    /**
     * A missing policy yields a fresh default on every call, and it is not stored.
     */
    public DownloadPolicy getPolicy() {
        if (policy == null) {
            return new DownloadPolicy();
        } else {
            return policy;
        }
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}
