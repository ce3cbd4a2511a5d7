/*
 * Maps a MIME type to an icon background colour resolved from the app's colour resources. Folders
 * and a null type get blue, APKs get green, and every other type gets red. The two other methods
 * only delegate to getTypeColor.
 */
package app.wifi.listener;

import android.app.Activity;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;

import com.pellavan.R;

/**
 * The background colour of a file's icon, by MIME type.
 */
public class ColorUtils {

    public static int getTypeColor(Activity activity, String mimeType) {
        if (mimeType == null || mimeType.equals(DocumentsContract.Document.MIME_TYPE_DIR)) {
            return ContextCompat.getColor(activity, R.color.color_blue);
        } else if (mimeType.equals("application/vnd.android.package-archive")) {
            return ContextCompat.getColor(activity, R.color.color_green);
        }
        return ContextCompat.getColor(activity, R.color.color_red);
    }

    /**
     * Alias of getTypeColor; it returns the same colour for the same input.
     */
    public static int getColorForMimeType(Activity activity, String mimeType) {
        return getTypeColor(activity, mimeType);
    }

    public static int forMimeType(Activity activity, String mimeType) {
        return getTypeColor(activity, mimeType);
    }
}
