package app.ads.mediation.callback;

import app.ads.mediation.error.LoadError;

import d.f.d.a2.c_2;
import d.f.d.c2.a_2;

/**
 * The mediation SDK's banner listener (d.f.d.c2.a_2) under readable names: d is the load failure,
 * m the load, and c, i, j, l the click and screen callbacks.
 */
public interface AdStateCallback extends a_2 {
    void onAdLoadFailed(LoadError error);

    void onAdReady();

    void onAdOpened();

    void onAdClosed();

    void onAdShowFailed();

    void onAdClicked();

    @Override
    default void d(c_2 error) {
        // The SDK error is wrapped as it is; LoadError keeps the original object and adds no code
        // or message of its own.
        onAdLoadFailed(new LoadError(error));
    }

    @Override
    default void m() {
        onAdReady();
    }

    @Override
    default void c() {
        onAdClicked();
    }

    @Override
    default void i() {
        onAdOpened();
    }

    @Override
    default void j() {
        onAdClosed();
    }

    @Override
    default void l() {
        onAdShowFailed();
    }
}
