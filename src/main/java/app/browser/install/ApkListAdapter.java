/*
 * Shows files as rows and, for APK files that still exist on disk, adds an install button whose
 * state depends on whether the item's package is already on the device. Binding reads each
 * MediaItem's name, MIME type, path and package name. When the button is clicked, the handler
 * checks whether this app may install packages. If it may, it starts the system installer; if not,
 * it shows a dialog whose buttons are handled by DismissClickListener and SettingsClickListener.
 * Each row's size is read from the file on disk at bind time, so it reflects the file's current
 * state.
 */
package app.browser.install;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.sender.model.MediaItem;
import app.ui.binding.DialogInstallBinding;
import app.ui.binding.ItemDownloadBinding;
import app.ui.holder.HiddenProgressViewHolder;
import app.wifi.listener.ColorUtils;
import app.wifi.listener.FileUtils;
import app.wifi.listener.IconUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class ApkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * No list is set in the constructor. getItemCount() treats null as zero rows.
     */
    public ArrayList<MediaItem> apks;

    /**
     * Used to inflate rows, query the package manager, load drawables, and start the installer or
     * settings screens.
     */
    public Activity activity;

    public ApkListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // An empty list also gives 0; otherwise the row count equals apks.size().
        if (apks == null) {
            return 0;
        } else if (apks.size() > 0) {
            return apks.size();
        } else {
            return 0;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are rebound after recycling. Each branch below therefore sets the install button's
        // visibility and, when it is shown, its enabled state, text and background, so a reused
        // view never keeps the previous row's look.
        holder.setIsRecyclable(true);
        // The cast holds because onCreateViewHolder() returns a HiddenProgressViewHolder for every
        // view type.
        HiddenProgressViewHolder localViewHolder = (HiddenProgressViewHolder) holder;

        localViewHolder.binding.nameText.setText(apks.get(position).fileName);
        localViewHolder.binding.fileIcon
                .setBackgroundColor(ColorUtils.forMimeType(activity, apks.get(position).mimeType));
        localViewHolder.binding.fileIcon.setImageResource(IconUtils.iconForMimeType(apks.get(position).mimeType));

        boolean isAppInstalled = false;
        final File file = new File(apks.get(position).filePath);
        // The button appears only when the MIME type matches the APK type (ignoring case) and the
        // file exists at filePath; every other row hides it.
        if (apks.get(position).mimeType.equalsIgnoreCase("application/vnd.android.package-archive") && file.exists()) {
            localViewHolder.binding.installText.setVisibility(View.VISIBLE);
            PackageManager packageManager = activity.getPackageManager();
            try {
                // getPackageInfo() throws NameNotFoundException when no package by that name is
                // installed, and that exception is what decides the installed flag.
                packageManager.getPackageInfo(apks.get(position).packageName, PackageManager.GET_ACTIVITIES);
                isAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                // An installed app gets a disabled "Installed" label with no background, so the
                // click listener set below does not react for it.
                localViewHolder.binding.installText.setEnabled(false);
                localViewHolder.binding.installText.setText("Installed");
                localViewHolder.binding.installText
                        .setBackground(null);
            } else {
                localViewHolder.binding.installText.setEnabled(true);
                localViewHolder.binding.installText
                        .setBackground(activity.getDrawable(R.drawable.bg_tv_empty));
                localViewHolder.binding.installText.setText("Install");
            }
        } else {
            localViewHolder.binding.installText.setVisibility(View.GONE);
        }

        localViewHolder.binding.installText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 26 and later, the per-app canRequestPackageInstalls() result decides.
                // Below that, the global install_non_market_apps setting must equal 1, and it
                // reads as 0 when absent.
                int sdkInt = Build.VERSION.SDK_INT;
                // installing needs the "unknown sources" permission, otherwise ask the user for it
                if (sdkInt >= Build.VERSION_CODES.O ? activity.getPackageManager().canRequestPackageInstalls()
                        : Settings.Global.getInt(activity.getContentResolver(), "install_non_market_apps", 0) == 1) {
                    String filePath = apks.get(position).filePath;
                    Intent intent;
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        File apkFile = new File(filePath);
                        // getUriForFile() throws IllegalArgumentException if the file lies outside
                        // the paths configured for that provider authority.
                        Uri uri = FileProvider.getUriForFile(activity, "com.pellavan.provider", apkFile);
                        intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        // Older versions accept a plain file URI with ACTION_VIEW and the APK MIME
                        // type.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(intent);
                } else {
                    // Without permission, the install dialog is shown on a transparent window
                    // background instead of starting any activity.
                    Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog_Alert);
                    DialogInstallBinding dialogBinding = DialogInstallBinding.inflate(activity.getLayoutInflater());
                    dialog.setContentView(dialogBinding.rootView);
                    Window window = dialog.getWindow();
                    // Throws at this point if the dialog has no window, rather than failing later
                    // on the background call.
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    dialogBinding.cancelButton.setOnClickListener(new DismissClickListener(ApkListAdapter.this, dialog));
                    dialogBinding.settingsButton.setOnClickListener(new SettingsClickListener(ApkListAdapter.this, activity, dialog));
                }
            }
        });

        // This check runs for every row, not only APKs. An existing file shows its current on-disk
        // length, and a missing one shows the literal NOT FOUND.
        if (file.exists()) {
            localViewHolder.binding.sizeText.setText(FileUtils.formatSize(file.length()));
        } else {
            localViewHolder.binding.sizeText.setText("NOT FOUND");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever the viewType.
        ItemDownloadBinding binding = ItemDownloadBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new HiddenProgressViewHolder(binding);
    }
}
