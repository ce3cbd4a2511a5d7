package app.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

public final class WifiPriorityComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        // Sorts ascending by priority, for example 3 against 5 gives -2. Other types throw
        // ClassCastException.
        return ((WifiConfiguration) obj).priority - ((WifiConfiguration) obj2).priority;
    }
}
