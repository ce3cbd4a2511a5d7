/*
 * Checks how InterstitialManager.showAdByType chooses between an AdMob and a Facebook
 * interstitial. The static ad fields are replaced by subclasses with a fixed loaded state, whose
 * show writes the network's name into a buffer. From the assertions: nothing is shown while
 * adReady is false. With both networks loaded, types 5 and 9 show AdMob, 6 and 10 show Facebook,
 * and 0, 1 and 8 show nothing. Types 5 and 9 fall back to Facebook when AdMob is not loaded, and
 * types 6 and 10 fall back to AdMob when Facebook is not.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    Context context = RuntimeEnvironment.getApplication();
    StringBuilder shown = new StringBuilder();

    /** Puts in an AdMob and a Facebook interstitial, each loaded or not, that note when shown. */
    void ads(final boolean admobLoaded, final boolean facebookLoaded) {
        InterstitialManager.admobInterstitial = new InterstitialAd(context) {
            @Override
            public boolean isLoaded() {
                return admobLoaded;
            }

            @Override
            public void show() {
                shown.append("admob ");
            }
        };
        InterstitialManager.facebookInterstitial = new com.facebook.ads.InterstitialAd(context, "") {
            @Override
            public boolean isAdLoaded() {
                return facebookLoaded;
            }

            @Override
            public void show() {
                shown.append("facebook ");
            }
        };
    }

    String show(int store) {
        // Clears the buffer first, so the returned text comes only from this one call.
        shown.setLength(0);
        InterstitialManager.showAdByType(store);
        return shown.toString().trim();
    }

    @Test
    public void chainsShowTheFirstLoadedNetworkOnlyOnceReady() {
        ads(true, true);
        InterstitialManager.adReady = false;
        assertEquals("", show(5));
        InterstitialManager.adReady = true;
        assertEquals("admob", show(5));
        assertEquals("facebook", show(6));
        assertEquals("admob", show(9));
        assertEquals("facebook", show(10));
        assertEquals("", show(0));
        ads(false, true);
        assertEquals("facebook", show(5));
        assertEquals("", show(1));
        assertEquals("facebook", show(9));
        ads(true, false);
        assertEquals("admob", show(6));
        assertEquals("admob", show(10));
        assertEquals("", show(8));
    }
}
