/*
 * Shows a list of files offered by a host and downloads them one after another over HTTP into the
 * public Downloads folder, recording each finished file in the receive history database. setItems
 * registers new rows in itemMap as waiting and, if no chain is running, enqueues the file at
 * currentIndex. Each request's listener updates its row's state and, on completion or failure,
 * calls startNextDownload, which advances currentIndex until it reaches the map's size. The static
 * downloading flag and currentIndex link these steps, and the constructor resets both. Rows are
 * drawn from each item's status code, and completed APK files get an Install button wired to
 * InstallClickListener.
 */
package app.ui.install;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.download.DownloadListener;
import app.download.DownloadManagerCore;
import app.download.DownloadPolicy;
import app.download.DownloadRequest;
import app.history.DatabaseHelper;
import app.ui.binding.ItemDownloadBinding;
import app.wifi.listener.ColorUtils;
import app.wifi.listener.FileUtils;
import app.wifi.listener.IconUtils;
import app.ui.holder.DownloadViewHolder;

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
    /**
     * Rows shown by the list; setItems replaces it with the caller's list.
     */
    public ArrayList<MediaItem> items;
    public String host;
    public String port;
    public DatabaseHelper helper;
    public DownloadManagerCore downloadManager = new DownloadManagerCore();
    /**
     * Static, so every adapter instance shares it; it is true while a download chain runs, which
     * stops setItems from starting a second chain.
     */
    public static boolean downloading;
    /**
     * Index of the row being downloaded, -1 before the first one; the same number is put in the
     * /file/ URL requested from the host.
     */
    public static int currentIndex = -1;
    /**
     * Set to 1 by setItems when it adds a row not yet in itemMap, and cleared when that call
     * starts a download.
     */
    public int hasQueued = 0;
    /**
     * Per-row state keyed by list position; each value is the same MediaItem object held in items,
     * so changes made here show in both. height holds the status code (1 waiting, 2 in progress, 4
     * failed, 6 complete) and width holds the percent.
     */
    public HashMap<Integer, MediaItem> itemMap;

    public DownloadAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        // Resetting the static state lets a new adapter start its chain at row 0, even if an
        // earlier adapter left a download marked as running.
        downloading = false;
        itemMap = new HashMap<>();
        helper = new DatabaseHelper(activity);
        currentIndex = -1;
        hasQueued = 0;
        // The manager is started here, before setItems can enqueue any request.
        downloadManager.start();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null or empty.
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
        binding.sizeText.setText(FileUtils.formatSize(items.get(position).fileSize));
        binding.fileIcon.setBackgroundColor(ColorUtils.getColorForMimeType(activity,
                items.get(position).mimeType));
        binding.fileIcon.setImageResource(IconUtils.getIconForMimeType(items.get(position).mimeType));
        binding.nameText.setText(items.get(position).fileName);
        // a recycled row may come from a completed APK, which hid these
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.installText.setVisibility(View.GONE);
        // Rows without an itemMap entry keep only the name, size and icon set above.
        if (itemMap.containsKey(position)) {
            if (itemMap.get(position).height == 1) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                viewHolder.binding.statusText.setTextColor(activity.getColor(R.color.color_red));
                binding.statusText.setText(" Waiting");
            } else if (itemMap.get(position).height == 2) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                // Shows lastAccessed then lastChanged, which onProgress fills with the total byte
                // count and the downloaded byte count.
                binding.sizeText.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed) + "/" + FileUtils.formatSize(itemMap.get(position).lastChanged));
                viewHolder.binding.statusText.setTextColor(activity.getColor(R.color.color_blue));
                binding.statusText.setText(" " + itemMap.get(position).width + "%");
            } else if (itemMap.get(position).height == 6) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                binding.sizeText.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed));
                viewHolder.binding.statusText.setTextColor(activity.getColor(R.color.color_green));
                binding.statusText.setText(" Complete");
                // new File throws NullPointerException when extra has not been set, and the catch
                // below swallows it, so the Complete status stays on screen.
                try {
                    File apk = new File(
                        itemMap.get(position).extra
                    );
                    // The Install button replaces the progress bar and status text only for APKs
                    // whose file is still on disk.
                    if (itemMap.get(position).mimeType.equalsIgnoreCase("application/vnd.android.package-archive") && apk.exists()) {
                        binding.installText.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.statusText.setVisibility(View.GONE);
                        // A package that is already installed gets a disabled, unstyled Installed
                        // label instead of the button.
                        if (isAPKInstalled(activity, itemMap.get(position).packageName)) {
                            binding.installText.setEnabled(false);
                            binding.installText.setText("Installed");
                            binding.installText.setBackground(null);
                        } else {
                            binding.installText.setEnabled(true);
                            viewHolder.binding.installText.setBackground(activity.getDrawable(R.drawable.bg_tv_empty));
                            binding.installText.setText("Install");
                        }
                    } else {
                        binding.installText.setVisibility(View.GONE);
                    }
                    // The listener keeps this bind's position, so a click installs this row's
                    // file.
                    binding.installText.setOnClickListener(new InstallClickListener(this, position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemMap.get(position).height == 4) {
                binding.progressBar.setProgress(itemMap.get(position).width);
                binding.sizeText.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed) + "/" + FileUtils.formatSize(itemMap.get(position).lastChanged));
                viewHolder.binding.statusText.setTextColor(activity.getColor(R.color.color_red));
                binding.statusText.setText(" Failed");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        holder.setIsRecyclable(true);
        // Non-empty payloads come from notifyItemChanged in onProgress and refresh only the
        // progress bar, byte counts and percent, without rebinding the icon or name.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
            viewHolder.binding.progressBar.setProgress(itemMap.get(position).width);
            viewHolder.binding.sizeText.setText(FileUtils.formatSize(itemMap.get(position).lastAccessed) + "/" + FileUtils.formatSize(itemMap.get(position).lastChanged));
            viewHolder.binding.statusText.setTextColor(activity.getColor(R.color.color_green));
            viewHolder.binding.statusText.setText(" " + itemMap.get(position).width + "%");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
        return new DownloadViewHolder(ItemDownloadBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    /**
     * Only indices not yet in itemMap are reset to waiting, so calling again with a longer list
     * keeps the state of earlier rows and queues only the new tail.
     */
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
        // When the previous chain has finished, currentIndex rests on the last row, so the
        // increment below lands on the first new one. Example: after rows 0 to 2 finish,
        // currentIndex is 2; a list of 5 rows adds rows 3 and 4 and starts /file/3.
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
        // A full refresh makes the new waiting rows appear.
        notifyDataSetChanged();
    }

    /**
     * Called from each request's completion or failure callback, so the next file starts only
     * after the previous one ends.
     */
    public void startNextDownload() {
        if (currentIndex == -1) {
            currentIndex = 0;
        } else {
            currentIndex += 1;
        }
        // The chain stops once the index passes the last row. With 3 rows, reaching 3 steps the
        // index back to 2 and clears downloading, so a later setItems can restart the chain.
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
        // The target is the public Downloads folder joined with the host-supplied name, as checked
        // by resolveDestination.
        Uri destinationUri = Uri.fromFile(resolveDestination(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));

        DownloadRequest downloadRequest = new DownloadRequest(uri);
        downloadRequest.policy = new DownloadPolicy();
        downloadRequest.fileUri = destinationUri;
        downloadRequest.priority = DownloadRequest.Priority.HIGH;
        // Downloads run one at a time, so the row being downloaded is the current index.
        final int position = currentIndex;
        // Callbacks write to the row captured in position rather than to currentIndex, because
        // startNextDownload moves currentIndex on.
        downloadRequest.listener = new DownloadListener() {
            @Override
            public void onDownloadComplete(DownloadRequest request) {
                MediaItem item = itemMap.get(position);
                item.height = 6;
                item.width = 100;
                // The full bind and InstallClickListener later read the saved path from extra.
                item.extra = request.fileUri.getPath();
                ContentValues cv = new ContentValues();
                cv.put("fileName", item.fileName);
                cv.put("filePath", item.extra);
                cv.put("fileSize", item.fileSize);
                cv.put("fileType", item.fileType);
                cv.put("filePackageName", item.packageName);
                cv.put("fileVideoDuration", item.videoDuration);
                cv.put("fileMimeType", item.mimeType);
                // Each completed file adds one row to the receiveHistory table before the next
                // download starts.
                helper.getWritableDatabase().insert("receiveHistory", null, cv);
                startNextDownload();
            }

            @Override
            public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
                // A failure still moves on to the next row, so one bad file does not stop the
                // queue.
                itemMap.get(position).height = 4;
                startNextDownload();
            }

            @Override
            public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                MediaItem item = itemMap.get(position);
                item.height = 2;
                item.width = progress;
                item.lastAccessed = totalBytes;
                item.lastChanged = downloadedBytes;
                // Passing the item as payload sends the redraw to the partial bind overload.
                notifyItemChanged(position, item);
            }
        };
        // Hand the request to the manager's queue and give it a new download id
        DownloadManagerCore manager = downloadManager;
        if (manager == null) {
            throw new IllegalStateException("add(...) called on a released ThinDownloadManager.");
        }
        // The download id comes from the manager's sequence counter and is stored on the request
        // as sequence.
        int downloadId = manager.sequenceGenerator.incrementAndGet();
        downloadRequest.manager = manager;
        // The request is added to activeRequests under that list's lock, and it goes into
        // requestQueue only after its manager and sequence are set.
        synchronized (manager.activeRequests) {
            manager.activeRequests.add(downloadRequest);
        }
        downloadRequest.sequence = downloadId;
        manager.requestQueue.add(downloadRequest);
    }

    /**
     * Keeps downloads inside baseDir. A name that resolves elsewhere is cut to its last path
     * element, and if even that escapes, IllegalArgumentException is thrown. Example:
     * "a/../../x.apk" resolves above Downloads, so x.apk in Downloads is used; ".." fails both
     * checks and throws.
     */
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
            // The trailing separator makes a sibling such as Downloads2 fail the prefix test and
            // also rejects baseDir itself; an IOException from canonicalization counts as outside.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when the package manager finds the package and false when it throws
     * NameNotFoundException.
     */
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
