/*
 * Switches the banner area between the ad container and its placeholder from ad callbacks: a
 * loaded ad shows the container and hides the placeholder, an error does the reverse, and clicks
 * and impressions change nothing.
 */
package app.receiver.ui;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.pellavan.ui.receiver.ReceiverScanActivity;

/**
 * Facebook ad listener.
 */
public class FacebookAdListener implements AdListener {
    public final ReceiverScanActivity activity;

    public FacebookAdListener(final ReceiverScanActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onAdClicked(final Ad ad) {
        // no action
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // Only visibility changes here; unlike AdmobListener, no view is added to the container.
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        // no action
    }
}
