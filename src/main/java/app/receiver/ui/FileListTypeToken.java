package app.receiver.ui;

import java.util.ArrayList;

import app.sender.model.MediaItem;

/**
 * Generic type holder for a list of media items.
 */
public class FileListTypeToken extends d.d.e.b0.a_2<ArrayList<MediaItem>> {
    /**
     * The fragment argument is not kept; the class exists only to carry the generic list type.
     */
    public FileListTypeToken(final ReceiveFragment fragment) {
    }
}
