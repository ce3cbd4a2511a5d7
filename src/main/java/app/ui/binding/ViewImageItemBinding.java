/*
 * Inflates view_single_media and binds its check mark, thumbnail and video-duration views; the
 * root RelativeLayout is stored twice, as rootView and as container. Lookups run in a fixed order
 * and stop at the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavan.R;
import com.pellavan.customView.MyImageView;

public final class ViewImageItemBinding {
    public final RelativeLayout container;
    public final ImageView imgCheck;
    public final RelativeLayout rootView;
    public final MyImageView ivThumbnail;
    public final TextView tvVideoDuration;

    public ViewImageItemBinding(RelativeLayout rootView, ImageView imgCheck, MyImageView ivThumbnail, TextView tvVideoDuration, RelativeLayout container) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.ivThumbnail = ivThumbnail;
        this.tvVideoDuration = tvVideoDuration;
        this.container = container;
    }

    /**
     * viewGroup may be null only when attachToParent is false; when present, it supplies the
     * layout params used during inflation.
     */
    public static ViewImageItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.view_single_media, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        String resourceName;
        // id always holds the view being looked up, so after a failed check it names that view:
        // with img_check found and iv_thumbnail absent, the exception names iv_thumbnail, and
        // tv_video_duration is never searched.
        int id = R.id.img_check;
        ImageView imgCheck = view.findViewById(id);
        if (imgCheck != null) {
            id = R.id.iv_thumbnail;
            MyImageView ivThumbnail = view.findViewById(id);
            if (ivThumbnail != null) {
                id = R.id.tv_video_duration;
                TextView tvVideoDuration = view.findViewById(id);
                if (tvVideoDuration != null) {
                    // The same object as rootView, so the root must be a RelativeLayout.
                    RelativeLayout container = (RelativeLayout)view;
                    return new ViewImageItemBinding((RelativeLayout)view, imgCheck, ivThumbnail, tvVideoDuration, container);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
