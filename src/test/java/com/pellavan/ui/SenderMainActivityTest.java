/*
 * Runs SenderMainActivity's picker against a controlled device. A ContentProvider registered under
 * the "media" authority answers MediaStore queries from the paths in MEDIA, put writes real
 * 2048-byte files under external storage, and one installed package gives the Apps tab its row.
 * Tests select a tab, wait with await for its background scan to list the expected name, and tap
 * rows through tap, which lays the list out first. Picks are checked in the static
 * FileUtils.selectedFiles, which device() clears before every test along with MEDIA. The last
 * tests add a pick through sendWith and follow the Send button down its three routes.
 */
package com.pellavan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.ui.sender.ActivityTransferSend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.SenderBannerAdListener;
import app.sender.model.MediaItem;
import app.sender.ui.StorageBrowserFragment;
import app.wifi.listener.FileUtils;
import ui.picker.adapter.GridAdapter;
import ui.picker.adapter.TabPagerAdapter;

/**
 * The picker: its tabs list what is on the device, picks go to FileUtils.selectedFiles, Reset and
 * the three Send paths.
 */
@RunWith(RobolectricTestRunner.class)
public class SenderMainActivityTest {
    /**
     * Absolute paths of every file put creates. It is static so the provider instance, registered
     * fresh in each test, reads the same list.
     */
    static final List<String> MEDIA = new ArrayList<>();

    /** MediaStore as the device serves it: one row per file put in MEDIA, by its kind. */
    public static class MediaProvider extends ContentProvider {
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getLastPathSegment().equals("media")) return cursor;
            String kind = uri.getPathSegments().get(1).replace("video", "mp4").replace("images", "jpg").replace("audio", "mp3");
            for (String path : MEDIA) {
                if (!path.endsWith(kind)) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String c = projection[i];
                    // For each requested column: _data gets the full path, _display_name and title
                    // get the bare file name, mime_type gets "x/" plus the kind, and every other
                    // column gets the string "5000".
                    row[i] = c.equals("_data") ? path : c.equals("_display_name") || c.equals("title")
                            ? new File(path).getName() : c.equals("mime_type") ? "x/" + kind : "5000";
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        /**
         * Returning true lets the registered provider count as created; the write methods below
         * change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Creates the parent folders, writes 2048 zero bytes and records the path in MEDIA. A path
     * only reaches a media tab if it ends in jpg, mp4 or mp3, so base.apk.bin and the Docs files
     * appear in no MediaStore answer.
     */
    static File put(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[2048]);
        MEDIA.add(f.getPath());
        return f;
    }

