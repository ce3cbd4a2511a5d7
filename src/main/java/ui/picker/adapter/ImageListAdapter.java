package ui.picker.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.sender.databinding.ViewDateItemBinding;
import app.sender.databinding.ViewImageItemBinding;
import app.sender.holder.DateViewHolder;
import app.sender.holder.ImageViewHolder;
import app.sender.model.MediaItem;
import app.sender.util.FileUtils;
import app.sender.util.ImageRequestBuilder;
import app.sender.util.ImageRequestManager;
import app.sender.util.ItemSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Shows images grouped under date headers; header items use their own view type and cannot be
 * selected.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    private final static int HOLDER_DATE = 1;
    private final static int HOLDER_IMAGE = 2;
    @Override
    public int getItemViewType(int position) {
        // Needs a non-null list; the view only asks for positions below getItemCount.
        if (items.get(position).isHeader)
            return HOLDER_DATE;
        return HOLDER_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.s(true);
        if (holder instanceof DateViewHolder) {
            ArrayList<MediaItem> mediaItems = FileUtils.mediaItems;
            ((DateViewHolder) holder).binding.tvDate.setText(android.text.format.DateFormat.format("dd MMMM yyyy", new Date(items.get(position).dateTaken)).toString());
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder holder_i = (ImageViewHolder) holder;

            if (items.get(position).selected) {
                holder_i.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
            } else {
                holder_i.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
            }

            try {
                // Extension check is case-sensitive: "a.GIF" takes the still-image branch, and a
                // path with no dot skips the substring.
                if (items.get(position).filePath.lastIndexOf(".") >= 0
                        && items.get(position).filePath
                        .substring(items.get(position).filePath.lastIndexOf(".")).equals(".gif")) {
                    Activity activity = this.activity;
                    // Fails fast with a descriptive message instead of a later null failure inside
                    // the loader.
                    Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    ((d.c.a.h) ((d.c.a.h) ((d.c.a.h) ((d.c.a.h) ((d.c.a.h) ((d.c.a.h) ((d.c.a.h) d.c.a.c_2.b(activity).g.b(activity)
                            .k().w(new d.c.a.r.b_2(items.get(position).filePath))).y(true)).O(new d.c.a.b_2<>()).t(d.c.a.f_2.NORMAL))
                            .M(items.get(position).filePath).r(R.drawable.placeholder)).q(220, 220)).d()).g(d.c.a.m.u.k.d_5))
                            .K(holder_i.binding.imgThumbnail);
                } else {
                    ImageRequestManager requestManager = d.d.f.x.a.h.y0(activity);
                    String filePath = items.get(position).filePath;
                    d.c.a.h request = requestManager.r();
                    request.M(filePath);
                    ((ImageRequestBuilder) request)
                            .T(300)
                            .W(true)
                            .d()
                            .s(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                            .i(activity.getResources().getDrawable(R.drawable.placeholder, activity.getTheme()))
                            .K(holder_i.binding.imgThumbnail);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            holder_i.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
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

                    // Rebinds this row only, so header rows stay untouched.
                    d(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the header gets an image holder.
        if (viewType == HOLDER_DATE)
            return new DateViewHolder(ViewDateItemBinding.inflate(activity.getLayoutInflater(), parent, false));
        return new ImageViewHolder(ViewImageItemBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void i(RecyclerView.ViewHolder holder) {
        // Clearing the thumbnail releases its request when the row is recycled, but only on a live
        // activity.
        if (!activity.isDestroyed() && holder instanceof ImageViewHolder) {
            ImageViewHolder holder_i = (ImageViewHolder) holder;
            d.d.f.x.a.h.y0(activity)
                    .l(holder_i.binding.imgThumbnail);
        }
    }
}
