package app.scan;

import java.util.Comparator;

import app.sender.model.MediaItem;

public class SafeNameComparator implements Comparator {
    public SafeNameComparator(ListLoadTask task) {}

    @Override
    public int compare(Object o, Object t1) {
        int result=0;
        try {
            // A null fileName compares as an empty one, so the order stays consistent.
            String name = ((MediaItem) o).fileName, other = ((MediaItem) t1).fileName;
            result = (name == null ? "" : name).compareToIgnoreCase(other == null ? "" : other);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
