/*
 * Shows one full-screen interstitial from four ad networks, picked by a numeric code with
 * fallbacks between them. The ad objects, retry counters and the adReady gate are static fields
 * shared with the listener classes. Those listeners reload ads after failures or closes and call
 * startReadyCooldown when an ad ends. Every show path needs adReady, so each shown ad blocks the
 * next one until its cooldown runs out.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.f.d.a2.c_2;
import d.f.d.b0;
import d.f.d.b2.i;
import d.f.d.c1;
import d.f.d.f2.h;
import d.f.d.j0;

import org.json.JSONObject;

public class InterstitialManager {
    public static InterstitialAd admobInterstitial;
    public static int admobRetryCount;
    public static Activity activity;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static int facebookRetryCount;
    public static int retryDelayMs;
    public static int ironSourceRetryCount;
    /**
     * Show gate: false by default, and false again after each startReadyCooldown call until that
     * call's delayed task runs.
     */
    public static boolean adReady;
    /**
     * Makes the first cooldown use the shorter firstAdCooldownMs; startReadyCooldown clears it on
     * its first call.
     */
    public static boolean firstAdPending = true;

    /**
     * Codes 1 to 4 try a single network, while 5 to 10 chain them and move on only when a show
     * method returns false. For example, code 5 tries AdMob, then Facebook, then showIronSourceAd,
     * which returns nothing and so always ends a chain. Any other code shows nothing.
     */
    public static void showAdByType(int store) {
        if (store == 1) {
            showAdMob();
        } else if (store == 2) {
            showFacebookAd();
        } else if (store == 3) {
            showIronSourceAd();
        } else if (store == 4) {
            showUnityAd();
        } else if (store == 5) {
            if (!showAdMob() && !showFacebookAd()) {
                showIronSourceAd();
            }
        } else if (store == 6) {
            if (!showFacebookAd() && !showAdMob()) {
                showIronSourceAd();
            }
        } else if (store == 7) {
            if (!showAdMob()) {
                showIronSourceAd();
            }
        } else if (store == 8) {
            if (!showFacebookAd()) {
                showIronSourceAd();
            }
        } else if (store == 9) {
            if (!showUnityAd() && !showAdMob()) {
                showFacebookAd();
            }
        } else if (store == 10) {
            if (!showUnityAd() && !showFacebookAd()) {
                showAdMob();
            }
        }
    }

    public static boolean showFacebookAd() {
        // Returns false when the ad object is missing, not yet loaded or the cooldown gate is
        // closed, which lets showAdByType fall through to the next network.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && adReady) {
            facebookInterstitial.show();
            return true;
        }
        return false;
    }

    public static boolean showAdMob() {
        if (admobInterstitial != null && admobInterstitial.isLoaded() && adReady) {
            admobInterstitial.show();
            return true;
        }
        return false;
    }

    // Readiness check and show call of the mediation SDK's interstitial
    public static void showIronSourceAd() {
        d.f.d.a2.d_2.a_2 tag = d.f.d.a2.d_2.a_2.API;
        j0 ironSource = j0.l();
        boolean ready = false;
        boolean loaded = false;
        try {
            if (ironSource.F) {
                c1 manager = ironSource.C;
                loaded = manager != null && manager.g();
            } else {
                b0 manager = ironSource.c;
                loaded = manager != null && manager.j();
            }
            JSONObject data = h.q(false, ironSource.F, 1);
            d.f.d.x1.d_2.z().k(new d.f.c.b_2(loaded ? 2101 : 2102, data));
            ironSource.f.a(tag, "isInterstitialReady():" + loaded, 1);
            // ready is set only after the check and its reporting ran without throwing. On a
            // Throwable it stays false, even if loaded was already true, and no show is tried.
            ready = loaded;
        } catch (Throwable e) {
            ironSource.f.a(tag, "isInterstitialReady():" + loaded, 1);
            ironSource.f.b(tag, "isInterstitialReady()", e);
        }
        if (ready && adReady) {
            j0 instance = j0.l();
            instance.f.a(tag, "showInterstitial()", 1);
            try {
                // When x() is false or j() gives no placement, E is not called and an error object
                // is passed to instance.g.b instead. An exception thrown here is caught and passed
                // the same way.
                if (!instance.x()) {
                    instance.g.b(d.d.f.x.a.h.f("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                            "Interstitial"));
                } else {
                    i placement = instance.j();
                    if (placement != null) {
                        instance.E(placement.b);
                    } else {
                        instance.g.b(new c_2(1020, "showInterstitial error: empty default placement in response"));
                    }
                }
            } catch (Exception e) {
                instance.f.b(tag, "showInterstitial()", e);
                instance.g.b(new c_2(510, e.getMessage()));
            }
        }
    }

    public static boolean showUnityAd() {
        // UnityAds.isReady() is the only load check here, and the static activity field is the
        // host passed to show.
        if (UnityAds.isReady() && adReady) {
            UnityAds.show(activity);
            return true;
        }
        return false;
    }

    /**
     * Only onUnityAdsFinish acts, by starting the show cooldown; the constructor argument is
     * ignored and no reload is requested.
     */
    public static class UnityAdsListener implements IUnityAdsListener {
        public UnityAdsListener(AdMobListener unused) {
        }

        @Override // com.unity3d.ads.IUnityAdsListener
        public void onUnityAdsReady(String unityAdsPlacementId) {
        }

        @Override // com.unity3d.ads.IUnityAdsListener
        public void onUnityAdsError(UnityAds.UnityAdsError adError, String partnerId) {
        }

        @Override // com.unity3d.ads.IUnityAdsListener
        public void onUnityAdsStart(String unityAdsPlacementId) {
        }

        @Override // com.unity3d.ads.IUnityAdsListener
        public void onUnityAdsFinish(String unityAdsPlacementId, UnityAds.FinishState unityAdsFinishState) {
            InterstitialManager.startReadyCooldown();
        }
    }

    /**
     * Example with the default config: the first call waits 10000 ms and clears firstAdPending,
     * and every later call waits 20000 ms, with adReady false for that span. Overlapping calls are
     * not cancelled, so whichever task fires first reopens the gate.
     */
    public static void startReadyCooldown() {
        long delay = firstAdPending ? AdConfig.firstAdCooldownMs : AdConfig.adCooldownMs;
        if (firstAdPending) {
            firstAdPending = false;
        }
        adReady = false;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                InterstitialManager.adReady = true;
            }
        }, delay);
    }
}
