package app.sender.ui;

import java.util.ArrayList;
import java.util.Arrays;

import app.sender.model.MediaItem;
import app.wifi.listener.MarkerListener;

/**
 * The Files tab's reset: un-marks the files of every folder and category list it holds.
 */
public class BrowserCallbackAdapter
implements MarkerListener {
    public final StorageBrowserFragment browser;

    public BrowserCallbackAdapter(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }

    @Override
    public void clearSelection() {
        ArrayList<ArrayList<MediaItem>> lists = new ArrayList<>(browser.directoryCache.values());
        lists.addAll(Arrays.asList(browser.apkItems, browser.bigFileItems, browser.documentItems,
                browser.archiveItems, browser.ebookItems));
        for (ArrayList<MediaItem> items : lists) {
            // Category lists may still be filling on the scan thread, so this walks by index.
            for (int i = 0; items != null && i < items.size(); i++) {
                items.get(i).selected = false;
            }
        }
        browser.directoryAdapter.notifyDataSetChanged();
    }
}
