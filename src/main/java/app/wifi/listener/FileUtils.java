package app.wifi.listener;

import android.webkit.MimeTypeMap;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.sender.model.MediaItem;

/**
 * Static state and helpers shared by the picker, the senders and the install screens.
 */
public class FileUtils {

    /**
     * The files picked in SenderMainActivity; the servers and the transfer screens send these.
     */
    public static ArrayList<MediaItem> selectedFiles = new ArrayList<>();

    public static ArrayList<MediaItem> mediaItems = new ArrayList<>();

    /**
     * Span of the photo grid.
     */
    public static int SPAN_COUNT = 3;

    public static int sendRequestCode = 603;

    public static int locationRequestCode = 604;

    public static int INSTALL_REQUEST_CODE = 605;

    public static int REQUEST_CODE = INSTALL_REQUEST_CODE;

    /**
     * Marks the freshly listed items that are already picked (same path) and puts them in the
     * selection in place of the older objects, so a rescan keeps the check marks and un-picking
     * removes the right entry instead of a second pick adding the file twice.
     */
    public static void markSelected(ArrayList<MediaItem> items) {
        for (int i = 0; items != null && i < items.size(); i++) {
            for (int j = 0; j < selectedFiles.size(); j++) {
                if (!items.get(i).isHeader && items.get(i).filePath != null
                        && items.get(i).filePath.equals(selectedFiles.get(j).filePath)) {
                    items.get(i).selected = true;
                    selectedFiles.set(j, items.get(i));
                }
            }
        }
    }

    /**
     * Bytes as readable text, e.g. 1536 -> "1.5 KB".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * The MIME type for the extension of the path, or null when it has none or it is unknown.
     * The analytics may be null.
     */
    public static String getMimeType(FirebaseAnalytics analytics, String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
    }
}
