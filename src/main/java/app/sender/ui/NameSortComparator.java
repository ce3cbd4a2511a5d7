/*
 * Compares two MediaItem objects by fileName with case ignored, so "b.txt" and "B.TXT" tie at 0;
 * the fragment passed to the constructor is not kept.
 */
package app.sender.ui;

import app.sender.model.MediaItem;

import java.util.Comparator;

public class NameSortComparator
implements Comparator {
    public NameSortComparator(StorageBrowserFragment storageBrowserFragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        MediaItem mediaItem = (MediaItem)first;
        MediaItem mediaItem2 = (MediaItem)second;
        return mediaItem.fileName.compareToIgnoreCase(mediaItem2.fileName);
    }
}
