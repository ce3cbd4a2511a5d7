/*
 * On click, hides the host fragment's start view, shows its progress view and then calls
 * startTransfer, so progress is visible before the transfer begins.
 */
package app.receiver.ui;

import android.view.View;

/**
 * Show the progress indicator and start data transfer.
 */
public final class ShowProgressListener implements View.OnClickListener {
    public final ReceiveFragment host;

    public ShowProgressListener(final ReceiveFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        this.host.startView.setVisibility(View.GONE);
        this.host.progressView.setVisibility(View.VISIBLE);
        this.host.startTransfer();
    }
}
