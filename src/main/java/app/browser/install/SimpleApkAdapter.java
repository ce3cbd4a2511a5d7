/*
 * Shows files as read-only rows with name, MIME-based icon and colour, and size, with no install
 * button or click handling. The list starts empty, and callers fill apks directly. Rows reuse the
 * same item layout and holder type as ApkListAdapter.
 */
package app.browser.install;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.sender.model.MediaItem;
import app.ui.binding.ItemDownloadBinding;
import app.ui.holder.HiddenProgressViewHolder;
import app.wifi.listener.ColorUtils;
import app.wifi.listener.FileUtils;
import app.wifi.listener.IconUtils;

import java.io.File;
import java.util.ArrayList;

public class SimpleApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<MediaItem> apks;

    public SimpleApkAdapter(Activity activity) {
        this.activity = activity;
        // Starts with an empty list, so getItemCount() returns 0 until items are added.
        this.apks = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Null or empty both give 0 rows; otherwise the count is the list size.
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
        holder.setIsRecyclable(true);
        // The cast relies on onCreateViewHolder() returning a HiddenProgressViewHolder for every
        // row.
        HiddenProgressViewHolder localViewHolder = (HiddenProgressViewHolder) holder;

        localViewHolder.binding.nameText.setText(apks.get(position).fileName);

        localViewHolder.binding.fileIcon
                .setBackgroundColor(ColorUtils.forMimeType(activity, apks.get(position).mimeType));
        localViewHolder.binding.fileIcon.setImageResource(IconUtils.iconForMimeType(apks.get(position).mimeType));

        File file = new File(apks.get(position).filePath);
        // Existence is checked on disk, but the size shown is the fileSize stored in the
        // MediaItem, not the file's current length.
        if (file.exists()) {
            localViewHolder.binding.sizeText.setText(FileUtils.formatSize(apks.get(position).fileSize));
        } else {
            // Passes a string resource id, which setText(int) resolves to the localized text.
            localViewHolder.binding.sizeText.setText(R.string.not_found);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDownloadBinding binding = ItemDownloadBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new HiddenProgressViewHolder(binding);
    }

}
