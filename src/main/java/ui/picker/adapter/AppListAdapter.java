/*
 * Shows a selectable list of installed-app entries in a RecyclerView. onCreateViewHolder builds
 * each row from view_app_item. onBindViewHolder fills it with a check mark, the app's icon fetched
 * from the package manager and loaded through Glide, the display name and the formatted size.
 * Tapping a row flips that item's selected flag, reports the item to the listener and asks for
 * just that row to be rebound, so the check mark follows the flag. onViewRecycled cancels a row's
 * icon load when the row is recycled.
 */
package ui.picker.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.pellavan.R;

import app.ui.binding.ViewAppItemBinding;
import app.ui.holder.AppViewHolder;
import app.sender.model.MediaItem;
import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, started empty in the constructor; rows index straight into it, so its order is
     * the display order.
     */
    public ArrayList<MediaItem> items;
    public Activity activity;
    /**
     * May be null; each tap checks it before calling it.
     */
    public ItemSelectListener listener;

    public AppListAdapter(Activity activity, ItemSelectListener listener) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks the row recyclable on every bind, so the recycler may reuse it.
        holder.setIsRecyclable(true);
        AppViewHolder holder_a = (AppViewHolder) holder;

        // The check image is chosen from the selected flag on every bind, so a reused row does not
        // keep the previous item's mark.
        if (items.get(position).selected) {
            holder_a.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
        } else {
            holder_a.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
        }

        try {
            // Looks the icon up by package name; for a package that is not installed this throws
            // NameNotFoundException, no load is started for the row, and the exception is only
            // printed.
            Drawable apkIcon = activity.getPackageManager().getApplicationIcon(items.get(position).packageName);

            RequestManager requestManager = Glide.with(activity);
            RequestBuilder<Drawable> request = requestManager.as(Drawable.class);
            // set the icon as the model of the request
            request.load(apkIcon);
            // Icons are decoded at 160 by 160 pixels and centre-cropped, kept out of the memory
            // cache, while the disk cache keeps both the source and the transformed result.
            RequestBuilder<Drawable> sizedRequest = request
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .override(160)
                    .centerCrop();
            sizedRequest.thumbnail(0.5F);
            // The same placeholder drawable is shown while loading and when the load fails.
            RequestBuilder<Drawable> placeholderRequest = sizedRequest
                    .placeholder(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                    .error(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()));
            // ARGB_8888 is requested for both the bitmap and the GIF decoder, giving full colour
            // and alpha at more memory per pixel.
            DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
            placeholderRequest
                    .set(Downsampler.DECODE_FORMAT, decodeFormat)
                    .set(GifOptions.DECODE_FORMAT, decodeFormat)
                    .into(holder_a.binding.ivThumbnail);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        holder_a.binding.tvAppName.setText(items.get(position).displayName);
        holder_a.binding.tvAppSize.setText(FileUtils.formatSize(items.get(position).fileSize));

        // A new click listener replaces the old one on each bind, and it captures the position
        // from this bind.
        holder_a.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared item itself, so the listener receives the item
                // already updated.
                if (items.get(position).selected) {
                    items.get(position).selected = false;
                } else {
                    items.get(position).selected = true;
                }

                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }

                // Rebinding only this row redraws its check mark from the new flag.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, so the recycler can add the view itself.
        View view = activity.getLayoutInflater().inflate(R.layout.view_app_item, parent, false);
        LinearLayout itemLayout = (LinearLayout) view;
        // missingId is moved forward before each lookup, so when a lookup returns null it names
        // the absent view; for example, a layout lacking tv_app_size leaves missingId at
        // R.id.tv_app_size.
        int missingId = R.id.img_check;
        ImageView imgCheck = view.findViewById(R.id.img_check);
        if (imgCheck != null) {
            missingId = R.id.iv_thumbnail;
            ImageView ivThumbnail = view.findViewById(R.id.iv_thumbnail);
            if (ivThumbnail != null) {
                missingId = R.id.ly_desc;
                LinearLayout lyDesc = view.findViewById(R.id.ly_desc);
                if (lyDesc != null) {
                    missingId = R.id.tv_app_name;
                    TextView tvAppName = view.findViewById(R.id.tv_app_name);
                    if (tvAppName != null) {
                        missingId = R.id.tv_app_size;
                        TextView tvAppSize = view.findViewById(R.id.tv_app_size);
                        if (tvAppSize != null) {
                            LinearLayout rootLayout = (LinearLayout) view;
                            // The root LinearLayout serves both as the binding's root and as its
                            // item layout, so the click listener set on itemLayout covers the
                            // whole row.
                            ViewAppItemBinding binding = new ViewAppItemBinding(rootLayout, itemLayout, imgCheck,
                                    ivThumbnail, lyDesc, tvAppName, tvAppSize);
                            return new AppViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups failed; the resource name of that id goes into
        // the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Glide.with rejects a destroyed activity, so clearing is skipped once the activity is
        // gone; otherwise the row's pending thumbnail load is cancelled and its resources
        // released.
        if (!activity.isDestroyed() && holder instanceof AppViewHolder) {
            AppViewHolder holder_a = (AppViewHolder) holder;
            Glide.with(activity)
                    .clear(holder_a.binding.ivThumbnail);
        }
    }
}
