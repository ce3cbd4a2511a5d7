/*
 * Sorts MediaItem objects alphabetically by fileName using compareToIgnoreCase, for example "Zoo"
 * after "alpha"; INSTANCE is the single shared comparator.
 */
package app.sender.ui;

import app.sender.model.MediaItem;

import java.util.Comparator;

public final class TitleComparator
implements Comparator {
    public static final TitleComparator INSTANCE = new TitleComparator();

    @Override
    public final int compare(Object first, Object second) {
        MediaItem mediaItem = (MediaItem)first;
        MediaItem mediaItem2 = (MediaItem)second;
        return mediaItem.fileName.compareToIgnoreCase(mediaItem2.fileName);
    }
}
