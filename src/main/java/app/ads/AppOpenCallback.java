/*
 * Full-screen callback tied to one AppOpenManager. It raises the static isShowingAd flag while an
 * app-open ad is on screen. On dismissal it drops the used ad, lowers both static flags and has
 * the manager load the next one.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pellavan.adsManage.AppOpenManager;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(com.pellavan.adsManage.AppOpenManager manager) {
        this.manager = manager;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        com.pellavan.adsManage.AppOpenManager.isShowingAd = true;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        com.pellavan.adsManage.AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = null;
        com.pellavan.adsManage.AppOpenManager.isShowingAd = false;
        com.pellavan.adsManage.AppOpenManager.isLoadingAd = false;
        appOpenManager.loadAd();
    }
}
