/*
 * Wraps a list of media items; the full constructor keeps only the list argument.
 */
package app.sender.model;

import java.util.ArrayList;

public class MediaBundle {

    public ArrayList<MediaItem> items;

    public MediaBundle(){

    }

    public MediaBundle(String date, long lastModified, ArrayList<MediaItem> items) {
        this.items = items;
    }
}
