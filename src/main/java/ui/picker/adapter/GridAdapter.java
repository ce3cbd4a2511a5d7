/*
 * Feeds a media grid that mixes date header rows with selectable thumbnail rows from one MediaItem
 * list. getItemViewType() picks the row type from isHeader, and onCreateViewHolder() inflates the
 * matching binding. onBindViewHolder() then fills either the date text or the thumbnail, selection
 * tick and duration label. Clicking a thumbnail flips its selected flag in the list, reports the
 * item to the listener and redraws that row. onViewRecycled() cancels Glide loads for recycled
 * thumbnails.
 */
package ui.picker.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.pellavan.R;

import app.sender.model.MediaItem;
import app.ui.binding.ViewDateItemBinding;
import app.ui.binding.ViewImageItemBinding;
import app.ui.holder.DateViewHolder;
import app.ui.holder.ImageViewHolder;
import app.wifi.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers and media share this list, and adapter positions index it directly, so headers count
     * as rows.
     */
    public ArrayList<MediaItem> files = new ArrayList<>();

    public Activity activity;
    /**
     * May be null; a click then only updates the item's flag and redraws its row.
     */
    public ItemSelectListener listener;

    public GridAdapter(Activity activity, ItemSelectListener listener) {
        this.activity = activity;
        new MediaMetadataRetriever();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null or empty both give 0 rows; otherwise the count is the list size.
        if (files == null) {
            return 0;
        } else {
            if (files.size() > 0) {
                return files.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 and 2 must stay in step with the viewType check in onCreateViewHolder(). Any value other than 1 builds
        // an image row.
        if (files.get(position).isHeader) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.setIsRecyclable(true);

        if (holder instanceof DateViewHolder) {
            DateViewHolder headerViewHolder = (DateViewHolder) holder;
            // dateTaken is read as epoch milliseconds and shown as a two-digit day, the full month
            // name and a four-digit year.
            headerViewHolder.binding.tvDateOfImg2.setText(
                    DateFormat.format("dd MMMM yyyy", new Date(files.get(position).dateTaken)).toString());
            return;
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder normalViewHolder = (ImageViewHolder) holder;

            // The tick follows the item's selected flag on every bind, so a recycled view shows
            // the correct state.
            if (files.get(position).selected) {
                normalViewHolder.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
            } else {
                normalViewHolder.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
            }

            // The duration label is shown on every thumbnail row; a zero duration prints as 00:00.
            normalViewHolder.binding.tvVideoDuration.setVisibility(View.VISIBLE);
            long duration = files.get(position).videoDuration;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Example: 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 =
            // 5, printed as 01:02:05. Under one hour the hours field is dropped, so 125,000 ms
            // prints as 02:05.
            long hours = unit.toHours(duration);
            long minutes = unit.toMinutes(duration) - TimeUnit.HOURS.toMinutes(unit.toHours(duration));
            long seconds = unit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(duration));
            normalViewHolder.binding.tvVideoDuration.setText(hours != 0L
                    ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    : String.format("%02d:%02d", minutes, seconds));

            // Only Resources.NotFoundException from fetching the placeholder is caught; when it
            // occurs, no image request is started for this row.
            try {
                RequestManager requestManager = Glide.with(activity);
                String filePath = files.get(position).filePath;
                RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                requestBuilder.load(filePath);
                // Thumbnails are requested at 300 px, centre-cropped and kept out of the memory
                // cache. The placeholder drawable stands in both while loading and on error.
                requestBuilder
                        .override(300)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .placeholder(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                        .error(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                        .into(normalViewHolder.binding.ivThumbnail);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // Toggles selection on the MediaItem in place, so the listener receives the updated
            // object; notifyItemChanged() then rebinds only this row to redraw its tick.
            normalViewHolder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (files.get(position).selected) {
                        files.get(position).selected = false;
                    } else {
                        files.get(position).selected = true;
                    }

                    if (listener != null) {
                        listener.onItemSelected(files.get(position));
                    }

                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Skips Glide once the activity is destroyed, because Glide.with() throws
        // IllegalArgumentException for a destroyed activity.
        if (!activity.isDestroyed()) {
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // Clearing cancels any pending load, so a late thumbnail never lands in a reused
                // view.
                Glide.with(activity).clear(imageHolder.binding.ivThumbnail);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ViewDateItemBinding binding = ViewDateItemBinding.inflate(activity.getLayoutInflater(),
                    parent, false);
            return new DateViewHolder(binding);
        } else {
            ViewImageItemBinding binding = ViewImageItemBinding.inflate(activity.getLayoutInflater(), parent, false);
            return new ImageViewHolder(binding);
        }
    }
}
