/*
 * Sorts MediaItem objects with isHidden false first, then by fileName ignoring case within each
 * group.
 */
package app.sender.ui;

import app.sender.model.MediaItem;

import java.util.Comparator;

public class DirectoryFirstNameComparator
implements Comparator {
    public DirectoryFirstNameComparator(StorageBrowserFragment storageBrowserFragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        MediaItem mediaItem = (MediaItem)first;
        MediaItem mediaItem2 = (MediaItem)second;
        int result = Boolean.compare(!mediaItem2.isHidden, !mediaItem.isHidden);
        // Names decide the order only when both items have the same isHidden value.
        if (result == 0) {
            result = mediaItem.fileName.compareToIgnoreCase(mediaItem2.fileName);
        }
        return result;
    }
}
