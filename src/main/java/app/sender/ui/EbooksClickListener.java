/*
 * Moves a StorageBrowserFragment from its category grid to the file list filled with ebookItems,
 * then appends an "Ebooks" breadcrumb with no path to the static rootItems.
 */
package app.sender.ui;

import android.view.View;

import app.sender.model.StringPair;

public class EbooksClickListener
implements View.OnClickListener {
    public final StorageBrowserFragment browser;

    public EbooksClickListener(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }

    @Override
    public void onClick(View view) {
        this.browser.binding.categoryLayout.rootView.setVisibility(View.GONE);
        this.browser.binding.fileList.setVisibility(View.VISIBLE);
        this.browser.directoryAdapter.setItems(this.browser.ebookItems);
        StringPair stringPair = new StringPair();
        stringPair.key = "Ebooks";
        stringPair.value = null;
        StorageBrowserFragment.rootItems.add(stringPair);
        // The whole list is passed again so the path bar redraws with the new last entry.
        this.browser.rootAdapter.setItems(StorageBrowserFragment.rootItems);
    }
}
