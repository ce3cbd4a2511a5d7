/*
 * Ties a ShapeRipple to one activity's lifecycle, acting only on events that come from the same
 * instance held in the activity field. On resume it calls the ripple's d, then a with its w, then
 * c with its e. On pause it calls only d, and on destroy it unregisters itself from that
 * activity's application. The other callbacks do nothing.
 */
package view.ripple;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ShapeRippleLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public ShapeRipple ripple;
    public Activity activity;

    public ShapeRippleLifecycleCallbacks(ShapeRipple ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The comparison is by reference, so while the activity field is null no event matches.
        if (ripple != null && this.activity == activity) {
            ripple.d();
            ripple.a(ripple.w);
            ripple.c(ripple.e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ripple != null && this.activity == activity) {
            ripple.d();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity != activity) {
            return;
        }

        if (this.activity != null)
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