    /**
     * Polls up to 300 times, each time running queued main-thread work and then sleeping 10 ms,
     * which gives roughly three seconds of real time. That lets background scan threads finish and
     * post their results. If the condition never holds, the final assert fails with no message.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the list out and taps the row the way the user does. */
    static void tap(RecyclerView list, int position) {
        // A RecyclerView creates view holders only on layout, and findViewHolderForAdapterPosition
        // returns null for an unlaid row. The list is therefore measured and laid out at a fixed
        // 1080 by 4000 size before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Rows that contain music_item_holder take the click on that child; other rows take it on
        // the row view itself.
        View holder = row.findViewById(com.pellavan.R.id.music_item_holder);
        (holder != null ? holder : row).performClick();
        // Runs whatever the click posted, so selection state is settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void device() throws Exception {
        MEDIA.clear();
        FileUtils.selectedFiles.clear();
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider());
        // Gives StatFs fixed block counts for external storage, so storage-size queries on that
        // path return these figures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 400);
        // This is the one installed app behind the Apps tab's "Notes" row. Its sourceDir is a real
        // file from put, which also makes it MEDIA.get(0), the path sendWith picks.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.notes";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Notes";
        app.applicationInfo.sourceDir = put("base.apk.bin").getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        put("DCIM/a.jpg");
        put("Movies/b.mp4");
        put("Music/c.mp3");
    }

    /**
     * Kept so a test can pause and resume the same activity, as the rescan test does.
     */
    ActivityController<SenderMainActivity> controller;

    SenderMainActivity open(Intent intent) {
        controller = Robolectric.buildActivity(SenderMainActivity.class, intent).setup();
        return controller.get();
    }

    /** The list of tab n, once its scan has put the expected name in it. */
    static RecyclerView tab(SenderMainActivity activity, int n, String name) throws Exception {
        // The tab is selected before its fragment's view is read. The pager adapter's fragments
        // list is indexed by tab number.
        activity.binding.tabLayout.getTabAt(n).select();
        RecyclerView list = ((TabPagerAdapter) activity.binding.viewPager.getAdapter()).fragments.get(n)
                .getView().findViewById(com.pellavan.R.id.rec_fragment);
        await(() -> position(list, name) >= 0);
        return list;
    }

    /** The adapter's rows (GridAdapter names its list "files"). */
    @SuppressWarnings("unchecked")
    static List<MediaItem> items(RecyclerView list) {
        Object a = list.getAdapter();
        try {
            // Adapters other than GridAdapter expose their rows in a public field named "items". A
            // missing field becomes an AssertionError, so the test fails instead of erroring.
            return (List<MediaItem>) a.getClass().getField(a instanceof GridAdapter ? "files" : "items").get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int position(RecyclerView list, String name) {
        List<MediaItem> items = items(list);
        // Returns -1 while the adapter list is still null, so await keeps waiting. Both fileName
        // and displayName are matched because the app row is found by its label "Notes".
        for (int i = 0; items != null && i < items.size(); i++) {
            if (name.equals(items.get(i).fileName) || name.equals(items.get(i).displayName)) return i;
        }
        return -1;
    }

    @Test
    public void eachMediaTabListsTheDeviceFilesAndPicksThem() throws Exception {
        SenderMainActivity activity = open(new Intent());
        // Tabs 0 to 3 are Apps, Photos, Videos and Music. Each is checked by picking one row and
        // then tapping it again, which must empty the selection and disable Send.
        String[] names = {"Notes", "a.jpg", "b.mp4", "c.mp3"};
        for (int n = 0; n < 4; n++) {
            RecyclerView list = tab(activity, n, names[n]);
            tap(list, position(list, names[n]));
            assertEquals(1, FileUtils.selectedFiles.size());
            assertEquals("1 selected", activity.binding.emptyText.getText().toString());
            assertTrue(activity.binding.sendButton.isEnabled());
            tap(list, position(list, names[n]));
            assertTrue(FileUtils.selectedFiles.isEmpty());
            assertFalse(activity.binding.sendButton.isEnabled());
        }
    }

    @Test
    public void aRescanKeepsThePickSoItIsNeitherLostNorSentTwice() throws Exception {
        SenderMainActivity activity = open(new Intent());
        RecyclerView list = tab(activity, 1, "a.jpg");
        tap(list, position(list, "a.jpg"));
        List<MediaItem> before = items(list);
        // Pause and resume trigger a rescan, and await waits until the adapter holds a different
        // list object whose item at index 1 is marked selected.
        controller.pause().resume();
        await(() -> items(list) != before && items(list).get(1).selected);
        // One tap then empties the picks. That shows the rescan neither dropped the pick nor added
        // a second copy, which would have left one pick behind.
        tap(list, position(list, "a.jpg"));
        assertTrue(FileUtils.selectedFiles.isEmpty());
    }

    @Test
    public void filesTabCountsCategoriesAndBrowsesFolders() throws Exception {
        // One file each for the Documents, Ebooks and Archives counters, going by the counts
        // asserted below.
        put("Docs/report.doc");
        put("Docs/book.pdf");
        put("Download/pack.zip");
        SenderMainActivity activity = open(new Intent());
        activity.binding.tabLayout.getTabAt(4).select();
        StorageBrowserFragment files = (StorageBrowserFragment)
                ((TabPagerAdapter) activity.binding.viewPager.getAdapter()).fragments.get(4);
        // Both static scan flags must be set before the counters and folder listing can be
        // trusted.
        await(() -> StorageBrowserFragment.homeScanned && StorageBrowserFragment.directoryScanned);
        assertEquals("Documents(1)", files.statsBinding.documentsCount.getText().toString());
        assertEquals("Archives(1)", files.statsBinding.archivesCount.getText().toString());
        assertEquals("Ebooks(1)", files.statsBinding.ebooksCount.getText().toString());

        files.statsBinding.lyEbooks.performClick();
        assertEquals("book.pdf", files.directoryAdapter.items.get(0).fileName);
        // Tapping the first breadcrumb in pathList leaves the category listing and returns to the
        // stats view.
        tap(files.binding.pathList, 0);
        assertEquals(View.VISIBLE, files.statsBinding.rootView.getVisibility());

        files.statsBinding.lyPhoneStorage.performClick();
        // The folder listing fills in the background, so await waits for report.doc before it is
        // tapped and picked.
        tap(files.binding.fileList, position(files.binding.fileList, "Docs"));
        await(() -> position(files.binding.fileList, "report.doc") >= 0);
        assertEquals(3, StorageBrowserFragment.rootItems.size());
        tap(files.binding.fileList, position(files.binding.fileList, "report.doc"));
        assertEquals("report.doc", FileUtils.selectedFiles.get(0).fileName);
    }

    @Test
    public void aFileIsOnePickWhicheverTabShowsIt() throws Exception {
        put("Docs/plan.doc");
        SenderMainActivity activity = open(new Intent());
        // The Photos list is captured before the same file is picked through the folder browser.
        // Its later taps must treat that pick as already made.
        RecyclerView photos = tab(activity, 1, "a.jpg");
        activity.binding.tabLayout.getTabAt(4).select();
        StorageBrowserFragment files = (StorageBrowserFragment)
                ((TabPagerAdapter) activity.binding.viewPager.getAdapter()).fragments.get(4);
        await(() -> StorageBrowserFragment.homeScanned && StorageBrowserFragment.directoryScanned);
        files.statsBinding.lyPhoneStorage.performClick();
        tap(files.binding.fileList, position(files.binding.fileList, "DCIM"));
        await(() -> position(files.binding.fileList, "a.jpg") >= 0);
        tap(files.binding.fileList, position(files.binding.fileList, "a.jpg"));
        // The Photos row, listed before, picks it no second time and un-picks it.
        tap(photos, position(photos, "a.jpg"));
        // The tap on the Photos row finds the file already picked, so the count stays 1. The
        // second tap removes that single entry.
        assertEquals(1, FileUtils.selectedFiles.size());
        tap(photos, position(photos, "a.jpg"));
        assertTrue(FileUtils.selectedFiles.isEmpty());

        tap(files.binding.pathList, 0);
        files.statsBinding.lyPhoneStorage.performClick();
        tap(files.binding.fileList, position(files.binding.fileList, "Docs"));
        await(() -> position(files.binding.fileList, "plan.doc") >= 0);
        tap(files.binding.fileList, position(files.binding.fileList, "plan.doc"));
        tap(files.binding.pathList, 0);
        files.statsBinding.lyDocuments.performClick();
        // A file picked while browsing Docs already shows as selected in the Documents category,
        // and tapping it there un-picks it.
        assertTrue(files.directoryAdapter.items.get(0).selected);
        tap(files.binding.fileList, 0);
        assertTrue(FileUtils.selectedFiles.isEmpty());
    }

    @Test
    public void resetClearsThePicksAndEveryTab() throws Exception {
        put("Docs/report.doc");
        SenderMainActivity activity = open(new Intent());
        RecyclerView apps = tab(activity, 0, "Notes");
        tap(apps, position(apps, "Notes"));
        activity.binding.tabLayout.getTabAt(4).select();
        StorageBrowserFragment files = (StorageBrowserFragment)
                ((TabPagerAdapter) activity.binding.viewPager.getAdapter()).fragments.get(4);
        await(() -> StorageBrowserFragment.homeScanned);
        files.statsBinding.lyDocuments.performClick();
        tap(files.binding.fileList, 0);
        // Two picks from two tabs: the Notes app and report.doc from the Documents category.
        assertEquals(2, FileUtils.selectedFiles.size());

        activity.binding.resetButton.performClick();
        assertTrue(FileUtils.selectedFiles.isEmpty());
        assertFalse(activity.binding.sendButton.isEnabled());
        // Reset must clear the selected flag on the rows each tab holds, not only the shared list.
        // Otherwise the next tap on report.doc would read as an un-pick and leave the list empty
        // instead of holding one pick.
        assertFalse(files.documentItems.get(0).selected);
        assertFalse(items(apps).get(position(apps, "Notes")).selected);
        // One tap picks the file again.
        tap(files.binding.fileList, 0);
        assertEquals(1, FileUtils.selectedFiles.size());
    }

    SenderMainActivity sendWith(Intent intent, boolean gps) {
        // The pick is in FileUtils.selectedFiles before the activity opens, so Send starts
        // enabled. GPS is set after open and before the click, so the click sees the requested
        // state.
        MediaItem picked = new MediaItem();
        picked.filePath = MEDIA.get(0);
        FileUtils.selectedFiles.add(picked);
        SenderMainActivity activity = open(intent);
        shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        assertTrue(activity.binding.sendButton.isEnabled());
        activity.binding.sendButton.performClick();
        return activity;
    }

    @Test
    public void aBannerRefreshKeepsTheOneBannerInItsSlot() {
        SenderMainActivity activity = open(new Intent());
        // the ads SDK calls the screen's listener again each time the banner refreshes
        SenderBannerAdListener banner = new SenderBannerAdListener(activity);
        banner.onAdLoaded();
        banner.onAdLoaded();
        assertSame(activity.binding.adContainer, activity.bannerAd.getParent());
        assertEquals(View.VISIBLE, activity.binding.adContainer.getVisibility());
    }

    @Test
    public void sendReturnsToTheReceiverInPickerMode() {
        // In picker mode the picks go back as RESULT_OK and the screen finishes, even with GPS
        // off, so the location sheet is not involved.
        SenderMainActivity activity = sendWith(new Intent().putExtra("ReceiverSendFiles", true), false);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendOpensTheTransferScreenOrReturnsToIt() {
        // With GPS on, Send goes straight to ActivityTransferSend. The port extra carries the
        // value the transfer screen receives.
        SenderMainActivity activity = sendWith(new Intent(), true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTransferSend.class.getName(), started.getComponent().getClassName());
        assertEquals(52287, started.getIntExtra("server_port", 0));

        // When opened with isAddNew, Send hands the picks back as a result tagged "list" and
        // finishes instead of starting a new transfer screen.
        activity = sendWith(new Intent().putExtra("isAddNew", true), true);
        assertEquals("list", shadowOf(activity).getResultIntent().getStringExtra("wifiNM"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withLocationOffTheSheetAsksForItAndNextGoesOn() {
        SenderMainActivity activity = sendWith(new Intent(), false);
        // With GPS off, Send opens the permission sheet and shows its GPS row.
        assertTrue(activity.permissionDialog.isShowing());
        assertEquals(View.VISIBLE, activity.permissionSheet.gpsSetupText.getVisibility());
        activity.permissionSheet.gpsSetupText.performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Next carries on even though GPS is still off: it closes the sheet and opens the transfer
        // screen.
        activity.permissionSheet.nextButton.performClick();
        assertEquals(ActivityTransferSend.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.permissionDialog.isShowing());

        // Opened by the transfer screen's add-new button, Next hands the picks back instead.
        activity = sendWith(new Intent().putExtra("isAddNew", true), false);
        activity.permissionSheet.nextButton.performClick();
        assertEquals("list", shadowOf(activity).getResultIntent().getStringExtra("wifiNM"));
        assertTrue(activity.isFinishing());
    }
}
