package app.sender.server;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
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

import app.sender.model.MediaItem;
import app.events.HttpServer;
import app.events.TransferListener;
import app.wifi.listener.FileUtils;

/**
 * HTTP server which shares the selected files with a receiver.
 *
 * <p>Server has operations:<br>
 * - / or /open   -> returns the web page
 * - /status     -> returns "Available", or "update" once when an update is pending
 * - /apk     -> returns the apk of this app
 * - /logo or /favicon.ico     -> returns the logo
 * - /files     -> returns json list of files
 * - /file/{id}    -> returns selected file
 */
public class FileShareServer extends HttpServer {

    /**
     * Static, so shared by every server instance. /status reports "update" to exactly one request
     * and then clears it.
     */
    public static boolean updatePending;
    public TransferListener listener;
    public Context context;
    public ArrayList<MediaItem> files;


    // Context context, listener to
    // communicate back from the server thread to its parent service,
    // files list which is select to share, port number in which server will be serve.
    public FileShareServer(Context context, TransferListener listener, ArrayList<MediaItem> files, int portNumber) {
        super(null, portNumber, listener);

        this.context = context;
        this.listener = listener;
        this.files = files;
    }

    // Most important method of this class, clients call this server for following events
    // web page, file list in json format, file id to serve to client as attachment by file id.
    @Override
    public Response serve(Session session) {
        Response response = null;

        try {
            String url = ((HttpSession)session).uri;

            Log.d("ReceiverSendSever", "request uri: "+url);

            // Checked first, and with contains, so any URI holding "/open" gets the page before
            // the later branches are tried.
            if (TextUtils.isEmpty(url) || url.equals("/") || url.contains("/open")) {
               response = serveWebPage();

            }else if (url.equals("/status")) {
                // Check if an update is pending
                if (!updatePending) {
                    response = new Response(Response.Status.OK, "text/plain", "Available");
                } else {
                    response = new Response(Response.Status.OK, "text/plain", "update");
                    // Cleared after one answer, so later polls see "Available" again until it is
                    // set once more.
                    updatePending = false;
                }

            }else if (url.equals("/apk")) {
                // Serving current version of app to client
                // with the ip address of the connected client.
                response = serveApk(((HttpSession)session).headers.get("http-client-ip"));


            }else if (url.equals("/logo") || url.equals("/favicon.ico")) {
                response = serveLogo();
            }else if (url.equals("/files")) {
                response = serveFileList();

            }else if (url.contains("/file/")) {
                // A non-numeric id or an index outside files throws, and the catch below answers
                // 403. Ids given out by /files are positions in FileUtils.selectedFiles, while
                // this looks up the constructor's files list, so both must keep the same order.
                int fileid = Integer.parseInt(url.replace("/file/", ""));
                 // -1 is the token serveApk uses for the APK itself, so it is never looked up as a
                 // list item.
                 if(fileid != -1) {

                     response = serveFile(files.get(fileid).filePath, fileid,
                             ((HttpSession)session).headers.get("http-client-ip"));
                 }
             }

        } catch (Exception e) {
            e.printStackTrace();
            response = errorResponse(Response.Status.FORBIDDEN, e.getMessage());
        }finally {

            // An unmatched URI or a null from serveApk ends up here as a 403.
            if( response == null)
                response = forbiddenResponse();
        }

        // These headers are added to every response, including error responses.
        response.headers.put("Accept-Ranges", "bytes");
        // add/set this header to allowing calling this web from outside application/web browser/website
        response.headers.put("Access-Control-Allow-Origin", "*");
        response.headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS");

        return response;
    }

    @Override
    public void stop() {
        super.stop();
    }


    // Receiver can download this sender apk
    public final Response serveApk(String senderAddress) throws FileNotFoundException {

        // Resolves this app's own launcher activity only to reach its installed APK path through
        // publicSourceDir.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(this.context.getPackageName());

        ResolveInfo resInfo=  this.context.getPackageManager().resolveActivity(intent, 0);
        if (resInfo != null) {
            // Token -1 marks the transfer as the APK rather than a selected file.
            return serveFile(resInfo.activityInfo.applicationInfo.publicSourceDir, -1, senderAddress);
        }

        // No launcher activity found; serve turns this null into a 403.
        return null;
    }

