/*
 * Mirrors the ads library's load result onto the history screen: an error shows the fallback view
 * and hides the ad container, a successful load does the reverse, and clicks and impressions are
 * ignored.
 */
package app.history.ui.parts;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.pellavan.ui.history.ActivityTranferHistory;

public class FacebookAdListener implements AdListener {
    public final ActivityTranferHistory activity;

    public FacebookAdListener(ActivityTranferHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE, unlike INVISIBLE, also frees the container's layout space for the fallback.
        activity.binding.fallbackView.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.binding.fallbackView.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
