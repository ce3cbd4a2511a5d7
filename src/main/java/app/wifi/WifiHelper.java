/*
 * Static helpers, with no shared state, for joining a Wi-Fi network, reading the DHCP server
 * address and recognising hotspot SSIDs of one sharing format. connectToWifi adds a configuration
 * for the SSID. It then either makes that SSID the only enabled network or lifts the first saved
 * match above every other network by priority. The connection check first scans
 * ConnectivityManager for a Wi-Fi network that is available and connected or connecting. Only then
 * does it pass the current SSID to the SSID test, which accepts a fixed substring or a name plus a
 * Base64 payload.
 */
package app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.util.Log;

import app.text.TextUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

public class WifiHelper {
    /**
     * Returns false at once when Wi-Fi is off. Otherwise it returns the result of
     * setWifiEnabled(true) after the network changes, so true does not by itself mean the target
     * network was joined.
     */
    public static boolean connectToWifi(WifiManager wifiManager, String ssid, boolean disablePrevious, int encryptionType, String password) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        if (wifiManager.isWifiEnabled()) {
            // WifiConfiguration expects the SSID wrapped in double quotes. Saved networks are
            // matched later against the same quoted form.
            wifiConfig.SSID = TextUtil.concatTriple("\"", ssid, "\"");
            // Type 0 configures an open network and type 1 configures WPA2 (RSN) with a pre-shared
            // key and CCMP ciphers. Any other value sets no key management.
            if (encryptionType == 0) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else if (encryptionType == 1) {
                wifiConfig.SSID = String.format("\"%s\"", ssid);
                wifiConfig.preSharedKey = String.format("\"%s\"", password);
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            }
            WifiConfiguration configModified;
            WifiConfiguration wifiConfiguration;
            // addNetwork returns -1 when the configuration is rejected. The id is only logged
            // here, because later steps look networks up by SSID.
            int networkId = wifiManager.addNetwork(wifiConfig);

            // Dropping the current link first lets the enable and reconnect calls below switch
            // networks.
            wifiManager.disconnect();
            Log.d("aj12", "connectToOpenWifi: disableOthers " + disablePrevious + "  " + networkId);
            // Exclusive mode: every saved network with the quoted SSID is enabled with
            // disableOthers set, and every other saved network is disabled before reconnecting.
            if (disablePrevious) {
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                for (WifiConfiguration configuredNetwork : configuredNetworks) {
                    if (configuredNetwork.SSID.equals("\"" + ssid + "\"")) {
                        wifiManager.enableNetwork(configuredNetwork.networkId, true);
                    } else {
                        wifiManager.disableNetwork(configuredNetwork.networkId);
                    }
                }
                wifiManager.reconnect();
            } else {
                // Non-exclusive mode: only the first saved network with a matching SSID is
                // changed, and the break stops the loop after it.
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                if (configuredNetworks != null && configuredNetworks.size() > 0) {
                    for (WifiConfiguration configuredNetwork : configuredNetworks) {
                        if (configuredNetwork.SSID != null && configuredNetwork.SSID.equals("\"" + ssid + "\"")) {
                            configModified = configuredNetwork;
                            // Starting at 0 means negative priorities count as 0, so the new value
                            // is at least 1. For example, priorities 3 and 7 give 8.
                            int maxPriority = 0;
                            for (WifiConfiguration otherNetwork : wifiManager.getConfiguredNetworks()) {
                                int priority = otherNetwork.priority;
                                if (priority > maxPriority) {
                                    maxPriority = priority;
                                }
                            }
                            int newPriority = maxPriority + 1;
                            // Priority near its limit: renumber all networks in sorted order
                            if (newPriority >= 999999) {
                                // Each network gets its index in comparator order, and the target
                                // then gets the list size, one above the top index. With 4
                                // networks they become 0 to 3 and the target becomes 4.
                                List<WifiConfiguration> sorted = wifiManager.getConfiguredNetworks();
                                Collections.sort(sorted, new WifiPriorityComparator());
                                newPriority = sorted.size();
                                for (int i = 0; i < newPriority; ++i) {
                                    wifiConfiguration = sorted.get(i);
                                    wifiConfiguration.priority = i;
                                    wifiManager.updateNetwork(wifiConfiguration);
                                }
                                wifiManager.saveConfiguration();
                            }
                            configModified.priority = newPriority;
                            wifiManager.updateNetwork(configModified);
                            // The raised priority is saved before enabling, so the reconnect
                            // prefers this network.
                            wifiManager.saveConfiguration();
                            wifiManager.enableNetwork(configModified.networkId, true);
                            wifiManager.reconnect();
                            break;
                        }
                    }
                }
            }
            return wifiManager.setWifiEnabled(true);

        } else {
            return false;
        }
    }

    public static String getGatewayAddress(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // serverAddress packs the IPv4 address into an int with its lowest byte first.
        int ip = wifiMgr.getDhcpInfo().serverAddress;
        // The DHCP server address is stored with its lowest byte first
        byte[] ipAddress = new byte[4];
        // For example, 0x0101A8C0 gives the bytes C0, A8, 01, 01, which prints as 192.168.1.1.
        ipAddress[0] = (byte) (ip & 0xFF);
        ipAddress[1] = (byte) ((ip >> 8) & 0xFF);
        ipAddress[2] = (byte) ((ip >> 16) & 0xFF);
        ipAddress[3] = (byte) ((ip >> 24) & 0xFF);
        try {
            return InetAddress.getByAddress(ipAddress).getHostAddress().replace("/", "");
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Reached only when InetAddress rejects the bytes, after the stack trace is printed.
        return null;
    }

    /**
     * Null is false. A fixed substring match is true. Otherwise the SSID must split into a name
     * and a Base64 payload whose decoded text has exactly three '|' fields with a fixed middle
     * field.
     */
    public static boolean isXenderSsid(String ssid) {
        if (ssid != null) {
            if (ssid.contains("AndroidShare")) {
                return true;
            } else {
                // "<name>-<Base64 payload>", the payload holding three '|'-separated fields
                String[] split = ssid.split("-");
                // Exactly one hyphen is required, so "a-b-c" splits into 3 parts and returns
                // false.
                if (split.length == 2) {
                    try {
                        String base64 = new String(Base64.decode(split[1], Base64.DEFAULT));
                        String[] split1 = base64.split("\\|");
                        if (split1.length == 3) {
                            if (split1[1].equals("Xender")) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        // Malformed Base64 makes decode throw, which counts as no match rather
                        // than an error.
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isConnectedToXenderWifi(Context context) {
        boolean isConnectedToWifi = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] allNetworks = connMgr.getAllNetworks();
        if (allNetworks != null) {
            for (Network network : allNetworks) {
                NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
                if (networkInfo != null) {
                    // Only networks of Wi-Fi type count, and connecting is accepted as well as
                    // connected.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                            isConnectedToWifi = true;
                            break;
                        }
                    }
                }
            }
        }
        if (isConnectedToWifi) {
            // The application context is used for WifiManager, and the SSID comes from the current
            // connection info.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            return isXenderSsid(connectionInfo.getSSID());
        }
        return false;
    }
}
