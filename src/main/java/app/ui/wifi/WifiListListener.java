package app.ui.wifi;

// Click target of WifiListAdapter
public interface WifiListListener {
}
