/*
 * Loads audio files from MediaStore on a background thread into a flat list with no headers,
 * sorted by name, and passes it to a LoadCallback. The callbacks run in this order: onScanStart,
 * then onBackgroundStart from the worker thread, then onScanFinished with the list. Files missing
 * from disk are left out, and their paths are sent to the media scanner.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sender.model.MediaItem;

public class ListLoadTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {

    @SuppressLint("StaticFieldLeak")
    public final Activity activity;

    public final LoadCallback listener;



    public ListLoadTask(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        this.listener = loadCallback;
    }



    @Override
    public ArrayList<MediaItem> doInBackground(Void... voids) {
        listener.onBackgroundStart();
        ArrayList<MediaItem> sharedItems = new ArrayList<>();
        List<String> nullItems = new ArrayList<>();


        String audioPath;

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection =
                {
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATE_MODIFIED,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.MIME_TYPE
                };
        Cursor cursor=null;
        try {
            // A null activity or a failing query is caught here and leaves cursor null, which
            // yields an empty list.
            cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] allPath = new String[]{};

        // moveToFirst is false on an empty result, so nothing is listed or sorted here.
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndex returns -1 for a column absent from the result instead of throwing.
            int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int fileNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
            int fileDateIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);
            int fileSizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
            int mimeTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
            do {
                audioPath = cursor.getString(dataIndex);
                File file = new File(audioPath);
                // A row whose file has been deleted is skipped, and its path is kept for the scan
                // below.
                if(!file.exists()){
                    nullItems.add(file.getAbsolutePath());
                    continue;
                }
                MediaItem item = new MediaItem();
                item.fileName = cursor.getString(fileNameIndex);
                item.filePath = audioPath;
                item.fileSize = cursor.getLong(fileSizeIndex);
                // Every item from this task gets fileType 4 and isHeader false.
                item.fileType = 4;
                // dateTaken here comes from the DATE_MODIFIED column, which MediaStore stores in
                // seconds. The image and video tasks use File.lastModified in milliseconds.
                item.dateTaken = cursor.getLong(fileDateIndex);
                // thumbnailPath receives the ALBUM_ID value as text rather than a file path, for
                // example 12 becomes "12".
                item.thumbnailPath = cursor.getString(albumIndex);
                item.isHeader = false;
                item.mimeType = cursor.getString(mimeTypeIndex);
                sharedItems.add(item);


            } while (cursor.moveToNext());
            // Case-insensitive name sort. A null name sorts as an empty one.
            Collections.sort(sharedItems, new SafeNameComparator(this));

        }
        if (cursor != null) {
            cursor.close();
        }
        if (nullItems.size() > 0) {
            allPath = nullItems.toArray(new String[(nullItems.size())]);
            // Null MIME types and a null callback mean the returned list does not depend on the
            // scan.
            MediaScannerConnection.scanFile(activity, allPath, null, null);
        }



        return sharedItems;
    }

    @Override
    public void onPostExecute(ArrayList<MediaItem> arrayList) {
        super.onPostExecute(arrayList);
        // Runs on the UI thread. The list is empty when the query failed or matched nothing.
        listener.onScanFinished(arrayList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.onScanStart();

    }
}
