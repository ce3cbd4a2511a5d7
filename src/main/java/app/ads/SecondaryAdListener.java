package app.ads;

import android.os.Handler;

import d.d.f.x.a.h;
import d.f.d.a2.c_2;
import d.f.d.c2.g_2;

/**
 * Listener for the mediation SDK's interstitial. It follows the same retry and cooldown pattern as
 * AdMobListener.
 */
public final class SecondaryAdListener implements g_2 {
    @Override
    public void b(final c_2 error) {
    }

    @Override
    public void e() {
        // Loads again before starting the show cooldown.
        h.i0();
        InterstitialManager.startReadyCooldown();
    }

    @Override
    public void f() {
        InterstitialManager.ironSourceRetryCount = 0;
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }

    @Override
    public void k() {
    }

    @Override
    public void a(final c_2 error) {
        // At most one retry while ironSourceRetryCount is below 1, posted 3 s after the failure. The
        // count resets when an ad is ready.
        if (InterstitialManager.ironSourceRetryCount < 1) {
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    h.i0();
                    InterstitialManager.ironSourceRetryCount++;
                }
            }, 3000L);
        }
    }
}
