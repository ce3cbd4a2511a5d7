package app.share.common;

import app.ads.AdConfig;

/**
 * exitValue copies AdConfig.adType once, when this class loads; later changes to adType don't
 * reach it.
 */
public class Constants {
    // The interstitial type shown on exit, the same one the sender's back press shows.
    public static long exitValue = AdConfig.adType;
}
