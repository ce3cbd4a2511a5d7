/*
 * Wraps a folder-item binding as a RecyclerView row, exposing the binding for access to its views.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewFolderItemBinding;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    public ViewFolderItemBinding binding;

    public FolderViewHolder(ViewFolderItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
