/*
 * Inflates view_stop_transfer with no parent and binds its details, cancel and stop text views,
 * throwing a NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavan.R;

public final class ViewStopTransferBinding {
    public final LinearLayout rootView;
    public final TextView tvDetails;
    public final TextView tvTransferCancel;
    public final TextView tvTransferStop;

    public ViewStopTransferBinding(LinearLayout rootView, TextView tvDetails, TextView tvTransferCancel, TextView tvTransferStop) {
        this.rootView = rootView;
        this.tvDetails = tvDetails;
        this.tvTransferCancel = tvTransferCancel;
        this.tvTransferStop = tvTransferStop;
    }

    public static ViewStopTransferBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, layout_ attributes on the root element have no LayoutParams to go
        // into and are dropped.
        View view = layoutInflater.inflate(R.layout.view_stop_transfer, null, false);
        String resourceName;
        // id is reassigned before each lookup, so the error names the view that failed, for
        // example tv_transfer_cancel when only tv_details was found.
        int id = R.id.tv_details;
        TextView tvDetails = view.findViewById(id);
        if (tvDetails != null) {
            id = R.id.tv_transfer_cancel;
            TextView tvTransferCancel = view.findViewById(id);
            if (tvTransferCancel != null) {
                id = R.id.tv_transfer_stop;
                TextView tvTransferStop = view.findViewById(id);
                if (tvTransferStop != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ViewStopTransferBinding((LinearLayout)view, tvDetails, tvTransferCancel, tvTransferStop);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
