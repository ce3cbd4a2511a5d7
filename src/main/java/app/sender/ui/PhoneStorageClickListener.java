/*
 * Switches a StorageBrowserFragment to its file list for the primary external storage root and
 * appends a "Phone Storage" breadcrumb to the static rootItems that holds that root's path.
 */
package app.sender.ui;

import android.os.Environment;
import android.view.View;

import app.sender.model.StringPair;

public class PhoneStorageClickListener
implements View.OnClickListener {
    public final StorageBrowserFragment browser;

    public PhoneStorageClickListener(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the category grid and shows the file list.
        this.browser.binding.categoryLayout.rootView.setVisibility(View.GONE);
        this.browser.binding.fileList.setVisibility(View.VISIBLE);
        // Only a listing already in directoryCache is shown; when the root is not cached, the
        // adapter keeps whatever items it had.
        if (this.browser.directoryCache.containsKey(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            this.browser.directoryAdapter.setItems(this.browser.directoryCache.get(Environment.getExternalStorageDirectory().getAbsolutePath()));
        }
        StringPair stringPair = new StringPair();
        stringPair.key = "Phone Storage";
        stringPair.value = Environment.getExternalStorageDirectory().getPath();
        StorageBrowserFragment.rootItems.add(stringPair);
        this.browser.rootAdapter.setItems(StorageBrowserFragment.rootItems);
    }
}
