/*
 * Handles the Install button on a completed row by launching the system package installer for the
 * file path saved in that row's MediaItem.extra. It first checks whether the app may install
 * packages. If it may not, it shows a dialog whose cancel button closes it through
 * DismissDialogListener and whose settings button opens the permission screen through
 * UnknownSourcesClickListener.
 */
package app.ui.install;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.pellavan.R;

import app.ui.binding.DialogInstallBinding;

import app.sender.model.MediaItem;

import java.io.File;
import java.util.Objects;

public class InstallClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    public InstallClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Activity activity = adapter.activity;
        Objects.requireNonNull(adapter);
        // On API 26 and later the package manager reports this app's install permission; older
        // versions read the global unknown sources setting and treat a missing value as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? activity.getPackageManager().canRequestPackageInstalls() : Settings.Global.getInt(activity.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0) == 1) {
            Intent intent;
            // The position was fixed at bind time, so this reads the item the row showed then.
            MediaItem item = adapter.itemMap.get(position);
            Objects.requireNonNull(item);
            String path = item.extra;
            Objects.requireNonNull(adapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 a file URI handed to another app is rejected, so the file is shared
                // through this FileProvider authority, with read permission granted to the
                // installer.
                Uri uri = FileProvider.getUriForFile(activity, "com.pellavan.provider", new File(path));
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
            return;
        }
        Objects.requireNonNull(adapter);
        // The dialog window gets a transparent background so that only the inflated layout's own
        // styling shows.
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog_Alert);
        DialogInstallBinding binding = DialogInstallBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.rootView);
        Objects.requireNonNull(dialog.getWindow());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        binding.cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        binding.settingsButton.setOnClickListener(new UnknownSourcesClickListener(activity, dialog));
    }
}
