/*
 * Tells whether the device runs Android 8.0 (API 26) or later.
 */
package app.google.core.util.os;

import android.os.Build;

public class VersionCheck {

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
