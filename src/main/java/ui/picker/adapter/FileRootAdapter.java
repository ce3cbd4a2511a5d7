/*
 * Each StringPair row shows its key as a title, and its value is the key into the fragment's
 * directoryCache. A click reaches through host.browser into the fragment and trims the static
 * rootItems list in place. It then swaps the directory list's contents or shows the category
 * panel, and finally hands rootItems back through setItems(). After a click, this adapter's items
 * and the fragment's rootItems are the same list object, so changes made by either side are seen
 * by both.
 */
package ui.picker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;

import app.sender.model.StringPair;
import app.sender.ui.BrowserRef;
import app.sender.ui.StorageBrowserFragment;
import app.ui.binding.SimpleItemBinding;

import java.util.ArrayList;

/**
 * Lists the path levels as rows. Row clicks move the browser in StorageBrowserFragment back to that level.
 */
public class FileRootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<StringPair> items = new ArrayList<>();
    /**
     * May be null, in which case row clicks do nothing.
     */
    public BrowserRef host;

    /**
     * Only the host is kept. Rows inflate from the parent's context in onCreateViewHolder().
     */
    public FileRootAdapter(Activity activity, BrowserRef host) {
        LayoutInflater.from(activity);
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // Null gives 0 rows; otherwise the count is the list size.
        if (items == null) {
            return 0;
        }

        if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind-time index that the click handler compares against rootItems.size().
        final int index = position;

        holder.setIsRecyclable(true);
        FileRootHolder fileRootHolder = (FileRootHolder) holder;
        fileRootHolder.binding.titleText.setText(items.get(position).key);
        fileRootHolder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host == null) {
                    return;
                }
                StorageBrowserFragment fragment = host.browser;
                // clicking the last item does nothing, any other one drops the deeper levels
                if (index != StorageBrowserFragment.rootItems.size() - 1) {
                    // Index 0 is the top level: the category panel replaces the file list, and
                    // every deeper level is removed. Example: with 3 levels, subList(1, 3).clear()
                    // leaves only entry 0.
                    if (index == 0) {
                        fragment.binding.categoryLayout.rootView.setVisibility(View.VISIBLE);
                        fragment.binding.fileList.setVisibility(View.GONE);
                        ArrayList<StringPair> rootItems = StorageBrowserFragment.rootItems;
                        rootItems.subList(index + 1, rootItems.size()).clear();
                    } else {
                        // The row's value is the key into directoryCache. Example: with 4 levels,
                        // clicking index 1 keeps entries 0 and 1 and clears 2 to 3.
                        fragment.directoryAdapter.setItems(fragment.directoryCache.get(StorageBrowserFragment.rootItems.get(index).value));
                        ArrayList<StringPair> rootItems = StorageBrowserFragment.rootItems;
                        rootItems.subList(index + 1, rootItems.size()).clear();
                        // Returns to the top so the restored directory is not shown at the old
                        // scroll offset.
                        fragment.binding.fileList.scrollToPosition(0);
                    }
                    // Passes the list that was just trimmed, so the rows redraw with the shorter
                    // path.
                    fragment.rootAdapter.setItems(StorageBrowserFragment.rootItems);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root LinearLayout is used as both rootView and content, so the click listener covers
        // the whole row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_file_root, parent, false);
        LinearLayout root = (LinearLayout) itemView;
        TextView title = itemView.findViewById(R.id.tv_file_root);
        // Fails fast with the resource name when the layout lacks the title view.
        if (title == null) {
            String missingId = itemView.getResources().getResourceName(R.id.tv_file_root);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout content = (LinearLayout) itemView;

        SimpleItemBinding binding = new SimpleItemBinding(root, content, title);

        return new FileRootHolder(binding);
    }

    /**
     * Stores the given reference without copying it and refreshes every row; null leaves zero
     * rows.
     */
    public void setItems(ArrayList<StringPair> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class FileRootHolder extends RecyclerView.ViewHolder {

        public SimpleItemBinding binding;

        public FileRootHolder(SimpleItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
