/*
 * Inflates the view_title layout and binds its tv_date_of_img2 text view, failing fast with a
 * NullPointerException naming that id when the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavan.R;

public final class ViewDateItemBinding {
    public final LinearLayout rootView;
    public final TextView tvDateOfImg2;

    public ViewDateItemBinding(LinearLayout rootView, LinearLayout rowLayout, TextView tvDateOfImg2) {
        this.rootView = rootView;
        this.tvDateOfImg2 = tvDateOfImg2;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null; the view is inflated unattached and
     * then added, so the returned root is the inflated view, not the parent.
     */
    public static ViewDateItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.view_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rowLayout = (LinearLayout)view;
        TextView tvDateOfImg2 = view.findViewById(R.id.tv_date_of_img2);
        if (tvDateOfImg2 == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_date_of_img2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ViewDateItemBinding((LinearLayout)view, rowLayout, tvDateOfImg2);
    }
}
