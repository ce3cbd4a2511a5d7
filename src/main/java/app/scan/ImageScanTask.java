/*
 * Loads images from MediaStore on a background thread into one flat list. A header MediaItem opens
 * each run of consecutive rows from the same yyyyMMdd day, and the list then goes to a
 * LoadCallback. The callback receives onScanStart, then onBackgroundStart from the worker thread,
 * then onScanFinished with the result. Rows whose file is gone from disk are dropped, and their
 * paths are queued for a media scan.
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

import app.sender.model.MediaBundle;
import app.sender.model.MediaItem;

public class ImageScanTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {
    public LoadCallback listener;

    @SuppressLint("StaticFieldLeak")
    public Activity activity;

    public ImageScanTask(Activity activity, LoadCallback loadCallback) {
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
        // Bundles are keyed by day. Each put stores a new bundle holding the old items plus the
        // new one, and a day that returns after another day gets a fresh bundle under its key.
        LinkedHashMap<String, MediaBundle> sorted_items = new LinkedHashMap<>();
        String imagePath;
        // the day of the row added last; only that day's header takes more items
        String lastDate = null;


        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


        String[] projection =
                {
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.TITLE,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.MIME_TYPE


                };
        Cursor cursor = null;
        try {
            // If activity is null or the query fails, the exception is caught and cursor stays
            // null, so an empty list is returned.
            cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && cursor.moveToFirst()) {
            // Only DATA must exist. The other indexes are -1 when their column is absent.
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int imageId = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
            int fileNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            int fileSizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int mimeTypeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);

            do {
                imagePath = cursor.getString(dataIndex);
                if (unavailableFiles.contains(imagePath)) continue;
                // A row whose file is gone is skipped, and its path is saved for the rescan after
                // the loop.
                File file = new File(imagePath);
                if (!file.exists()) {
                    nullItems.add(file.getAbsolutePath());
                    continue;
                }
                // The day comes from the file's own modification time, so rows share a header only
                // when they arrive one after another with the same day.
                long dateModified = file.lastModified();
                String date = DateFormat.format("yyyyMMdd", new Date(dateModified)).toString();
                // A day that reappears after other days gets a new header, so its items never fall
                // under another day's header.
                if (date.equals(lastDate)) {
                    // The previous row had this day, so its bundle exists and get cannot return
                    // null.
                    MediaBundle existingBundle = sorted_items.get(date);
                    ArrayList<MediaItem> bundleList = new ArrayList<>();
                    bundleList.addAll(existingBundle.items);
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.filePath = imagePath;
                    // Item rows from this task carry fileType 1. Headers keep the default.
                    mediaItem.fileType = 1;
                    mediaItem.dateTaken = dateModified;
                    mediaItem.isHeader = false;
                    mediaItem.fileSize = cursor.getLong(fileSizeIndex);
                    mediaItem.fileName = cursor.getString(fileNameIndex);
                    mediaItem.mimeType = cursor.getString(mimeTypeIndex);
                    allMediaList.add(mediaItem);
                    bundleList.add(mediaItem);
                    sorted_items.put(date, new MediaBundle(date, dateModified, bundleList));
                } else {

                    MediaItem imageItem = null;
                    ArrayList<MediaItem> imageList = new ArrayList<>();
                    // A header carries only dateTaken and isHeader and sits right before its first
                    // item. Rows on days A, A, B, A produce header A, item, item, header B, item,
                    // header A, item.
                    imageItem = new MediaItem();
                    imageItem.dateTaken = dateModified;
                    imageItem.isHeader = true;
                    allMediaList.add(imageItem);
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.filePath = imagePath;
                    mediaItem.fileType = 1;
                    mediaItem.dateTaken = dateModified;
                    mediaItem.isHeader = false;
                    mediaItem.fileSize = cursor.getLong(fileSizeIndex);
                    mediaItem.fileName = cursor.getString(fileNameIndex);
                    mediaItem.mimeType = cursor.getString(mimeTypeIndex);
                    allMediaList.add(mediaItem);
                    imageList.add(mediaItem);
                    sorted_items.put(date, new MediaBundle(date, dateModified, imageList));
                }
                // Updated after both branches, so the next row is compared with this row's day.
                lastDate = date;

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        if (nullItems.size() > 0) {
            allPath = nullItems.toArray(new String[(nullItems.size())]);
            // The paths go to the media scanner with null MIME types and a null callback, and the
            // returned list does not wait for the scan.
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
        listener.onScanStart();
    }
}
