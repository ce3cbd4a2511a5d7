/*
 * Opens SenderMainActivity from the transfer history list with isAddNew set and waits for a result
 * under request code 602. TransferHistoryFragment.onActivityResult handles that code by saving
 * history and sending the selection to the service.
 */
package app.share.ui.listeners.sender;

import android.content.Intent;
import android.view.View;

import com.pellavan.ui.SenderMainActivity;

public final class AddNewClickListener implements View.OnClickListener {

    private final TransferHistoryFragment fragment;

    public AddNewClickListener( TransferHistoryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent senderIntent=new Intent(fragment.getContext(), SenderMainActivity.class).putExtra("isAddNew",true);
        fragment.startActivityForResult(senderIntent,602);
    }
}
