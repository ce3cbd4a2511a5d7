package app.sender.ui;

import app.sender.model.MediaItem;

import java.util.Comparator;

public final class TitleComparator
implements Comparator {
    public static final TitleComparator INSTANCE = new TitleComparator();

    /**
     * Sorts by fileName ignoring case, so "b.txt" precedes "C.txt". A null fileName or a
     * non-MediaItem throws.
     */
    @Override
    public final int compare(Object first, Object second) {
        MediaItem firstItem = (MediaItem)first;
        MediaItem secondItem = (MediaItem)second;
        return firstItem.fileName.compareToIgnoreCase(secondItem.fileName);
    }
}
