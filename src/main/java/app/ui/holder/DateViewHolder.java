/*
 * Wraps a date-item binding as a RecyclerView row, exposing the binding for access to its views.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewDateItemBinding;

public class DateViewHolder extends RecyclerView.ViewHolder {
    public ViewDateItemBinding binding;

    public DateViewHolder(ViewDateItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
