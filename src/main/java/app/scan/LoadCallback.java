package app.scan;

import java.util.ArrayList;

import app.sender.model.MediaItem;

public interface LoadCallback {
    /**
     * Called from onPostExecute with the finished list.
     */
    public void onScanFinished(ArrayList<MediaItem> arrayList);

    /**
     * Called from onPreExecute, before background work begins.
     */
    public void onScanStart();

    // Called from the background thread when loading begins
    public void onBackgroundStart();
}
