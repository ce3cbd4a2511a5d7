package app.wifi.listener;

import app.sender.model.MediaItem;

/**
 * Implementers get the MediaItem passed with each onChannelCreated call.
 */
public interface ItemSelectListener {
    void onChannelCreated(MediaItem item);
}
