/*
 * Video lifecycle callback for native ads. The activity argument is not kept, and the end-of-video
 * event is only passed to the base class.
 */
package app.home;

import com.google.android.gms.ads.VideoController;
import com.pellavan.ui.MainHomeActivity;

public class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    public VideoEndCallback(MainHomeActivity activity) {

    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
