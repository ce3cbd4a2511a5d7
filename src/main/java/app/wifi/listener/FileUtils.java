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

    /**
     * Copies 605 when the class loads; a later change to INSTALL_REQUEST_CODE does not carry over.
     */
    public static int REQUEST_CODE = INSTALL_REQUEST_CODE;

    /**
     * Ticks the listed items whose file is picked and unticks the others, so each tab shows the
     * same picks whichever tab made them.
     */
    public static void markSelected(ArrayList<MediaItem> items) {
        // A null list does nothing; header rows keep their flag untouched.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (!items.get(i).isHeader) {
                items.get(i).selected = isSelected(items.get(i));
            }
        }
    }

    /**
     * True when the item's file is picked, under this item or another tab's item for it.
     */
    public static boolean isSelected(MediaItem item) {
        for (MediaItem picked : selectedFiles) {
            // Matching is by path, so an item with a null path never counts as picked, even when
            // that same object is in the list.
            if (item.filePath != null && item.filePath.equals(picked.filePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the item's file once: a file another tab picked already is not added again.
     */
    public static void addSelected(MediaItem item) {
        // Because isSelected never matches a null path, an item without one is appended on every
        // call.
        if (!isSelected(item)) {
            selectedFiles.add(item);
        }
    }

    /**
     * Un-picks the item's file, whichever tab's item the selection holds for it.
     */
    public static void removeSelected(MediaItem item) {
        // Walks backwards so removing index j leaves the indices still to visit unchanged, and
        // every entry with the path goes, not just the first.
        for (int j = selectedFiles.size() - 1; j >= 0; j--) {
            if (item.filePath != null && item.filePath.equals(selectedFiles.get(j).filePath)) {
                selectedFiles.remove(j);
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
        // The group is the power of 1024, capped at TB. E.g. 1536: log10(1536)/log10(1024) is
        // about 1.06, so group 1, and 1536/1024 = 1.5 gives "1.5 KB"; 1023 gives "1,023 B".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * The MIME type for the extension of the path; a file with no extension or an unknown one is
     * plain bytes, "application/octet-stream". The analytics may be null.
     */
    public static String getMimeType(FirebaseAnalytics analytics, String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, e.g. "/a.b/file" has no extension.
        // The extension is lowercased before lookup, so "JPG" and "jpg" give the same type.
        String type = dot < 0 || dot < path.lastIndexOf('/') ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }
}
