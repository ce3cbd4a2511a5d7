package app.sender.ui;

import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;
import app.sender.model.MediaItem;

import com.pellavan.ui.SenderMainActivity;

import java.util.Objects;

/**
 * Whatever getActivity() returns for the fragment must be a SenderMainActivity, or the notify step throws
 * ClassCastException.
 */
public final class SelectionListenerAdapter
implements ItemSelectListener {
    public final PhotosFragment fragment;

    public SelectionListenerAdapter(PhotosFragment photosFragment) {
        this.fragment = photosFragment;
    }

    @Override
    public final void onItemSelected(MediaItem mediaItem) {
        Objects.requireNonNull(this.fragment);
        // Mirrors the item's selected flag into the shared FileUtils.selectedFiles before the
        // activity is told.
        if (mediaItem.selected) {
            FileUtils.addSelected(mediaItem);
        } else {
            FileUtils.removeSelected(mediaItem);
        }
        ((SenderMainActivity)this.fragment.getActivity()).onSelectionChanged();
    }
}
