/*
 * Global ad settings kept as public static fields, so any class can read or change them at run
 * time and every reader sees the change at once. adsEnabled and showAds start true, while
 * debugEnabled and testMode start false by Java default. InterstitialManager.startReadyCooldown
 * reads firstAdCooldownMs and adCooldownMs to time the gap between interstitial shows.
 */
package app.ads;

public class AdConfig {
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobAppOpenId = "";
    public static String facebookInterstitialId = "";
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    public static String ironSourceAppKey = "";
    public static String appId = "YOUR_APP_ID";
    public static long bannerRefreshMs = 1;
    public static long interstitialIntervalMs = 1;
    public static long appOpenIntervalMs = 1;
    public static long rewardIntervalMs = 1;
    public static long adLoadTimeoutMs = 1;
    public static long adRetryLimit = 1;
    public static long adCacheTimeMs = 1;
    public static long maxAdRequests = 4;
    public static long minAdGapMs = 1;
    public static long adType = 4;
    public static long adDisplayTimeMs = 1;
    /**
     * adCooldownMs (20 s) is the show cooldown after every closed interstitial but the first.
     * firstAdCooldownMs (10 s) is the cooldown after the first.
     */
    public static long adCooldownMs = 20000;
    public static long firstAdCooldownMs = 10000;
    public static boolean debugEnabled;
    public static boolean adsEnabled = true;
    public static boolean testMode;
    public static boolean showAds = true;
}
