/*
 * Holds a LinearLayout root with its action Button and summary TextView; the constructor only
 * stores the three views, and nothing here inflates or looks them up.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewActionBinding {
    public final Button actionButton;
    public final LinearLayout rootLayout;
    public final TextView summaryText;

    public ViewActionBinding(LinearLayout rootLayout, Button actionButton, TextView summaryText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.summaryText = summaryText;
    }
}
