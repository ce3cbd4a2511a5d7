/*
 * Reflects the mediation ad state in the sender screen's ad area. When an ad is ready the
 * placeholder is hidden and the container shown; a failed load does the reverse, so one of the two
 * views is visible after each callback.
 */
package app.home;

import android.view.View;

import com.pellavan.ui.SenderMainActivity;

import app.ads.mediation.error.LoadError;
import app.ads.mediation.callback.AdStateCallback;

public class SenderInterstitialAdListener implements AdStateCallback {
    private final SenderMainActivity activity;

    public SenderInterstitialAdListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdLoadFailed(LoadError error) {
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdReady() {
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Open, close, show-failure and click events leave the ad area as it is.
     */
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdShowFailed() {

    }

    @Override
    public void onAdClicked() {

    }
}
