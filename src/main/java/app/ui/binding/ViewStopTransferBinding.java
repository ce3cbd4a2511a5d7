package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavan.R;

/**
 * Holds the views of view_stop_transfer. Every field is non-null once inflate returns.
 */
public final class ViewStopTransferBinding {
    public final LinearLayout rootView;
    public final TextView tvDetails;
    public final TextView tvTransferCancel;
    public final TextView tvTransferStop;

    public ViewStopTransferBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.tvDetails = textView;
        this.tvTransferCancel = textView2;
        this.tvTransferStop = textView3;
    }

    public static ViewStopTransferBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so layout_ attributes on the root are not applied until a caller
        // adds it to a container.
        View view = layoutInflater.inflate(R.layout.view_stop_transfer, null, false);
        String resourceName;
        // Lookups run in order and id tracks the current one, so the error names the first missing
        // view.
        int id = R.id.tv_details;
        TextView textView = (TextView)view.findViewById(id);
        if (textView != null) {
            id = R.id.tv_transfer_cancel;
            TextView textView2 = (TextView)view.findViewById(id);
            if (textView2 != null) {
                id = R.id.tv_transfer_stop;
                TextView textView3 = (TextView)view.findViewById(id);
                if (textView3 != null) {
                    return new ViewStopTransferBinding((LinearLayout)view, textView, textView2, textView3);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
