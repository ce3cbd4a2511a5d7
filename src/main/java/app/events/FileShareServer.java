/*
 * Serves a sharing session over HTTP by routing each request URI in serve to a builder method that
 * returns a Response. "/status" reports a one-shot update flag, "/apk" sends the app's own
 * installed package file, "/files" returns the shared items as a JSON array, "/file/<n>" downloads
 * item n, "/logo" and "/favicon.ico" return a PNG, and the root or any "/open" path returns the
 * HTML page from assets. Downloads are built by fileResponse, which hands the transfer listener to
 * the response. Any exception or unmatched route ends as a 403 plain-text reply, and every reply
 * gets the same range and cross-origin headers.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.pellavan.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events.HttpServer.Response.Status;
import app.sender.model.MediaItem;
import app.wifi.listener.FileUtils;

/*
 * HTTP server that serves the shared files, the app's apk, the file list,
 * the logo and the web page to the receiving client.
 */
public class FileShareServer extends HttpServer {

    public Context context;
    public ArrayList<MediaItem> sharedFiles;
    public TransferListener transferListener;
    /**
     * Static flag shared by all server instances. While it is true, the next "/status" request
     * answers "update" and sets it back to false, so each time it is set only one request sees
     * "update".
     */
    public static boolean updateAvailable = false;
    /**
     * The parent gets null as the host. The listener is passed to the parent and also kept here,
     * because fileResponse gives it to every download response.
     */
    public FileShareServer(Context context, TransferListener listener, ArrayList<MediaItem> fileToLoad, int port) {
        super(null, port, listener);
        this.context = context;
        this.transferListener = listener;
        this.sharedFiles = fileToLoad;
    }

    @Override
    public Response serve(Session session) {
        Response response = null;
        Status status = Status.OK;
        try {
            final String uri = ((HttpSession) session).uri;
            Log.d("ShareServer", "request uri: "+uri);
            // An empty URI, "/", or any URI containing "/open" anywhere (for example "/x/open")
            // skips routing and gets the index page. Every other URI goes through the chain below.
            if (!TextUtils.isEmpty(uri) && !uri.equals("/") && !uri.contains("/open")) {

                if (uri.equals("/status")) {
                    if (!updateAvailable) {
                        response = new Response(status, "text/plain", "Available");
                    }else {
                        response = new Response(status, "text/plain", "update");
                        updateAvailable =false;
                    }

                } else if (uri.equals("/apk")) {
                    // The client address comes from the "http-client-ip" request header. It can be
                    // null if the header is absent, and it is passed through unchanged.
                    final String clientIp = ((HttpSession) session).headers.get("http-client-ip");
                    response = apkResponse(clientIp);

                } else if (uri.equals("/logo") || uri.equals("/favicon.ico")) {

                    response = logoResponse();
                } else if (uri.equals("/files")) {
                    response = filesResponse();

                } else if (uri.contains("/file/")) {
                    // The id is whatever remains after removing "/file/". For "/file/3" that is
                    // "3", which selects sharedFiles.get(3). A non-numeric tail such as "/file/a"
                    // throws NumberFormatException, and an index out of range throws from get.
                    // Both are caught below and become a 403.
                    final int fileId = Integer.parseInt(uri.replace("/file/", ""));
                    // An id of -1 leaves response null, and the finally block then substitutes the
                    // 403 reply.
                    if (fileId != -1) {
                        final String fileLocation = sharedFiles.get(fileId).filePath;
                        final String clientIp = ((HttpSession) session).headers.get("http-client-ip");
                        response = fileResponse(fileLocation, fileId, clientIp);
                    }
                }

            } else {
                response = indexResponse();
            }

        }catch (Exception e) {
            e.printStackTrace();
            // The exception message becomes the plain-text body, which may be null.
            response = errorResponse(Status.FORBIDDEN, e.getMessage());
        }finally {
            // This also covers routes that matched nothing, because those leave response null.
            if (response == null) {
                response = forbiddenResponse();
            }
        }

        // These headers are added after the try, so they are on every response, including error
        // replies.
        response.headers.put("Accept-Ranges", "bytes");
        response.headers.put("Access-Control-Allow-Origin", "*");
        response.headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS");
        return response;

    }

