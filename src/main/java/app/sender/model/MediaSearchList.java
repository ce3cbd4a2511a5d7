/*
 * List of media items whose contains and indexOf match an item by file-name substring rather than
 * by equality, so a search text finds the first item whose fileName includes it.
 */
package app.sender.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MediaSearchList extends ArrayList<MediaItem> {

    public MediaSearchList(){
        super();
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    // matches an item whose file name contains the given value
    @Override
    public int indexOf(Object object) {
        int i = 0;
        // A null argument matches only a null element.
        if (object == null) {
            Iterator<MediaItem> it = iterator();
            while (it.hasNext()) {

                if (it.next() == null) {
                    return i;
                }
                i++;
            }
        } else {
            Iterator<MediaItem> it = iterator();
            while (it.hasNext()) {

                // The argument becomes text through String.valueOf; e.g. searching "jpg" in a list
                // whose first item is "a.jpg" returns 0.
                if (it.next().fileName.contains(String.valueOf(object))) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }
}
