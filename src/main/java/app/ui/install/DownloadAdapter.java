package app.ui.install;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.data.DatabaseHelper;
import app.databinding.ItemDownloadBinding;
import app.util.ColorUtils;
import app.util.FileUtils;
import app.util.IconUtils;
import app.holder.DownloadViewHolder;
import d.j.a.a_2;
import d.j.a.c_2;
import d.j.a.d_2;
import d.j.a.h;
import d.j.a.j;

import app.sender.model.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @noinspection ALL
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<MediaItem> items;
    public String host;
    public String port;
    public DatabaseHelper helper;
    public j downloadManager = new j();
    public static boolean downloading;
    public static int currentIndex = -1;
    public int hasQueued = 0;
    public HashMap<Integer, MediaItem> itemMap;

    public DownloadAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        downloading = false;
        itemMap = new HashMap<>();
        helper = new DatabaseHelper(activity);
        currentIndex = -1;
        hasQueued = 0;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            if (items.size() > 0) {
                return items.size();
            }
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(true);
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        ItemDownloadBinding binding = viewHolder.binding;
        binding.tvSize.setText(FileUtils.formatSize(items.get(position).fileSize));
        binding.ivIcon.setBackgroundColor(ColorUtils.getColorForMimeType(activity,
                items.get(position).mimeType));
        binding.ivIcon.setImageResource(IconUtils.getIconForMimeType(items.get(position).mimeType));
        binding.tvName.setText(items.get(position).fileName);
        if (itemMap.containsKey(position)) {
            if (itemMap.get(position).height == 1) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                viewHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.color_red));
                binding.tvStatus.setText(" Waiting");
            } else if (itemMap.get(position).height == 2) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                binding.tvSize.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed) + "/" + FileUtils.formatSize(itemMap.get(position).lastChanged));
                viewHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.color_blue));
                binding.tvStatus.setText(" " + itemMap.get(position).width + "%");
            } else if (itemMap.get(position).height == 6) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                binding.tvSize.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed));
                viewHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.color_green));
                binding.tvStatus.setText(" Complete");
                try {
                    File apk = new File(
                        itemMap.get(position).extra
                    );
                    if (itemMap.get(position).mimeType.equalsIgnoreCase("application/vnd.android.package-archive") && apk.exists()) {
                        binding.tvInstall.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.tvStatus.setVisibility(View.GONE);
                        if (isAPKInstalled(activity, itemMap.get(position).packageName)) {
                            binding.tvInstall.setEnabled(false);
                            binding.tvInstall.setText("Installed");
                            binding.tvInstall.setBackground(null);
                        } else {
                            binding.tvInstall.setEnabled(true);
                            viewHolder.binding.tvInstall.setBackground(activity.getDrawable(R.drawable.bg_tv_empty));
                            binding.tvInstall.setText("Install");
                        }
                    } else {
                        binding.tvInstall.setVisibility(View.GONE);
                    }
                    binding.tvInstall.setOnClickListener(new InstallClickListener(this, position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemMap.get(position).height == 4) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                binding.tvSize.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed) + "/" + FileUtils.formatSize(itemMap.get(position).lastChanged));
                viewHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.color_red));
                binding.tvStatus.setText(" Failed");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        holder.setIsRecyclable(true);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
            viewHolder.binding.progressBar.setProgress(itemMap.get(position).width);
            viewHolder.binding.tvSize.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed) + "/" + FileUtils.formatSize(itemMap.get(position).lastChanged));
            viewHolder.binding.tvStatus.setTextColor(activity.getColor(R.color.color_green));
            viewHolder.binding.tvStatus.setText(" " + itemMap.get(position).width + "%");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
        return new DownloadViewHolder(ItemDownloadBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    public void setItems(ArrayList<MediaItem> items, String host,
        String port) {
        this.items = items;
        for (int i = 0; i < this.items.size(); i++) {
            if (!itemMap.containsKey(i)) {
                MediaItem item = this.items.get(i);
                item.lastChanged = 0;
                item.lastAccessed = 0;
                item.width = 0;
                item.height = 1;
                itemMap.put(i, item);
                hasQueued = 1;
            }
        }
        this.host = host;
        this.port = port;
        if (!(downloading)) {
            if (hasQueued == 1) {
                hasQueued = 0;
                if (currentIndex == -1) {
                    currentIndex = 0;
                } else {
                    currentIndex += 1;
                }
                enqueueDownload(
                    Uri.parse(
                        String.format(
                            "http://%s:%s/file/%s", host, port, currentIndex
                        )
                    ),
                    itemMap.get(currentIndex).fileName
                );
                downloading = true;
            }
        }
        notifyDataSetChanged();
    }

    public void startNextDownload() {
        if (currentIndex == -1) {
            currentIndex = 0;
        } else {
            currentIndex += 1;
        }
        if (!(currentIndex == itemMap.size())) {
            enqueueDownload(
                Uri.parse(
                    String.format(
                        "http://%s:%s/file/%s", host, port, currentIndex
                    )
                ),
                itemMap.get(currentIndex).fileName
            );
        } else {
            currentIndex -= 1;
            downloading = false;
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public final void enqueueDownload(Uri uri, String fileName) {
        Uri downloadUri = uri;
        Uri destinationUri = Uri.fromFile(resolveDestination(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));

        c_2 downloadRequest = new c_2(downloadUri);
        downloadRequest.f = new a_2();
        downloadRequest.e = destinationUri;
        downloadRequest.j = c_2.a_2.HIGH;
        downloadRequest.h = new h() {

        };
        // Hand the request to the manager's queue and give it a new download id
        d_2 requestQueue = downloadManager.a;
        if (requestQueue == null) {
            throw new IllegalStateException("add(...) called on a released ThinDownloadManager.");
        }
        int downloadId = requestQueue.d.incrementAndGet();
        downloadRequest.g = requestQueue;
        synchronized (requestQueue.a) {
            requestQueue.a.add(downloadRequest);
        }
        downloadRequest.c = downloadId;
        requestQueue.b.add(downloadRequest);
    }

    private static File resolveDestination(File baseDir, String fileName) {
        File target = new File(baseDir, fileName);
        if (isInside(baseDir, target)) {
            return target;
        }
        File flattened = new File(baseDir, new File(fileName).getName());
        if (isInside(baseDir, flattened)) {
            return flattened;
        }
        throw new IllegalArgumentException("Invalid file name: " + fileName);
    }

    private static boolean isInside(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isAPKInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
