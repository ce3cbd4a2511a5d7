/*
 * Tracks the local-only hotspot's lifecycle in the owning controller's reservation field: each
 * callback logs the event, then stores the reservation on start or clears it on failure or stop.
 */
package app.wifi;

import android.net.wifi.WifiManager;
import android.util.Log;

public class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {
    public final HotspotController owner;

    public HotspotCallback(HotspotController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
        Log.d("HotspotControl", "onFailed: " + reason);
        owner.reservation = null;
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        Log.d("HotspotControl", "Wifi Hotspot is on now");
        // Non-null here means a hotspot is up; the other two callbacks reset it to null.
        owner.reservation = reservation;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Log.d("HotspotControl", "onStopped: ");
        owner.reservation = null;
    }

}
