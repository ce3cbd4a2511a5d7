package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavan.R;
import com.pellavan.customView.MyImageView;

/**
 * Holds the views of view_single_media. container and rootView both point at the same inflated
 * RelativeLayout.
 */
public final class ViewImageItemBinding {
    public final RelativeLayout container;
    public final ImageView imgCheck;
    public final RelativeLayout rootView;
    public final MyImageView ivThumbnail;
    public final TextView tvVideoDuration;

    public ViewImageItemBinding(RelativeLayout relativeLayout, ImageView imageView, MyImageView myImageView, TextView textView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.imgCheck = imageView;
        this.ivThumbnail = myImageView;
        this.tvVideoDuration = textView;
        this.container = relativeLayout2;
    }

    public static ViewImageItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so the parent's layout params apply.
        // attachToParent true needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.view_single_media, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        String resourceName;
        // id is updated before each lookup, so the exception names the first required view that is
        // not found.
        int id = R.id.img_check;
        ImageView imageView = (ImageView)view.findViewById(id);
        if (imageView != null) {
            id = R.id.iv_thumbnail;
            MyImageView myImageView = (MyImageView)view.findViewById(id);
            if (myImageView != null) {
                id = R.id.tv_video_duration;
                TextView textView = (TextView)view.findViewById(id);
                if (textView != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    RelativeLayout relativeLayout = (RelativeLayout)view;
                    return new ViewImageItemBinding((RelativeLayout)view, imageView, myImageView, textView, relativeLayout);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
