/*
 * Opens the screen where the user can allow this app to install packages, then closes the dialog.
 */
package app.browser.install;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.wifi.listener.FileUtils;

public class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public SettingsClickListener(ApkListAdapter apkListAdapter, Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // API 26 and later target the per-app unknown-sources page through a package: URI; older
        // versions open the general security settings. Both launches use INSTALL_REQUEST_CODE so
        // the activity can recognise the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, FileUtils.INSTALL_REQUEST_CODE);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), FileUtils.INSTALL_REQUEST_CODE);
        }

        dialog.dismiss();
    }
}
