/*
 * Shows a newly loaded AdMob native ad in the home screen's ad container. It first destroys the
 * previous ad and keeps the new one in activity.admobNativeAd. It then inflates the ad layout,
 * binds the media, headline, button and icon, and attaches the ad to the view. The container is
 * cleared before the view is added, so only one ad view is ever present. The Facebook layout and
 * loading view are hidden because this ad takes their place.
 */
package app.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pellavan.R;
import com.pellavan.ui.MainHomeActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainHomeActivity activity;

    public NativeAdLoadedListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // You must call destroy on old ads when you are done with them,
        // otherwise you will have a memory leak.
        if (activity.admobNativeAd != null) {
            activity.admobNativeAd.destroy();
        }
        activity.admobNativeAd = nativeAd;
        // The layout is inflated with no parent, and it is added to the container only at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.dilog_nativve_admob, null);
        activity.adBinding.adContainer.setVisibility(View.VISIBLE);
        activity.adBinding.fbAdLayout.setVisibility(View.GONE);
        activity.adBinding.adLoadingView.setVisibility(View.GONE);


        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        TextView headlineView = adView.findViewById(R.id.ad_headline);

        Button callToActionButton = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(callToActionButton);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing call to action hides the button but keeps its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }

        // A missing icon is set to GONE, so the layout closes the gap it would leave.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);

        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);

        }
        // setNativeAd comes after the asset views are registered, so the SDK has them all when it
        // binds the ad.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // Video callbacks are attached only when the ad actually contains video.
        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(new VideoEndCallback(activity));
        }
        // Removing the old views first keeps the container to a single ad view.
        activity.adBinding.adContainer.removeAllViews();

        activity.adBinding.adContainer.addView(adView);
    }
}
