/*
 * Listener for the shared AdMob interstitial in InterstitialManager: a failed load may schedule a
 * reload 3 s later, a successful load clears the retry count, and a close preloads the next ad and
 * starts the show cooldown.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobListener extends AdListener {
    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError error) {
        // Only one retry happens per run of failures, because only onAdLoaded resets the count. A
        // failure at count 0 posts a reload; a second failure at count 1 posts nothing.
        if (InterstitialManager.admobRetryCount < 1) {
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    InterstitialManager.admobInterstitial.loadAd(new AdRequest.Builder().build());
                    InterstitialManager.admobRetryCount++;
                }
            }, 3000L);
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        InterstitialManager.admobRetryCount = 0;
    }

    @Override
    public void onAdClosed() {
        InterstitialManager.admobInterstitial.loadAd(new AdRequest.Builder().build());
        InterstitialManager.startReadyCooldown();
    }

    @Override
    public void onAdClicked() {
    }
}
