/*
 * Listener for the shared Facebook interstitial in InterstitialManager: load errors get up to two
 * delayed retries, a successful load resets the retry count, and dismissal reloads the ad and
 * starts the show cooldown.
 */
package app.ads;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookAdListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The delay grows with the count: count 0 waits 3 s and count 1 waits 10 s. From count 2
        // on, no retry is posted until onAdLoaded sets the count back to 0.
        if (InterstitialManager.facebookRetryCount == 0) {
            InterstitialManager.retryDelayMs = 3000;
        } else if (InterstitialManager.facebookRetryCount == 1) {
            InterstitialManager.retryDelayMs = 10000;
        } else {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                InterstitialManager.facebookInterstitial.loadAd();
                InterstitialManager.facebookRetryCount++;
            }
        }, InterstitialManager.retryDelayMs);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        InterstitialManager.facebookRetryCount = 0;
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        InterstitialManager.facebookInterstitial.loadAd();
        InterstitialManager.startReadyCooldown();
    }
}
