/*
 * Wraps an embedded NanoHTTPD server so subclasses answer requests through this file's own Session
 * and Response types. Each incoming request becomes an HttpSession of uri and headers, goes to the
 * abstract serve, and the returned Response is converted back into a NanoHTTPD response. A
 * Response built from a File streams through TransferStream, which reports the start, progress and
 * end of that download to the TransferListener. start must be called before any connection is
 * accepted; stop ends the server.
 */
package app.events;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.wifi.listener.FileUtils;
import fi.iki.elonen.NanoHTTPD;

/**
 * Base of the file share servers. NanoHTTPD does the socket and HTTP work; subclasses answer
 * each request in serve(Session). A hostname of null listens on all interfaces.
 */
public abstract class HttpServer {

    public final TransferListener listener;
    private final NanoHTTPD engine;

    public HttpServer(String hostname, int port, TransferListener listener) {
        this.listener = listener;
        this.engine = new NanoHTTPD(hostname, port) {
            @Override
            public NanoHTTPD.Response serve(IHTTPSession session) {
                // Only the uri and headers pass on; the request body and method are not forwarded
                // to subclasses.
                return HttpServer.this.serve(new HttpSession(session.getUri(), session.getHeaders())).toNanoResponse();
            }
        };
    }

    /**
     * Subclasses must return a Response; null would fail at the toNanoResponse call above.
     */
    public abstract Response serve(Session session);

    public void start() throws IOException {
        // NanoHTTPD binds the socket here, so a port already in use throws IOException from this
        // call.
        engine.start();
    }

    public void stop() {
        engine.stop();
    }

    public boolean isRunning() {
        return engine.isAlive();
    }

    public int getListeningPort() {
        return engine.getListeningPort();
    }

    /**
     * Empty marker; the only implementation created here is HttpSession, so serve implementations
     * receive one.
     */
    public interface Session {
    }

    /**
     * One request: its uri and its headers, with lower-case names; "http-client-ip" holds the
     * client's address.
     */
    public static class HttpSession implements Session {
        public final String uri;
        public final Map<String, String> headers;

        public HttpSession(String uri, Map<String, String> headers) {
            this.uri = uri;
            this.headers = headers;
        }
    }

    public static class Response {

        /**
         * Only these two statuses exist; getDescription yields the "200 OK" form that NanoHTTPD
         * writes on the status line.
         */
        public enum Status implements NanoHTTPD.Response.IStatus {
            OK(200, "OK"), FORBIDDEN(403, "Forbidden");

            private final int code;
            private final String description;

            Status(int code, String description) {
                this.code = code;
                this.description = description;
            }

            @Override
            public String getDescription() {
                return code + " " + description;
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        }

        /**
         * Callers add headers after construction; toNanoResponse copies them all except
         * Content-Length.
         */
        public final Map<String, String> headers = new HashMap<>();
        private final Status status;
        private final String mimeType;
        private final String text;
        private final InputStream data;
        /**
         * -1 means the length is unknown, which selects a chunked response when data is a stream.
         */
        private final long length;

        public Response(Status status, String mimeType, String text) {
            this.status = status;
            this.mimeType = mimeType;
            this.text = text;
            this.data = null;
            this.length = -1;
        }

        /**
         * A stream of unknown length; it is sent chunked.
         */
        public Response(Status status, String mimeType, InputStream data) {
            this.status = status;
            this.mimeType = mimeType;
            this.text = null;
            this.data = data;
            this.length = -1;
        }

        /**
         * Streams the file and reports its progress to the listener; id is the file's index in
         * the shared list, -1 for the apk.
         */
        public Response(Status status, String mimeType, String clientIp, File file, int id, TransferListener listener) throws FileNotFoundException {
            this.status = status;
            this.mimeType = mimeType;
            this.text = null;
            // Opening the FileInputStream here means a missing file throws FileNotFoundException
            // before any response is built.
            this.data = new TransferStream(new FileInputStream(file), clientIp, file.getName(), id, file.length(), listener);
            // A known length gives a fixed-length response, so the client learns the file size up
            // front.
            this.length = file.length();
        }

        /**
         * Picks the response kind: no stream gives a fixed-length text body, a stream with length
         * -1 is chunked, and a File response, say 5000 bytes, becomes fixed-length with 5000.
         */
        NanoHTTPD.Response toNanoResponse() {
            NanoHTTPD.Response response;
            if (data == null) {
                response = NanoHTTPD.newFixedLengthResponse(status, mimeType, text);
            } else if (length < 0) {
                response = NanoHTTPD.newChunkedResponse(status, mimeType, data);
            } else {
                response = NanoHTTPD.newFixedLengthResponse(status, mimeType, data, length);
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // NanoHTTPD writes its own Content-Length.
                if (!header.getKey().equalsIgnoreCase("Content-Length")) {
                    response.addHeader(header.getKey(), header.getValue());
                }
            }
            return response;
        }
    }

    /**
     * Counts the bytes NanoHTTPD reads for the client: started at the first read, an update at
     * each new percent, finished when closed after the last byte, failed when closed before it.
     */
    static class TransferStream extends FilterInputStream {
        private final String clientIp;
        private final String fileName;
        private final int id;
        private final long length;
        private final TransferListener listener;
        private long sent;
        private long startTime;
        /**
         * -1 matches no real percent, so the first read that returns data always reports.
         */
        private int percent = -1;
        /**
         * started and ended make onStarted and the final onFinished or onFailed fire at most once
         * per stream.
         */
        private boolean started;
        private boolean ended;

        TransferStream(InputStream in, String clientIp, String fileName, int id, long length, TransferListener listener) {
            super(in);
            this.clientIp = clientIp;
            this.fileName = fileName;
            this.id = id;
            this.length = length;
            this.listener = listener;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            // Single-byte reads go through the array read so counting and callbacks live in one
            // place; the mask turns a signed byte into 0 to 255.
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            // The first call fires onStarted even if it then returns end of stream.
            if (!started) {
                started = true;
                startTime = System.currentTimeMillis();
                listener.onStarted(clientIp, fileName, id);
            }
            int read = super.read(buffer, offset, count);
            if (read > 0) {
                sent += read;
                // A zero length reports 100 at once instead of dividing by zero. Example: length
                // 2000 and sent 500 give 25.
                int now = length > 0 ? (int) (sent * 100 / length) : 100;
                if (now != percent) {
                    percent = now;
                    // The floor of 1 ms avoids dividing by zero on a fast first chunk; sent 500
                    // bytes after 250 ms gives 2000 bytes per second.
                    long millis = Math.max(1, System.currentTimeMillis() - startTime);
                    String speed = FileUtils.formatSize(sent * 1000 / millis) + "/s";
                    listener.onRecordUpdated(clientIp, fileName, id, length, speed, sent, percent);
                }
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            // The underlying stream is closed first; if that throws, no end callback fires.
            super.close();
            // A stream closed without any read reports nothing, and ended keeps a second close
            // silent.
            if (started && !ended) {
                ended = true;
                // Finished needs every expected byte read; with length 0, any started stream
                // counts as finished.
                if (sent >= length) {
                    listener.onFinished(clientIp, fileName, id);
                } else {
                    listener.onFailed(clientIp, fileName, "connection closed at " + sent + "/" + length, id);
                }
            }
        }
    }
}
