/*
 * Opens the settings screen where the user can allow this app to install packages, then closes the
 * dialog that offered it.
 */
package app.ui.install;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.wifi.listener.FileUtils;

public final class UnknownSourcesClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public UnknownSourcesClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the permission is set per app, so the screen opens for this package;
            // older versions open the general security settings. Both use FileUtils.REQUEST_CODE
            // so the activity can recognise the result.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, FileUtils.REQUEST_CODE);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), FileUtils.REQUEST_CODE);
        }
        dialog.dismiss();
    }
}
