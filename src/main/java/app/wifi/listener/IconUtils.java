/*
 * Chooses the icon drawable for a MIME type. Exact matches for null, folders and APKs come first,
 * then the image/, video/ and audio/ prefixes, with the generic file icon as the fallback. Both
 * other methods delegate to getTypeIcon.
 */
package app.wifi.listener;

import android.provider.DocumentsContract;

import androidx.annotation.DrawableRes;

import com.pellavan.R;

/**
 * The icon shown for a file of the given MIME type.
 */
public class IconUtils {

    @DrawableRes
    public static int getTypeIcon(String mimeType) {
        if (mimeType == null) {
            return R.drawable.ic_file;
        } else if (mimeType.equals(DocumentsContract.Document.MIME_TYPE_DIR)) {
            return R.drawable.ic_folder;
        } else if (mimeType.equals("application/vnd.android.package-archive")) {
            return R.drawable.ic_apk;
        } else if (mimeType.startsWith("image/")) {
            return R.drawable.ic_image;
        } else if (mimeType.startsWith("video/")) {
            return R.drawable.ic_video;
        } else if (mimeType.startsWith("audio/")) {
            return R.drawable.ic_music;
        }
        return R.drawable.ic_file;
    }

    @DrawableRes
    public static int getIconForMimeType(String mimeType) {
        return getTypeIcon(mimeType);
    }

    @DrawableRes
    public static int iconForMimeType(String mimeType) {
        return getTypeIcon(mimeType);
    }
}
