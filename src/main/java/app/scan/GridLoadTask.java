/*
 * Loads videos from MediaStore on a background thread into one flat list split into day groups,
 * and passes the list to a LoadCallback. A header MediaItem comes before each run of consecutive
 * rows whose files share a yyyyMMdd day, so the list reads header, items, header, items in query
 * order. The callback receives onScanStart, then onBackgroundStart from the worker thread, then
 * onScanFinished with the list. Files missing from disk are left out and sent to the media
 * scanner.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.sender.model.MediaBundle;
import app.sender.model.MediaItem;

public class GridLoadTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {

    @SuppressLint("StaticFieldLeak")
    public Activity activity;

    public LoadCallback listener;


    public GridLoadTask(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        this.listener = loadCallback;
    }


    @Override
    public ArrayList<MediaItem> doInBackground(Void... voids) {
        listener.onBackgroundStart();
        ArrayList<MediaItem> allMediaList = new ArrayList<>();

        String[] allPath = new String[]{};
        List<String> nullItems = new ArrayList<>();
        List<String> unavailableFiles = new ArrayList<>();
        // Maps each day key to a bundle of its items. Each put stores a new bundle that copies the
        // old items and adds the new one. A day that returns after a different day replaces its
        // key's bundle with a fresh one.
        LinkedHashMap<String, MediaBundle> sorted_items = new LinkedHashMap<>();
        String videoPathName;
        // the day of the row added last; only that day's header takes more items
        String lastDate = null;


        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;


        String[] projection =
                {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media._ID,
                        MediaStore.Images.Media.TITLE,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.VideoColumns.DURATION,


                };
        Cursor cursor = null;
        try {
            // If activity is null, this throws inside the try and cursor stays null, so the task
            // returns an empty list.
            Objects.requireNonNull(activity);
            // Rows arrive newest first by the store's DATE_MODIFIED. Only consecutive rows can
            // share a header.
            cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && cursor.moveToFirst()) {
            // DATA and DURATION throw IllegalArgumentException if absent. The other lookups return
            // -1 instead.
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
            int videoId = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
            int dateAdded = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
            int fileNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            int fileDateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
            int fileSizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int mimeTypeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            do {
                videoPathName = cursor.getString(dataIndex);

                int duration = cursor.getInt(durationIndex);

                if (unavailableFiles.contains(videoPathName)) continue;
                // A row whose file no longer exists is skipped, and its path is kept for the scan
                // after the loop.
                File file = new File(videoPathName);
                if (!file.exists()) {
                    nullItems.add(file.getAbsolutePath());
                    continue;
                }
                // Grouping uses the file's own lastModified time in milliseconds, not the column
                // the query sorted by.
                long dateModified = file.lastModified();
                String date = DateFormat.format("yyyyMMdd", new Date(dateModified)).toString();
                // A day that reappears after other days gets a new header, so its items never fall
                // under another day's header.
                if (date.equals(lastDate)) {
                    // The previous row had this day, so its bundle was put earlier and get does
                    // not return null here.
                    MediaBundle existingBundle = sorted_items.get(date);
                    ArrayList<MediaItem> bundleList = new ArrayList<>();
                    bundleList.addAll(existingBundle.items);

                    MediaItem mediaItem = new MediaItem();
                    mediaItem.filePath = videoPathName;
                    // Every item row from this task has fileType 2. Header rows keep the default.
                    mediaItem.fileType = 2;
                    mediaItem.dateTaken = dateModified;
                    mediaItem.isHeader = false;
                    mediaItem.videoDuration = duration;
                    mediaItem.mimeType = cursor.getString(mimeTypeIndex);
                    mediaItem.fileSize = cursor.getLong(fileSizeIndex);
                    mediaItem.fileName = cursor.getString(fileNameIndex);

                    allMediaList.add(mediaItem);
                    bundleList.add(mediaItem);
                    sorted_items.put(date, new MediaBundle(date, dateModified, bundleList));
                } else {

                    // A header carries only dateTaken and isHeader and comes before its first
                    // item. Rows on days A, A, B, A give header A, item, item, header B, item,
                    // header A, item.
                    MediaItem imageItem;
                    ArrayList<MediaItem> imageList = new ArrayList<>();
                    imageItem = new MediaItem();
                    imageItem.dateTaken = dateModified;
                    imageItem.isHeader = true;
                    allMediaList.add(imageItem);
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.filePath = videoPathName;
                    mediaItem.fileType = 2;
                    mediaItem.dateTaken = dateModified;
                    mediaItem.isHeader = false;
                    mediaItem.videoDuration = duration;
                    mediaItem.fileSize = cursor.getLong(fileSizeIndex);
                    mediaItem.fileName = cursor.getString(fileNameIndex);
                    mediaItem.mimeType = cursor.getString(mimeTypeIndex);
                    allMediaList.add(mediaItem);
                    imageList.add(mediaItem);
                    sorted_items.put(date, new MediaBundle(date, dateModified, imageList));
                }
                // Set after either branch, so the next row is compared with this row's day.
                lastDate = date;

            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        if (nullItems.size() > 0) {
            allPath = nullItems.toArray(new String[(nullItems.size())]);
            // Null MIME types and a null callback mean nothing here waits for the scan or checks
            // its result.
            MediaScannerConnection.scanFile(activity, allPath, null, null);
        }

        return allMediaList;
    }

    @Override
    public void onPostExecute(ArrayList<MediaItem> arrayList) {
        super.onPostExecute(arrayList);
        listener.onScanFinished(arrayList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground calls onBackgroundStart on the worker
        // thread.
        listener.onScanStart();
    }
}
