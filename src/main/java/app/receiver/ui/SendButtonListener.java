package app.receiver.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pellavan.ui.SenderMainActivity;

import java.util.Objects;

import app.wifi.listener.FileUtils;

/**
 * Send button click listener.
 */
public final class SendButtonListener implements View.OnClickListener {
    public final SendFragment fragment;

    public SendButtonListener(final SendFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public final void onClick(final View v) {
        final Fragment sendFragment = this.fragment;
        Objects.requireNonNull(sendFragment);
        // The request code is what lets SendFragment.onActivityResult recognise this result; the
        // extra marks the picker as opened from the receiver's send tab.
        sendFragment.startActivityForResult(
                new Intent(sendFragment.getContext(), SenderMainActivity.class)
                        .putExtra("ReceiverSendFiles", true),
                FileUtils.sendRequestCode
        );
    }
}
