package app.sender.ui;

import android.os.Environment;
import android.view.View;

import ui.picker.adapter.FolderListAdapter;
import app.sender.model.MediaItem;
import app.sender.model.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PhoneStorageClickListener
implements View.OnClickListener {
    public final StorageBrowserFragment browser;

    public PhoneStorageClickListener(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the category grid (8 is GONE) and shows the file list (0 is VISIBLE).
        this.browser.binding.categoryLayout.rootView.setVisibility(8);
        this.browser.binding.fileList.setVisibility(0);
        StorageBrowserFragment storageBrowserFragment = this.browser;
        HashMap<String, ArrayList<MediaItem>> directoryCache = storageBrowserFragment.directoryCache;
        Objects.requireNonNull(storageBrowserFragment);
        // Only a cached listing is shown. Without a cache entry for the storage root, the list
        // keeps its current items.
        if (directoryCache.containsKey(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            StorageBrowserFragment cachedBrowser = this.browser;
            FolderListAdapter directoryAdapter = cachedBrowser.directoryAdapter;
            HashMap<String, ArrayList<MediaItem>> cache = cachedBrowser.directoryCache;
            Objects.requireNonNull(cachedBrowser);
            directoryAdapter.setItems(cache.get(Environment.getExternalStorageDirectory().getAbsolutePath()));
        }
        StringPair stringPair = new StringPair();
        // Pushes a breadcrumb onto the static rootItems, which all fragment instances share, then
        // redraws the path bar.
        stringPair.key = "Phone Storage";
        Objects.requireNonNull(this.browser);
        stringPair.value = Environment.getExternalStorageDirectory().getPath();
        Objects.requireNonNull(this.browser);
        Environment.getExternalStorageDirectory().getPath();
        StorageBrowserFragment.rootItems.add(stringPair);
        this.browser.rootAdapter.setItems(StorageBrowserFragment.rootItems);
    }
}
