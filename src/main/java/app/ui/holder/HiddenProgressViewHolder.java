/*
 * Reuses the download-item layout but without progress or status, for rows that only show the
 * remaining views.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemDownloadBinding;

public class HiddenProgressViewHolder extends RecyclerView.ViewHolder {
    public ItemDownloadBinding binding;

    public HiddenProgressViewHolder(ItemDownloadBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        // GONE removes both views from layout, so they take no space. This is set once, when the
        // holder is created.
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.statusText.setVisibility(View.GONE);
    }
}
