/*
 * Handles a tap on a StorageBrowserFragment list entry, branching on isHidden: when true, the
 * item's selected flag is mirrored into FileUtils and the SenderMainActivity host is told; when
 * false, the item is opened as a folder, from directoryCache or by a new DirectoryScanTask, and a
 * breadcrumb with its name and path is pushed onto rootItems.
 */
package app.sender.ui;

import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;
import app.sender.model.MediaItem;
import app.sender.model.StringPair;

import com.pellavan.ui.SenderMainActivity;

public class MediaItemClickListener
implements ItemSelectListener {
    public final StorageBrowserFragment browser;

    public MediaItemClickListener(StorageBrowserFragment storageBrowserFragment) {
        this.browser = storageBrowserFragment;
    }

    @Override
    public void onItemSelected(MediaItem mediaItem) {
        if (mediaItem.isHidden) {
            if (mediaItem.selected) {
                FileUtils.addSelected(mediaItem);
            } else {
                FileUtils.removeSelected(mediaItem);
            }
            ((SenderMainActivity)this.browser.getActivity()).onSelectionChanged();
        } else {
            if (this.browser.directoryCache.containsKey(mediaItem.filePath)) {
                this.browser.directoryAdapter.setItems(this.browser.directoryCache.get(mediaItem.filePath));
                // Jumps to the top so a cached folder does not open at the previous list's scroll
                // offset.
                this.browser.binding.fileList.scrollToPosition(0);
            } else {
                this.browser.new DirectoryScanTask().execute(mediaItem.filePath);
            }
            StringPair stringPair = new StringPair();
            stringPair.key = mediaItem.fileName;
            stringPair.value = mediaItem.filePath;
            StorageBrowserFragment.rootItems.add(stringPair);
            this.browser.rootAdapter.setItems(StorageBrowserFragment.rootItems);
            // Scrolls the path bar so the breadcrumb just added, the last one, is in view.
            this.browser.binding.pathList.smoothScrollToPosition(StorageBrowserFragment.rootItems.size() - 1);
        }
    }
}
