/*
 * Forwards an ad type to InterstitialManager to show that interstitial.
 */
package app.share.common;

import app.ads.InterstitialManager;

public class ExitHelper {

    public static void handle(int adType) {
        InterstitialManager.showAdByType(adType);
    }
}
