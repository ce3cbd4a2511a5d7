package app.wifi.listener;

import app.sender.model.MediaItem;

/**
 * Implementers get the MediaItem passed with each onItemSelected call.
 */
public interface ItemSelectListener {
    void onItemSelected(MediaItem item);
}
