/*
 * Orders MediaItems by fileName, ignoring case. The task argument is accepted but not stored.
 */
package app.scan;

import java.util.Comparator;

import app.sender.model.MediaItem;

public class NameComparator implements Comparator {
    public NameComparator(AppScanTask task) {}

    @Override
    public int compare(Object o, Object t1) {
        return ((MediaItem) o).fileName.compareToIgnoreCase(((MediaItem) t1).fileName);
    }
}
