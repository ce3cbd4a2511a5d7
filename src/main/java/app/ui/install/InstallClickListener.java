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
        DownloadAdapter adapter1 = adapter;
        Activity activity = adapter1.activity;
        Objects.requireNonNull(adapter1);
        if (Build.VERSION.SDK_INT >= 26 ? activity.getPackageManager().canRequestPackageInstalls() : Settings.Global.getInt(activity.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0) == 1) {
            Intent intent;
            DownloadAdapter adapter2 = adapter;
            Activity activity2 = adapter2.activity;
            Object item = adapter2.itemMap.get(position);
            Objects.requireNonNull(item);
            String path = ((MediaItem) item).extra;
            Objects.requireNonNull(adapter2);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(activity2, "com.pellavan.provider", new File(path));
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
            activity2.startActivity(intent);
            return;
        }
        DownloadAdapter adapter3 = adapter;
        Activity activity2 = adapter3.activity;
        Objects.requireNonNull(adapter3);
        Dialog dialog = new Dialog(activity2, R.style.Theme_AppCompat_Dialog_Alert);
        DialogInstallBinding binding = DialogInstallBinding.inflate(activity2.getLayoutInflater());
        dialog.setContentView(binding.rootView);
        Objects.requireNonNull(dialog.getWindow());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        binding.cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        binding.settingsButton.setOnClickListener(new UnknownSourcesClickListener(activity2, dialog));
    }
}
