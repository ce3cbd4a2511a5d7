/*
 * Wraps an image-item binding as a RecyclerView row, exposing the binding for access to its views.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewImageItemBinding;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ViewImageItemBinding binding;

    public ImageViewHolder(ViewImageItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }


}
