/*
 * Binds the transfer list: each row shows a file's name, size, type icon and colour, plus a
 * progress bar and status text. Per-row progress lives in progressMap, keyed by adapter position
 * and holding the same MediaItem objects as items. In each entry, width holds the percent and
 * height the status code. setItems must run before any update or bind, since updateProgress,
 * updateStatus and onBindViewHolder read the map entry for a position directly. updateProgress
 * triggers a partial rebind through a payload, and updateStatus triggers a full rebind.
 */
package app.ui.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.sender.model.MediaItem;
import app.text.TextUtil;
import app.ui.binding.ItemDownloadBinding;
import app.ui.holder.DownloadViewHolder;
import app.wifi.listener.ColorUtils;
import app.wifi.listener.FileUtils;
import app.wifi.listener.IconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Backing list, replaced rather than copied by setItems.
     */
    public ArrayList<MediaItem> items;
    /**
     * Maps position to MediaItem: lastChanged is the transferred amount, lastAccessed the file
     * size, width the percent from 0 to 100 and height the status code.
     */
    public HashMap<Integer, MediaItem> progressMap;

    public TransferListAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.progressMap = new HashMap<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(ItemDownloadBinding.inflate(this.activity.getLayoutInflater(), parent, false));
    }

    /**
     * Example: updateProgress(2, 5000, 40) sets entry 2 to lastChanged 5000, width 40 and status
     * 2. It then notifies only row 2 with a payload, so the three-argument onBindViewHolder
     * redraws just its progress.
     */
    public void updateProgress(int position, long transfer, int progress) {
        if (this.progressMap != null) {
            this.progressMap.get(Integer.valueOf(position)).lastChanged = transfer;
            this.progressMap.get(Integer.valueOf(position)).width = progress;
            this.progressMap.get(Integer.valueOf(position)).height = 2;
            notifyItemRangeChanged(position, 1, "NotifyProgress");
        }
    }

    /**
     * Status 7 resets progress to 0 and 6 sets it to 100, while 3 keeps the last percent, so a
     * failed row still shows how far it got. Other codes change nothing and trigger no refresh,
     * and each handled code rebinds the whole list.
     */
    public void updateStatus(int position, int status) {
        if (this.progressMap != null) {
            if (status == 7) {
                this.progressMap.get(Integer.valueOf(position)).width = 0;
                this.progressMap.get(Integer.valueOf(position)).height = 7;
                notifyDataSetChanged();
            } else if (status == 6) {
                this.progressMap.get(Integer.valueOf(position)).width = 100;
                this.progressMap.get(Integer.valueOf(position)).height = 6;
                notifyDataSetChanged();
            } else if (status == 3) {
                this.progressMap.get(Integer.valueOf(position)).height = 3;
                notifyDataSetChanged();
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        holder.setIsRecyclable(true);
        // Any non-empty payload takes this partial path, whatever its content. It redraws only the
        // bar, size and percent text, leaving the name and icon as they were last bound.
        if (!payloads.isEmpty()) {
            ((DownloadViewHolder) holder).binding.progressBar.setProgress(this.progressMap.get(Integer.valueOf(position)).width);
            ((DownloadViewHolder) holder).binding.sizeText.setText(FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastAccessed) + "/" + FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastChanged));
            ((DownloadViewHolder) holder).binding.statusText.setTextColor(this.activity.getColor(R.color.color_green));
            ((DownloadViewHolder) holder).binding.statusText.setText(TextUtil.newBuilderOne(" ").append(this.progressMap.get(Integer.valueOf(position)).width).append("%").toString());
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(true);
        ItemDownloadBinding binding = ((DownloadViewHolder) holder).binding;
        binding.nameText.setText(this.items.get(position).fileName);
        binding.sizeText.setText(FileUtils.formatSize(this.items.get(position).fileSize));
        binding.fileIcon.setBackgroundColor(ColorUtils.getTypeColor(this.activity, this.items.get(position).mimeType));
        binding.fileIcon.setImageResource(IconUtils.getTypeIcon(this.items.get(position).mimeType));
        // Codes handled: 7 Start, 1 Waiting, 2 percent, 6 Complete, 3 Failed (the code the server
        // reports). Other codes set no status text here.
        if (this.progressMap.get(Integer.valueOf(position)).height == 7) {
            binding.progressBar.setProgress(this.progressMap.get(Integer.valueOf(position)).width);
            // The size text is the total size followed by the transferred amount, both formatted
            // by FileUtils.formatSize.
            binding.sizeText.setText(FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastAccessed) + "/" + FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastChanged));
            ((DownloadViewHolder) holder).binding.statusText.setTextColor(this.activity.getColor(R.color.color_blue));
            binding.statusText.setText(TextUtil.newBuilderOne(" ").append(this.progressMap.get(Integer.valueOf(position)).width).append("%").toString());
            binding.statusText.setText(" Start");
        } else if (this.progressMap.get(Integer.valueOf(position)).height == 1) {
            binding.progressBar.setProgress(this.progressMap.get(Integer.valueOf(position)).width);
            ((DownloadViewHolder) holder).binding.statusText.setTextColor(this.activity.getColor(R.color.color_red));
            binding.statusText.setText(" Waiting");
        } else if (this.progressMap.get(Integer.valueOf(position)).height == 2) {
            binding.progressBar.setProgress(this.progressMap.get(Integer.valueOf(position)).width);
            binding.sizeText.setText(FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastAccessed) + "/" + FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastChanged));
            ((DownloadViewHolder) holder).binding.statusText.setTextColor(this.activity.getColor(R.color.color_blue));
            binding.statusText.setText(TextUtil.newBuilderOne(" ").append(this.progressMap.get(Integer.valueOf(position)).width).append("%").toString());
        } else if (this.progressMap.get(Integer.valueOf(position)).height == 6) {
            binding.progressBar.setProgress(this.progressMap.get(Integer.valueOf(position)).width);
            // Complete shows only the total size, without the transferred part.
            binding.sizeText.setText(FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastAccessed));
            ((DownloadViewHolder) holder).binding.statusText.setTextColor(this.activity.getColor(R.color.color_green));
            binding.statusText.setText(" Complete");
        } else if (this.progressMap.get(Integer.valueOf(position)).height == 3) {
            binding.progressBar.setProgress(this.progressMap.get(Integer.valueOf(position)).width);
            binding.sizeText.setText(FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastAccessed) + "/" + FileUtils.formatSize(this.progressMap.get(Integer.valueOf(position)).lastChanged));
            ((DownloadViewHolder) holder).binding.statusText.setTextColor(this.activity.getColor(R.color.color_red));
            binding.statusText.setText(" Failed");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (this.items != null && this.items.size() > 0) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Positions already in the map keep their entry and progress. Only positions not yet present
     * get the new item, reset to 0 of its fileSize, 0 % and Waiting (1). For example, a first call
     * with three items fills positions 0, 1 and 2.
     */
    public void setItems(ArrayList<MediaItem> items) {
        this.items = items;
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                if (!this.progressMap.containsKey(Integer.valueOf(i))) {
                    MediaItem item = this.items.get(i);
                    item.lastChanged = 0L;
                    item.lastAccessed = this.items.get(i).fileSize;
                    item.width = 0;
                    item.height = 1;
                    this.progressMap.put(Integer.valueOf(i), item);
                }
            }
        }
        // Refreshes every row, including when items is null or empty.
        notifyDataSetChanged();
    }
}
