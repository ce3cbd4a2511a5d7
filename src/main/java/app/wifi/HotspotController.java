package app.wifi;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Starts and closes the local-only hotspot the receivers join. HotspotCallback keeps reservation
 * set while the hotspot runs.
 */
@TargetApi(Build.VERSION_CODES.O)
public class HotspotController {

    /**
     * Text of the QR code the sender shows and the receiver's scanner reads (the common Wi-Fi QR
     * form): network name, then passphrase.
     */
    public static final String QR_FORMAT = "WIFI:S:%s;T:WPA;P:%s;;";

    /**
     * Set while the hotspot runs. It is null before start, after stop, and until the start
     * callback arrives.
     */
    public WifiManager.LocalOnlyHotspotReservation reservation;
    public final WifiManager wifiManager;

    public HotspotController(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String qrText(String networkName, String passphrase) {
        // Name and passphrase go in as given. For example, qrText("Net", "pass1234") gives
        // "WIFI:S:Net;T:WPA;P:pass1234;;".
        return String.format(QR_FORMAT, networkName, passphrase);
    }

    public void start() {
        try {
            // The result comes later on the main thread, so reservation is still null when start
            // returns.
            wifiManager.startLocalOnlyHotspot(new HotspotCallback(this), new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            // Thrown when a request is already active or a permission is missing.
            Log.e("HotspotControl", "start: " + e);
        }
    }

    public String getNetworkName() {
        if (reservation == null) {
            return null;
        }
        // From API 30 the values come from SoftApConfiguration; older levels read
        // WifiConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return reservation.getSoftApConfiguration().getSsid();
        }
        return reservation.getWifiConfiguration().SSID;
    }

    public String getPassphrase() {
        if (reservation == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return reservation.getSoftApConfiguration().getPassphrase();
        }
        return reservation.getWifiConfiguration().preSharedKey;
    }

    /**
     * This phone's address on the hotspot, for the browser link: an IPv4 address of an access
     * point interface ("ap..", "swlan..", "wlan1"), else the first private IPv4 address found.
     */
    public static String getHostAddress() {
        // This is the fallback: the first private IPv4 address on any other interface. It stays
        // null if there is none or if listing fails.
        String found = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        String name = networkInterface.getName();
                        // An access-point interface wins at once, whatever order the interfaces
                        // are listed in.
                        if (name.startsWith("ap") || name.startsWith("swlan") || name.equals("wlan1")) {
                            return address.getHostAddress();
                        }
                        if (found == null) {
                            found = address.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("HotspotControl", "getHostAddress: " + e);
        }
        return found;
    }

    public void stop() {
        if (reservation != null) {
            // Closing the reservation turns the local-only hotspot off. stop with no reservation
            // does nothing.
            reservation.close();
            reservation = null;
        }
    }
}
