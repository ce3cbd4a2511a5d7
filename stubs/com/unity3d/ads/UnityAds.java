// Stand-in for the Unity Ads SDK, written for this project: no ad is ever ready, so none is shown.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    private UnityAds() {
    }

    /**
     * The listener would hear of ads; none is ever ready, so it hears nothing.
     */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static boolean isReady() {
        // Always false; the real SDK can report ready.
        return false;
    }

    /**
     * Nothing is ready, so nothing is shown.
     */
    public static void show(Activity activity) {
    }

    public enum UnityAdsError {
    }

    public enum FinishState {
    }
}
