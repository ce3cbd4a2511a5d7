package app.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pellavan.ui.SenderMainActivity;

public class SenderBannerAdListener extends AdListener {
    private final SenderMainActivity activity;

    public SenderBannerAdListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // On a failed load the placeholder takes the ad slot's place and the container is
        // collapsed.
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        // The container is made visible before the banner view is attached to it.
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Index 0 inserts the banner ahead of any children already in the container, filling its
        // width at natural height. A refresh loads into the same view, so it is taken out first.
        activity.binding.adContainer.removeView(activity.bannerAd);
        activity.binding.adContainer.addView(activity.bannerAd, 0, adParams);
    }
}
