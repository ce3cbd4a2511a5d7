/*
 * Receives AdMob banner events for the home screen. Only a load failure changes anything: it hides
 * the ad container so no empty space is left. Clicks and impressions are passed to the base class.
 */
package app.home;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pellavan.ui.MainHomeActivity;

public class AdmobListener extends AdListener {
    public final MainHomeActivity activity;

    public AdmobListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.adBinding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }
}
