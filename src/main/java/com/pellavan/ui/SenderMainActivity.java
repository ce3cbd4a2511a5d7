package com.pellavan.ui;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pellavan.R;

import app.ads.AdConfig;
import app.home.SenderBackClickListener;
import app.home.SenderBannerAdListener;
import app.home.SenderResetClickListener;
import app.home.SenderSendClickListener;
import app.sender.model.MediaItem;
import app.sender.ui.GridFragment;
import app.sender.ui.ListFragment;
import app.sender.ui.MediaListFragment;
import app.sender.ui.PhotosFragment;
import app.sender.ui.StorageBrowserFragment;
import app.ui.binding.PermissionSheetBinding;
import app.ui.binding.SenderMainBinding;
import app.wifi.listener.FileUtils;
import app.wifi.listener.MarkerListener;
import app.wifi.listener.RefreshListener;
import ui.picker.adapter.TabPagerAdapter;

import java.util.ArrayList;

/**
 * Picks the files to send from the Apps, Photos, Videos, Music and Files tabs into
 * FileUtils.selectedFiles. Opened from home (then Send opens the transfer screen), from the
 * transfer screen's add-new button ("isAddNew") and from the receiver's Send tab
 * ("ReceiverSendFiles", picker mode); the last two get RESULT_OK back.
 */
public class SenderMainActivity extends AppCompatActivity {
    public SenderMainBinding binding;
    public FirebaseAnalytics analytics;
    public AdView bannerAd;
    public boolean pickerMode;
    public PermissionSheetBinding permissionSheet;
    public BottomSheetDialog permissionDialog;
    /**
     * Reset hooks set by the Photos, Apps, Videos and Music tabs; SenderResetClickListener calls
     * the ones that are set.
     */
    public RefreshListener refreshListener;
    public RefreshListener selectionResetListener;
    public RefreshListener gridRefresh;
    public RefreshListener listRefresh;
    /**
     * Set by the Files tab.
     */
    public MarkerListener browserCallback;
    /**
     * With "isAddNew", the files being sent when the picker opened; going back without Send
     * leaves the selection as it was.
     */
    public ArrayList<MediaItem> filesBeingSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SenderMainBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        analytics = FirebaseAnalytics.getInstance(this);
        // True only when opened from the receiver's Send tab.
        pickerMode = getIntent().getBooleanExtra("ReceiverSendFiles", false);

        // Titles and fragments are parallel lists: entry i of one goes with entry i of the other,
        // in the tab order shown.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new MediaListFragment());
        adapter.titles.add("Apps");
        adapter.fragments.add(new PhotosFragment());
        adapter.titles.add("Photos");
        adapter.fragments.add(new GridFragment());
        adapter.titles.add("Videos");
        adapter.fragments.add(new ListFragment());
        adapter.titles.add("Music");
        adapter.fragments.add(new StorageBrowserFragment());
        adapter.titles.add("Files");
        // The adapter is set before setupWithViewPager, so the tabs are built from its titles.
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.backButton.setOnClickListener(new SenderBackClickListener(this));
        binding.resetButton.setOnClickListener(new SenderResetClickListener(this));
        binding.sendButton.setOnClickListener(new SenderSendClickListener(this));
        // An add-new pick starts from the files already being sent.
        if (getIntent().getBooleanExtra("isAddNew", false)) {
            // A copy of the list, not the list itself, so later picks leave it unchanged; the
            // items themselves are shared.
            filesBeingSent = new ArrayList<>(FileUtils.selectedFiles);
        }
        // Run once at start so the count and the Send button match a selection carried in, e.g.
        // with "isAddNew".
        onSelectionChanged();

        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(AdConfig.admobBannerId);
        bannerAd.setAdListener(new SenderBannerAdListener(this));
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called after every pick or unpick: shows the count and enables Send while files are picked,
     * otherwise returns to the state the reset leaves.
     */
    public void onSelectionChanged() {
        int count = FileUtils.selectedFiles.size();
        binding.emptyText.setText(getString(R.string.sender_selected_count, count));
        // With nothing picked the count and the list are hidden, and Send is greyed out and
        // disabled.
        binding.emptyText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.fileListLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.sendButton.setBackground(getResources().getDrawable(
                count > 0 ? R.drawable.btn_enable_bg : R.drawable.btn_disable_bg, getTheme()));
        binding.sendButton.setEnabled(count > 0);
    }

    @Override
    public void onBackPressed() {
        // Only an add-new pick is restored; from home or in picker mode, back keeps whatever was
        // picked.
        if (filesBeingSent != null) {
            // Refilled in place, so code holding this list object sees the restored files.
            FileUtils.selectedFiles.clear();
            FileUtils.selectedFiles.addAll(filesBeingSent);
        }
        super.onBackPressed();
    }

    /**
     * Opens the location settings; the sheet is refreshed when the user comes back.
     */
    public void requestGPSEnable() {
        // The return arrives in onActivityResult with code 604.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), FileUtils.locationRequestCode);
    }

    /**
     * Shows the location row of the permission sheet, with its done mark once GPS is on.
     */
    public void refreshPermissionState() {
        // Only the GPS provider counts as location being on.
        boolean gpsOn = ((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        permissionSheet.wifiLayout.setVisibility(View.GONE);
        permissionSheet.gpsLayout.setVisibility(View.VISIBLE);
        permissionSheet.gpsDoneIcon.setVisibility(gpsOn ? View.VISIBLE : View.GONE);
        permissionSheet.gpsSetupText.setVisibility(gpsOn ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // permissionSheet stays null until the sheet is first shown; until then there is nothing
        // to refresh.
        if (requestCode == FileUtils.locationRequestCode && permissionSheet != null) {
            refreshPermissionState();
        }
    }
}
