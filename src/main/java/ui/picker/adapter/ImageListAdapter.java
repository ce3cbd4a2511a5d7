/*
 * Shows image entries mixed with date header rows, using each item's isHeader flag to decide which
 * kind of row it gets. getItemViewType maps each item to a header type or an image type, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder then writes the header date
 * or loads the thumbnail through Glide, using a GIF request for paths ending in .gif. Tapping an
 * image row flips its selection, reports it to the listener and rebinds it; onViewRecycled cancels
 * thumbnail loads for image rows only.
 */
package ui.picker.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.signature.ObjectKey;

import com.pellavan.R;

import app.ui.binding.ViewDateItemBinding;
import app.ui.binding.ViewImageItemBinding;
import app.ui.holder.DateViewHolder;
import app.ui.holder.ImageViewHolder;
import app.sender.model.MediaItem;
import app.wifi.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and image items share this one list, so a header takes up a position like any other
     * row.
     */
    public ArrayList<MediaItem> items;
    public Activity activity;
    public ItemSelectListener listener;

    public ImageListAdapter(Activity activity, ItemSelectListener listener) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * View-type codes; the values only need to differ from each other.
     */
    private final static int HOLDER_DATE = 1;
    private final static int HOLDER_IMAGE = 2;
    @Override
    public int getItemViewType(int position) {
        // Any item flagged isHeader becomes a date row; all others become image rows.
        if (items.get(position).isHeader)
            return HOLDER_DATE;
        return HOLDER_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(true);
        // Date rows show dateTaken, read as milliseconds since the epoch, as the day, full month
        // name and year, and get no click handling.
        if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).binding.tvDateOfImg2.setText(android.text.format.DateFormat.format("dd MMMM yyyy", new Date(items.get(position).dateTaken)).toString());
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder holder_i = (ImageViewHolder) holder;

            if (items.get(position).selected) {
                holder_i.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
            } else {
                holder_i.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
            }

            try {
                // Only a lowercase .gif after the last dot takes the GIF branch: photo.gif yields
                // .gif and is loaded as a GIF, while photo.GIF or a path with no dot goes to the
                // drawable load.
                if (items.get(position).filePath.lastIndexOf(".") >= 0
                        && items.get(position).filePath
                        .substring(items.get(position).filePath.lastIndexOf(".")).equals(".gif")) {
                    // The local copy shadows the field and is null-checked, so a missing activity
                    // fails with this message before Glide is called.
                    Activity activity = this.activity;
                    Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // GIFs use the file path as the cache signature and skip the memory cache.
                    // Only the decoded 220 by 220 centre-cropped result is kept on disk, and the
                    // placeholder resource is shown while loading.
                    Glide.get(activity).getRequestManagerRetriever().get(activity)
                            .asGif().signature(new ObjectKey(items.get(position).filePath)).skipMemoryCache(true).transition(new GenericTransitionOptions<GifDrawable>()).priority(Priority.NORMAL)
                            .load(items.get(position).filePath).placeholder(R.drawable.placeholder).override(220, 220).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder_i.binding.ivThumbnail);
                } else {
                    // Other files load as drawables at 300 pixels square, centre-cropped and kept
                    // out of the memory cache, with the placeholder drawable both while loading
                    // and on failure.
                    RequestManager requestManager = Glide.with(activity);
                    String filePath = items.get(position).filePath;
                    RequestBuilder<Drawable> request = requestManager.asDrawable();
                    request.load(filePath);
                    request
                            .override(300)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                            .error(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                            .into(holder_i.binding.ivThumbnail);
                }
            } catch (Resources.NotFoundException e) {
                // Raised when a placeholder resource cannot be found; it is only printed, and the
                // row still gets its click handler.
                e.printStackTrace();
            }

            // Clicks are taken on the container, and the handler uses the position captured at
            // this bind.
            holder_i.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).selected) {
                        items.get(position).selected = false;
                    } else {
                        items.get(position).selected = true;
                    }

                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }

                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HOLDER_DATE gets an image holder.
        if (viewType == HOLDER_DATE)
            return new DateViewHolder(ViewDateItemBinding.inflate(activity.getLayoutInflater(), parent, false));
        return new ImageViewHolder(ViewImageItemBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Date rows have no image load to cancel, so only image holders are cleared, and only
        // while the activity is not destroyed, since Glide.with rejects a destroyed one.
        if (!activity.isDestroyed() && holder instanceof ImageViewHolder) {
            ImageViewHolder holder_i = (ImageViewHolder) holder;
            Glide.with(activity)
                    .clear(holder_i.binding.ivThumbnail);
        }
    }
}
