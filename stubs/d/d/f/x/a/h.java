// Stand-in for the IronSource mediation SDK members that R8 moved into the host class
// d.d.f.x.a.h, written for this project. Only the IronSource members are here.
package d.d.f.x.a;

import android.os.Handler;
import android.os.Looper;

import d.f.d.a2.c_2;
import d.f.d.c2.g_2;
import d.f.d.j0;

public class h {
    /**
     * Loads an interstitial. The SDK is never initialised, so the interstitial listener, if one
     * is set, hears that the load failed, on the main thread.
     */
    public static void i0() {
        final g_2 listener = j0.l().g;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(f("loadInterstitial: the SDK was not initialised", "Interstitial"));
            }
        });
    }

    /**
     * Builds the error for a call made before the ad unit was initialised.
     */
    public static c_2 f(String message, String adUnit) {
        return new c_2(508, adUnit + " init failed: " + message);
    }

    /**
     * Unknown purpose; does nothing.
     */
    public static void I(String first, String second) {
    }
}
