package app.sender.ui;

import app.sender.model.MediaItem;

import java.util.Comparator;

public class DirectoryFirstNameComparator
implements Comparator {
    public DirectoryFirstNameComparator(StorageBrowserFragment storageBrowserFragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        MediaItem firstItem = (MediaItem)first;
        MediaItem secondItem = (MediaItem)second;
        // Items with isHidden false come first. Ties fall back to case-insensitive fileName, so
        // "a" sorts before "B".
        int result = Boolean.compare(!secondItem.isHidden, !firstItem.isHidden);
        if (result == 0) {
            result = firstItem.fileName.compareToIgnoreCase(secondItem.fileName);
        }
        return result;
    }
}
