package app.sender.ui;

import app.wifi.listener.MarkerListener;

/**
 * Declares no methods and only keeps the fragment reference.
 */
public class BrowserCallbackAdapter
implements MarkerListener {
    public final StorageBrowserFragment browser;

    public BrowserCallbackAdapter(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }
}
