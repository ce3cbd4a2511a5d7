/*
 * Lists installed apps that lack the system flag as MediaItem entries on a background thread and
 * hands the list, sorted by name, to a LoadCallback. onPreExecute calls onScanStart on the UI
 * thread. doInBackground calls onBackgroundStart and then builds the list from PackageManager, and
 * onPostExecute passes the result to onScanFinished. The Activity supplies both the PackageManager
 * and the FirebaseAnalytics instance that FileUtils.getMimeType receives.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.sender.model.MediaItem;
import app.wifi.listener.FileUtils;

public class AppScanTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {

    public FirebaseAnalytics mFirebaseAnalytics;
    @SuppressLint("StaticFieldLeak")
    public Activity activity;
    public LoadCallback listener;

    public AppScanTask(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        listener = loadCallback;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

    }



    @Override
    public ArrayList<MediaItem> doInBackground(Void... voids) {
        listener.onBackgroundStart();
        ArrayList<MediaItem> appCastList = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        Iterator it = activity.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA).iterator();
        while (it.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) it.next();
            ApplicationInfo appInfo = packageInfo.applicationInfo;

            // FLAG_SYSTEM is bit 0, so the mask yields 1 exactly when the flag is set, and those
            // packages are skipped.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                // System app, don't want this.
            } else {
                MediaItem appCast = new MediaItem();
                appCast.displayName = appInfo.loadLabel(pm).toString();
                // fileName is the app label plus .apk, so a label Notes gives Notes.apk, whatever
                // the file in sourceDir is called.
                appCast.fileName = appInfo.loadLabel(pm).toString() + ".apk";
                appCast.filePath = appInfo.sourceDir;
                // The size is read from the APK at sourceDir. File.length returns 0 if that file
                // does not exist.
                appCast.fileSize = new File(appInfo.sourceDir).length();
                appCast.packageName = packageInfo.packageName;
                appCast.fileType = 3;
                appCast.mimeType = FileUtils.getMimeType(mFirebaseAnalytics, appInfo.sourceDir);
                appCastList.add(appCast);
            }
        }
        // Sorts by fileName without regard to case, so capitalization does not change the order of
        // apps.
        Collections.sort(appCastList, new NameComparator(this));

        return appCastList;
    }

    @Override
    public void onPostExecute(ArrayList<MediaItem> arrayList) {
        super.onPostExecute(arrayList);
        listener.onScanFinished(arrayList);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onScanStart();
        }
    }
}
