/*
 * Gson TypeToken for ArrayList<MediaItem>, so the list's element type is kept despite erasure.
 */
package app.share.ui.listeners.sender;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.sender.model.MediaItem;

public class FileListTypeToken extends TypeToken<ArrayList<MediaItem>> {
    public FileListTypeToken(TransferHistoryFragment fragment) {}
}