    // if any error occur
    public final Response errorResponse(Response.Status status, String msg) {
        Log.e("ReceiverSendSever", "error while creating response: " + msg);
        return new Response(status, "text/plain", msg);
    }

    // return all selected file list in json formate to receiver.
    public final Response serveFileList() {
        // file_id is the item's position in FileUtils.selectedFiles. An item whose put throws is
        // skipped, but i still advances, so the ids of the other items stay their positions.
        JSONArray responseArray = new JSONArray();

        for (int i=0; i< FileUtils.selectedFiles.size(); i++) {
            JSONObject mainObject = new JSONObject();
            try {
                mainObject.put("file_id", i);
                mainObject.put("file_name", FileUtils.selectedFiles.get(i).fileName);
                mainObject.put("file_type", FileUtils.selectedFiles.get(i).fileType);
                mainObject.put("file_size", FileUtils.selectedFiles.get(i).fileSize);
                mainObject.put("file_path", FileUtils.selectedFiles.get(i).filePath);
                mainObject.put("packageName", FileUtils.selectedFiles.get(i).packageName);
                mainObject.put("video_duration", FileUtils.selectedFiles.get(i).videoDuration);
                mainObject.put("file_mime_type", FileUtils.selectedFiles.get(i).mimeType);

                responseArray.put(mainObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return new Response(Response.Status.OK, "application/json", responseArray.toString());
    }

    // Serve selected file to requested client as attachment by it's file-id
    // client could be anyone, in-app download, external app, or web browser,
    // anyone access this socket serving point can access this file as attachment
    public final Response serveFile(String path, int fileToken, String senderAddress) throws FileNotFoundException {

        // No existence check is made. For a missing path File.length() returns 0, so
        // Content-Length becomes "0".
        File file = new File(path);

        Log.d("ReceiverSendSever", "resolve info found, file location: "+file.getAbsolutePath()+", file length: "+
                file.length()+", file name: "+file.getName());

         Response response = new Response(Response.Status.OK, "application/force-download", senderAddress, file, fileToken, this.listener);

        // the following headers are needed so the client knows the len of file content sent
        String filesize = file.length()+"";
        response.headers.put("Content-Length",filesize);
        String contentDisposition = "attachment; filename=\"" + file.getName()+"\"";
        response.headers.put("Content-Disposition", contentDisposition);

        return response;
    }

    public final Response forbiddenResponse() {
        return errorResponse(Response.Status.FORBIDDEN, "FORBIDDEN: Reading file failed.");
    }

    // This method will serve receiver with web page from assets folder and load whole content
    // as HTML page on receiver browser, same html talk with server for information and end-point file fetch.
    public final Response serveWebPage() {

        // readLine drops line terminators, so the page is joined into one line. If the asset
        // cannot be read, the reply is 200 with an empty body.
        String html = "";

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    this.context.getAssets().open("web_talk.html")))) {

            String line;
            while ((line = reader.readLine()) != null) {
                html += line;
            }

        } catch (IOException e) {
            Log.e("NanoHTTPD", e.toString());
        }

        return new Response(Response.Status.OK, "text/html",
                html);
    }

    // serving logo when client needed it on web page
    public final Response serveLogo() {
        try {
            Resources res = this.context.getResources();
            // decodeResource returns null for a resource it cannot decode as a bitmap. The
            // NullPointerException from compress then lands in the catch, which answers 403.
            Bitmap bm = BitmapFactory.decodeResource(res, R.drawable.ic_notifications);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored.
            bm.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();
            ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);



            Response response = new Response(Response.Status.OK, "image/png", bs);
            response.headers.put("Accept-Ranges", "bytes");
            return response;
        } catch (Exception e) {
            e.printStackTrace();

            return forbiddenResponse();
        }
    }
}
