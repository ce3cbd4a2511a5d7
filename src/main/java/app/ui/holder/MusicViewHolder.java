/*
 * Wraps a music-item binding as a RecyclerView row, exposing the binding for access to its views.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewMusicItemBinding;

public class MusicViewHolder extends RecyclerView.ViewHolder {
    public ViewMusicItemBinding binding;

    public MusicViewHolder(ViewMusicItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

}
