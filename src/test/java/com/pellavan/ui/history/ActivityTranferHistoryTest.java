/*
 * Writes history rows through the app's own writers and then reads them back in
 * ActivityTranferHistory. Sent rows come from TransferHistoryFragment.saveHistory, and received
 * rows come from DownloadAdapter's download-complete listener. The history screen is reached
 * through the home screen's button, and runToEndOfTasks lets the lists load before rows are read.
 * Real files are made in the public Downloads folder; a negative size makes no file, which gives a
 * NOT FOUND row. Tests then check row text, the banner slot, tab rebuilding, Clear, and the APK
 * install flow through the FileProvider.
 */
package com.pellavan.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;
import com.pellavan.ui.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.download.DownloadManagerCore;
import app.download.DownloadRequest;
import app.history.DatabaseHelper;
import app.history.ui.parts.AdViewListener;
import app.history.ui.parts.ReceiveHistoryFragment;
import app.history.ui.parts.SendHistoryFragment;
import app.sender.model.MediaItem;
import app.share.ui.listeners.sender.TransferHistoryFragment;
import app.ui.binding.ItemDownloadBinding;
import app.ui.holder.HiddenProgressViewHolder;
import app.ui.install.DownloadAdapter;
import app.ui.transfer.TransferListAdapter;
import app.wifi.listener.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ActivityTranferHistoryTest {
    /**
     * The standard MIME type for Android packages, which marks a received row as installable.
     */
    static final String APK = "application/vnd.android.package-archive";

    /**
     * JUnit makes a new test instance per test method, so every test gets its own resumed home
     * activity.
     */
    MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();

    MediaItem file(String name, int bytes, String mime, String pkg) throws Exception {
        // The Downloads path is read before storage is redirected, and its parent then becomes the
        // external storage root.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // as on a device, Downloads lies inside external storage (the FileProvider root)
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        File f = new File(dir, name);
        // A negative size writes no file, so the row points at a missing path, while fileSize is
        // clamped to 0.
        if (bytes >= 0) {
            Files.write(f.toPath(), new byte[bytes]);
        }
        MediaItem item = new MediaItem();
        item.fileName = name;
        item.filePath = f.getPath();
        item.fileSize = Math.max(bytes, 0);
        item.mimeType = mime;
        item.packageName = pkg;
        return item;
    }

    /** Sent rows go through the sending screen's own writer. */
    void sent(MediaItem... items) {
        // The fragment is never attached, so the fields these tests set are filled by hand. The
        // items reach it through the static FileUtils.selectedFiles, which is replaced here with a
        // fresh mutable list.
        TransferHistoryFragment sender = new TransferHistoryFragment();
        sender.historyDbHelper = new DatabaseHelper(home);
        sender.savedItems = new HashMap<>();
        sender.adapter = new TransferListAdapter(home);
        FileUtils.selectedFiles = new ArrayList<>(Arrays.asList(items));
        sender.saveHistory();
    }

    /**
     * Received rows go through the downloader's own completion listener; its worker is not
     * started, so the test delivers each finished download as the worker would.
     */
    void received(MediaItem... items) {
        DownloadAdapter downloader = new DownloadAdapter(home);
        downloader.downloadManager = new DownloadManagerCore();
        // The address and port are plain strings here. Each item should queue one request, and
        // they are polled in queue order. If fewer were queued, poll returns null and the test
        // fails on the listener call.
        downloader.setItems(new ArrayList<>(Arrays.asList(items)), "127.0.0.1", "52287");
        for (int i = 0; i < items.length; i++) {
            DownloadRequest request = downloader.downloadManager.requestQueue.poll();
            request.listener.onDownloadComplete(request);
        }
    }

    ActivityController<ActivityTranferHistory> controller;

    ActivityTranferHistory openHistory() {
        // Opening through the home button means the history screen gets the same intent a user tap
        // produces.
        home.binding.historyButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityTranferHistory.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(ActivityTranferHistory.class, next).setup();
        // Runs the work the screen posted while starting, such as loading the tables into its
        // lists, before any row is read.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return controller.get();
    }

    RecyclerView list(ActivityTranferHistory history, Class<? extends Fragment> tab) {
        // Only the fragments attached to the activity are searched, and the first instance of the
        // requested class wins.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rec_fragment);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The row as the list has laid it out. */
    ItemDownloadBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // cast assumes every history row uses HiddenProgressViewHolder.
        return ((HiddenProgressViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void tabsListFilesWithNameAndSizeOrNotFound() throws Exception {
        // README's type is the one the sender's Files tab gives a name Android does not know
        received(file("song.mp3", 2048, "audio/mpeg", null), file("gone.txt", -1, "text/plain", null),
                file("README", 10, FileUtils.getMimeType(null, "README"), null));
        sent(file("photo.jpg", 1536, "image/jpeg", null), file("lost.pdf", -1, "application/pdf", null));
        ActivityTranferHistory history = openHistory();

        RecyclerView receivedList = list(history, ReceiveHistoryFragment.class);
        assertEquals(3, receivedList.getAdapter().getItemCount());
        assertEquals("README", row(receivedList, 2).nameText.getText().toString());
        assertEquals("song.mp3", row(receivedList, 0).nameText.getText().toString());
        // Sizes are shown in units of 1024 bytes, so 2048 bytes reads "2 KB" and 1536 bytes reads
        // "1.5 KB". A row whose file is missing shows "NOT FOUND" instead of a size.
        assertEquals("2 KB", row(receivedList, 0).sizeText.getText().toString());
        assertEquals("NOT FOUND", row(receivedList, 1).sizeText.getText().toString());
        // Only APK rows show the install text, so an audio row hides it.
        assertEquals(View.GONE, row(receivedList, 0).installText.getVisibility());

        RecyclerView sentList = list(history, SendHistoryFragment.class);
        assertEquals(2, sentList.getAdapter().getItemCount());
        assertEquals("photo.jpg", row(sentList, 0).nameText.getText().toString());
        assertEquals("1.5 KB", row(sentList, 0).sizeText.getText().toString());
        assertEquals("lost.pdf", row(sentList, 1).nameText.getText().toString());
        assertEquals("NOT FOUND", row(sentList, 1).sizeText.getText().toString());
        // the banner stand-in never fills, so its fallback keeps the slot
        assertEquals(View.VISIBLE, history.binding.fallbackView.getVisibility());
        assertEquals(View.GONE, history.binding.adContainer.getVisibility());
    }

    @Test
    public void aBannerRefreshKeepsTheOneBannerInItsSlot() {
        ActivityTranferHistory history = openHistory();
        // the ads SDK calls the screen's listener again each time the banner refreshes
        AdViewListener banner = new AdViewListener(history);
        // A second onAdLoaded must not add the banner again. The fallback is hidden once a banner
        // has loaded.
        banner.onAdLoaded();
        banner.onAdLoaded();
        assertSame(history.binding.adContainer, history.adView.getParent());
        assertEquals(View.GONE, history.binding.fallbackView.getVisibility());
    }

    @Test
    public void tabsAreRebuiltWhenThePagerIsToldItsDataChanged() {
        ActivityTranferHistory history = openHistory();
        View received = list(history, ReceiveHistoryFragment.class);
        // After notifyDataSetChanged and a drained looper, the receive tab's list is a new view,
        // so the pager recreated its fragments.
        history.binding.viewPager.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertNotSame(received, list(history, ReceiveHistoryFragment.class));
    }

    @Test
    public void clearEmptiesBothTablesAndListsAndBackCloses() throws Exception {
        received(file("a.txt", 10, "text/plain", null));
        sent(file("b.txt", 10, "text/plain", null));
        ActivityTranferHistory history = openHistory();

        // Clear empties both adapters and both tables, receiveHistory and sendHistory; a fresh
        // DatabaseHelper reads them directly to confirm.
        history.binding.clearButton.performClick();
        assertEquals(0, list(history, ReceiveHistoryFragment.class).getAdapter().getItemCount());
        assertEquals(0, list(history, SendHistoryFragment.class).getAdapter().getItemCount());
        DatabaseHelper db = new DatabaseHelper(history);
        assertEquals(0, db.getReadableDatabase().rawQuery("select * from receiveHistory", null).getCount());
        assertEquals(0, db.getReadableDatabase().rawQuery("select * from sendHistory", null).getCount());

        history.binding.backButton.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void apkRowInstallsOrAsksToAllowUnknownSources() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.present";
        shadowOf(home.getPackageManager()).installPackage(installed);
        // Row 0 is org.absent, which is not installed, and row 1 is org.present, which is.
        received(file("new.apk", 100, APK, "org.absent"), file("old.apk", 100, APK, "org.present"));
        ActivityTranferHistory history = openHistory();
        RecyclerView receivedList = list(history, ReceiveHistoryFragment.class);

        ItemDownloadBinding old = row(receivedList, 1);
        assertEquals("Installed", old.installText.getText().toString());
        // An installed package shows "Installed" and its button is disabled.
        assertFalse(old.installText.isEnabled());

        ItemDownloadBinding fresh = row(receivedList, 0);
        assertEquals("Install", fresh.installText.getText().toString());
        // not allowed yet: the unknown-sources dialog leads to this app's settings page
        shadowOf(history.getPackageManager()).setCanRequestPackageInstalls(false);
        fresh.installText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_us_settings).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(FileUtils.INSTALL_REQUEST_CODE, settings.requestCode);

        // allowed: the installer gets the APK through the FileProvider
        shadowOf(history.getPackageManager()).setCanRequestPackageInstalls(true);
        fresh.installText.performClick();
        Intent install = shadowOf(history).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The APK is handed over as a content URI under the com.pellavan.provider authority.
        // Opening a stream shows the provider maps that URI to the real file in Downloads.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.pellavan.provider", install.getData().getAuthority());
        assertEquals(APK, install.getType());
        assertNotNull(history.getContentResolver().openInputStream(install.getData()));

        // back from the installer, the rows are checked again
        PackageInfo nowInstalled = new PackageInfo();
        nowInstalled.packageName = "org.absent";
        shadowOf(history.getPackageManager()).installPackage(nowInstalled);
        // Pause and resume make the rows check package state again, so org.absent, now installed,
        // switches to "Installed".
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals("Installed", row(receivedList, 0).installText.getText().toString());
    }
}
