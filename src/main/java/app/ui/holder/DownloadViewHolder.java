/*
 * Wraps a download-item binding as a RecyclerView row whose progress bar shows a percentage.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemDownloadBinding;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    public ItemDownloadBinding binding;

    public DownloadViewHolder(ItemDownloadBinding binding) {
        super(binding.rootView);
        this.binding = binding;

        // Runs once per holder, not on each rebind, so the bar starts determinate at 0 of 100.
        this.binding.progressBar.setMax(100);
        this.binding.progressBar.setProgress(0);
        this.binding.progressBar.setIndeterminate(false);
    }
}
