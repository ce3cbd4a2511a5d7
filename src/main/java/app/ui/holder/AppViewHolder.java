/*
 * Wraps an app-item binding as a RecyclerView row, exposing the binding for access to its views.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewAppItemBinding;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ViewAppItemBinding binding;

    public AppViewHolder(ViewAppItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
