/*
 * Opens the SD card root reported by StorageBrowserFragment.getSdCardPath in the file list and
 * appends an "External Storage" breadcrumb that holds that path to the static rootItems.
 */
package app.sender.ui;

import android.view.View;

import app.sender.model.StringPair;

public class ExternalStorageClickListener
implements View.OnClickListener {
    public final StorageBrowserFragment browser;

    public ExternalStorageClickListener(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }

    @Override
    public void onClick(View view) {
        this.browser.binding.categoryLayout.rootView.setVisibility(View.GONE);
        this.browser.binding.fileList.setVisibility(View.VISIBLE);
        String sdCardPath = StorageBrowserFragment.getSdCardPath();
        // A cached listing is shown at once; otherwise a scan of the path is started and the
        // adapter is left as it is for now.
        if (this.browser.directoryCache.containsKey(sdCardPath)) {
            this.browser.directoryAdapter.setItems(this.browser.directoryCache.get(sdCardPath));
        } else {
            // The browser.new form is needed because DirectoryScanTask is an inner class tied to
            // that fragment.
            this.browser.new DirectoryScanTask().execute(sdCardPath);
        }
        StringPair stringPair = new StringPair();
        stringPair.key = "External Storage";
        stringPair.value = sdCardPath;
        StorageBrowserFragment.rootItems.add(stringPair);
        this.browser.rootAdapter.setItems(StorageBrowserFragment.rootItems);
    }
}
