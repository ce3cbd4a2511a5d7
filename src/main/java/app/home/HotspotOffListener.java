package app.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pellavan.ui.MainHomeActivity;

/**
 * The sheet's hotspot row: opens the settings where the hotspot is turned off.
 */
public class HotspotOffListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public HotspotOffListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the general wireless settings. Nothing waits for a result, so a change made there
        // isn't noticed here.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
