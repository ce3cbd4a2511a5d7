/*
 * On click, hides the empty text and shows the progress bar, then loads the fragment's list from
 * the shared selection and writes unsaved positions to history.
 */
package app.share.ui.listeners.sender;

import android.view.View;

public class FragmentShowClickListener implements View.OnClickListener{

    private final TransferHistoryFragment fragment;

    public FragmentShowClickListener(TransferHistoryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.binding.emptyText.setVisibility(View.GONE);//hide
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        // loadItems hides the progress bar again and shows the empty text when nothing is
        // selected.
        fragment.loadItems();
        fragment.saveHistory();
    }
}
