package app.receiver.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.sender.model.MediaItem;

/**
 * Generic type holder for a list of media items.
 */
public class FileListTypeToken extends TypeToken<ArrayList<MediaItem>> {
    /**
     * The fragment argument is not kept; the class exists only to carry the generic list type.
     */
    public FileListTypeToken(final ReceiveFragment fragment) {
    }
}
