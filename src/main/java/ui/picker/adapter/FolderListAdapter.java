/*
 * Shows a selectable list of file entries. Each row has a check mark, a type icon coloured by MIME
 * type, the file name and its creation time. onCreateViewHolder builds rows from view_folder_item
 * and onBindViewHolder fills them; setItems swaps in a whole new list, has FileUtils mark the
 * entries already chosen, and redraws everything. Tapping any row reports it to the listener, but
 * only rows whose isHidden flag is set show the check layout and change their selection.
 */
package ui.picker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.ui.binding.ViewFolderItemBinding;
import app.ui.holder.FolderViewHolder;
import app.sender.model.MediaItem;
import app.wifi.listener.ColorUtils;
import app.wifi.listener.FileUtils;
import app.wifi.listener.IconUtils;
import app.wifi.listener.ItemSelectListener;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Starts empty; setItems stores the caller's list itself rather than a copy.
     */
    public ArrayList<MediaItem> items;
    public ItemSelectListener listener;

    public FolderListAdapter(Activity activity, ItemSelectListener listener) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise the list's size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(true);
        FolderViewHolder holder_f = (FolderViewHolder) holder;

        if (items.get(position).selected) {
            holder_f.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
        } else {
            holder_f.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
        }

        holder_f.binding.tvTitle.setText(items.get(position).fileName);
        // creationTime is taken as milliseconds since the epoch and shown as the day, full month
        // name, year and 24-hour time.
        holder_f.binding.tvDesc.setText(android.text.format.DateFormat.format("dd MMMM yyyy HH:mm", new java.util.Date(items.get(position).creationTime)).toString());
        // The size progress bar is hidden on every bind.
        holder_f.binding.progressBarSize.setVisibility(View.GONE);
        // isHidden decides whether the check layout is visible, and the click handler below uses
        // the same flag to gate selection.
        if (items.get(position).isHidden) {
            holder_f.binding.lyCheckFile.setVisibility(View.VISIBLE);
        } else {
            holder_f.binding.lyCheckFile.setVisibility(View.GONE);
        }
        // Both the background colour and the icon come from the MIME type, so rows of the same
        // type look alike.
        holder_f.binding.imgFileIcon.setBackgroundColor(ColorUtils.getTypeColor(activity, items.get(position).mimeType));
        holder_f.binding.imgFileIcon.setImageResource(IconUtils.getTypeIcon(items.get(position).mimeType));

        holder_f.binding.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only rows with isHidden set change their selection; other rows still report to
                // the listener with their flag unchanged, and every tapped row is rebound.
                if (items.get(position).isHidden) {
                    if (items.get(position).selected) {
                        items.get(position).selected = false;
                    } else {
                        items.get(position).selected = true;
                    }
                }

                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }

                notifyItemChanged(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_folder_item, parent, false);
        // missingId always holds the id being searched for, so a failed lookup reports that view;
        // for example, a layout without tv_desc throws with tv_desc's resource name.
        int missingId = R.id.img_check;
        ImageView imgCheck = view.findViewById(R.id.img_check);
        if (imgCheck != null) {
            missingId = R.id.img_file_icon;
            ImageView imgFileIcon = view.findViewById(R.id.img_file_icon);
            if (imgFileIcon != null) {
                missingId = R.id.ly_check_file;
                LinearLayout lyCheckFile = view.findViewById(R.id.ly_check_file);
                if (lyCheckFile != null) {
                    LinearLayout rootLayout = (LinearLayout) view;
                    missingId = R.id.progressBar_size;
                    ProgressBar progressBarSize = view.findViewById(R.id.progressBar_size);
                    if (progressBarSize != null) {
                        missingId = R.id.tv_desc;
                        TextView tvDesc = view.findViewById(R.id.tv_desc);
                        if (tvDesc != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = view.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                // The root LinearLayout is passed twice, once as the binding's
                                // root and once as the clickable item layout.
                                ViewFolderItemBinding binding = new ViewFolderItemBinding(rootLayout, imgCheck,
                                        imgFileIcon, lyCheckFile, rootLayout, progressBarSize, tvDesc, tvTitle);
                                return new FolderViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Replaces the list wholesale; a null argument makes getItemCount report 0, and it is still
     * handed to FileUtils.markSelected.
     */
    public void setItems(ArrayList<MediaItem> items) {
        this.items = items;
        // a list shown again ticks what the other tabs picked or un-picked meanwhile
        FileUtils.markSelected(items);
        // notify the observers that the whole data set changed
        notifyDataSetChanged();
    }
}
