/*
 * Hosts the transfer history screen. It creates the database helper, wires the back and clear
 * buttons, pages a Received tab and a Sent tab through TabPagerAdapter, and loads a banner. The
 * tabs reach the activity through the public listener fields, so clearing can redraw both lists.
 */
package com.pellavan.ui.history;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdConfig;
import app.history.DatabaseHelper;
import app.history.ui.parts.AdViewListener;
import app.history.ui.parts.BackClickListener;
import app.history.ui.parts.ClearHistoryListener;
import app.history.ui.parts.ReceiveHistoryFragment;
import app.history.ui.parts.SendHistoryFragment;
import app.ui.binding.HistoryBinding;
import ui.picker.adapter.TabPagerAdapter;

/**
 * Received and sent history in two tabs, with back, clear and a banner.
 */
public class ActivityTranferHistory extends AppCompatActivity {
    public HistoryBinding binding;
    public DatabaseHelper dbHelper;
    public AdView adView;
    /**
     * Set by the fragments when their views are created; ClearHistoryListener calls both.
     */
    public RefreshListener sendListener;
    public RefreshListener receiveListener;

    /**
     * Single-method callback that each history tab implements to reload its list.
     */
    public interface RefreshListener {
        void refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        // Created before the buttons and pager are wired, so it already exists when they first
        // act.
        dbHelper = new DatabaseHelper(this);

        binding.backButton.setOnClickListener(new BackClickListener(this));
        binding.clearButton.setOnClickListener(new ClearHistoryListener(this));

        // Fragments and titles are added in pairs, so each title's index matches its fragment, and
        // the tabs appear in insertion order.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new ReceiveHistoryFragment());
        adapter.titles.add("Received");
        adapter.fragments.add(new SendHistoryFragment());
        adapter.titles.add("Sent");
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The banner is built in code and gets its size and unit id before loadAd is called.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.admobBannerId);
        adView.setAdListener(new AdViewListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
