/*
 * Sorts WifiConfiguration entries by ascending priority; both arguments are cast, so any other
 * type throws ClassCastException.
 */
package app.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

public final class WifiPriorityComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return ((WifiConfiguration) first).priority - ((WifiConfiguration) second).priority;
    }
}
