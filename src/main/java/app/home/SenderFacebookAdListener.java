/*
 * Switches the sender screen's ad area from Facebook ad callbacks. A loaded ad hides the
 * placeholder and shows the ad container; an error brings the placeholder back and hides the
 * container.
 */
package app.home;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.pellavan.ui.SenderMainActivity;

public class SenderFacebookAdListener implements AdListener {
    private final SenderMainActivity activity;

    public SenderFacebookAdListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    /**
     * Clicks and impressions change nothing on screen, so these two callbacks are left empty.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