    @Override
    public void stop() {
        Log.d("ShareServer", "stop: ");
        super.stop();
    }

    /**
     * Creates HTTP response for returning apk file.
     */
    public final Response apkResponse(String clientIp) throws FileNotFoundException{
        // Resolves this package's own launcher activity only to reach its ApplicationInfo.
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(context.getPackageName());
        final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(mainIntent, 0);
        Response response = null;
        if (resolveInfo != null) {
            // publicSourceDir is the path of the installed APK. It is sent with id -1 rather than
            // a list index.
            final String fileLocation = resolveInfo.activityInfo.applicationInfo.publicSourceDir;
            response = fileResponse(fileLocation, -1, clientIp);
        }
        // Stays null when no launcher activity resolves, and serve then answers 403.
        return response;
    }

    /**
     * Creates HTTP response for returning file-list of JSON type.
     */
    public final Response filesResponse() {
        // Each entry's file_id is its position in FileUtils.selectedFiles, so the first item is 0,
        // the next 1, and so on. If a put throws JSONException, that item's object is never added,
        // while the other items are still listed.
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < FileUtils.selectedFiles.size(); i++) {
            final JSONObject obj = new JSONObject();
            try {
                obj.put("file_id", i);
                obj.put("file_name", FileUtils.selectedFiles.get(i).fileName);
                obj.put("file_type", FileUtils.selectedFiles.get(i).fileType);
                obj.put("file_size", FileUtils.selectedFiles.get(i).fileSize);
                obj.put("file_path", FileUtils.selectedFiles.get(i).filePath);
                obj.put("packageName", FileUtils.selectedFiles.get(i).packageName);
                obj.put("video_duration", FileUtils.selectedFiles.get(i).videoDuration);
                obj.put("file_mime_type", FileUtils.selectedFiles.get(i).mimeType);
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new Response(Status.OK, "application/json", jsonArray.toString());
}
    /**
     * Creates HTTP response for returning files.
     */
    public final Response fileResponse(String filePath, int id, String clientIp) throws FileNotFoundException {
        // File.length() returns 0 for a missing file, so Content-Length is "0" in that case.
        final File file = new File(filePath);
        Log.d("ShareServer", "resolve info found, file location: "+file.getAbsolutePath()+", file length: "+file.length()+", file name: "+file.getName());
        // The response receives the file, the id and the listener, so transfer events are reported
        // under that id, which is -1 for the APK.
        final Response response = new Response(Status.OK, "application/force-download", clientIp, file, id, transferListener);
        response.headers.put("Content-Length", "" + file.length());
        // The attachment disposition makes the client save the file under its on-device name.
        response.headers.put("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
        return response;
    }

    /**
     * Create a 403 HTTP response.
     */
    public final Response forbiddenResponse() {
        return errorResponse(Status.FORBIDDEN, "FORBIDDEN: Reading file failed.");
    }

    /**
     * Logs the error and creates a plain-text response with the given status.
     */
    public final Response errorResponse(Status status, String error) {
        Log.e("ShareServer", "error while creating response: "+error);
        return new Response(status, "text/plain", error);
    }

    /**
     * Creates HTTP response for returning web_talk.html from the assets.
     */
    public final Response indexResponse() {

        String line;
        String result = "";

        // try-with-resources closes the asset stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("web_talk.html")))) {
            // do reading, usually loop until end of file reading
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so the page is joined into one line. After an
                // IOException, whatever was read so far is still sent with status OK, and that may
                // be nothing.
                result+=line;
            }
        } catch (IOException e) {
            Log.e("NanoHTTPD", e.toString());

        }

        return new Response(Status.OK, "text/html", result);
    }

    /**
     * Creates HTTP response for returning the logo as PNG.
     */
    public final Response logoResponse(){
        Response response = null;
        try {
            // If decoding fails and returns null, compress throws; the catch below then returns
            // the 403 reply.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_notifications);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);

            response = new Response(Status.OK, "image/png", new ByteArrayInputStream(stream.toByteArray()));
            response.headers.put("Accept-Ranges", "bytes");

        }catch (Exception e) {
            e.printStackTrace();
            response = forbiddenResponse();

        }

        return response;
    }
}
