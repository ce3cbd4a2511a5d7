/*
 * Sorts MediaItem objects by isHidden alone, false before true; two items with equal flags compare
 * as 0.
 */
package app.sender.ui;

import app.sender.model.MediaItem;

import java.util.Comparator;

public class DirectoryFirstComparator
implements Comparator {
    public DirectoryFirstComparator(StorageBrowserFragment storageBrowserFragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        MediaItem mediaItem = (MediaItem)first;
        // Arguments are negated and swapped: with first hidden and second not, compare(true,
        // false) = 1, so first goes after.
        return Boolean.compare(!((MediaItem)second).isHidden, !mediaItem.isHidden);
    }
}
