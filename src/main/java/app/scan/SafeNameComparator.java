package app.scan;

import java.util.Comparator;

import app.sender.model.MediaItem;

public class SafeNameComparator implements Comparator {
    public SafeNameComparator(ListLoadTask task) {}

    @Override
    public int compare(Object o, Object t1) {
        int result=0;
        try {
            // Any exception, such as a null fileName, makes the pair compare as equal (0), so the
            // sort is not aborted.
            result = ((MediaItem) o).fileName.compareToIgnoreCase(((MediaItem) t1).fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
