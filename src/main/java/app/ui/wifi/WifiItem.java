/*
 * Network entry for WifiListAdapter: its SSID and whether it is secured.
 */
package app.ui.wifi;

import java.io.Serializable;

public class WifiItem implements Serializable {
    public boolean secured;
    public String ssid;
}
