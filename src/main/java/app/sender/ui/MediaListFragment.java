/*
 * Each onResume cancels a scan still running and starts a new AppScanTask; its onScanFinished
 * passes the list to FileUtils.markSelected, keeps it in currentItems, hands it to the four-column
 * grid adapter and restores the scroll state that onPause stored in the static savedRecyclerState.
 * Taps go through selectionListener to FileUtils and then SenderMainActivity, and the activity's
 * reset listener clears every flag in currentItems. onCreateView must run before onResume, since
 * it builds the callback the task receives.
 */
package app.sender.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.AppScanTask;
import app.scan.LoadCallback;
import app.sender.model.MediaItem;
import app.ui.binding.ListBinding;
import ui.picker.adapter.AppListAdapter;
import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;
import app.wifi.listener.RefreshListener;

import com.pellavan.ui.SenderMainActivity;
import com.pellavan.utility.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the result of an AppScanTask in a RecyclerView and feeds selections into
 * FileUtils.selectedFiles.
 */
public class MediaListFragment
extends Fragment {
    public AppListAdapter adapter;
    public ListBinding binding;
    /**
     * Last scan result; null until the first onScanFinished, which the reset listener checks
     * before touching it.
     */
    public ArrayList<MediaItem> currentItems;
    public LoadCallback loadCallback;
    public AppScanTask loadTask;
    public ItemSelectListener selectionListener;
    /**
     * Static, so the saved scroll state outlives this instance and is shared by every
     * MediaListFragment; it is stored under the key "recycler_state_photos".
     */
    public static Bundle savedRecyclerState;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = ListBinding.inflate(layoutInflater, viewGroup, false);
        this.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.binding.recyclerView.setDrawingCacheEnabled(true);
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        this.binding.recyclerView.setItemViewCacheSize(20);
        this.binding.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // Grid of four columns that scrolls vertically.
        this.binding.recyclerView.setLayoutManager(new MyGridLayoutManager(this.getContext(), 4, RecyclerView.VERTICAL, false));
        // Adds or removes the item in FileUtils according to its selected flag, then has the
        // activity refresh; a host that is not a SenderMainActivity fails on the cast.
        this.selectionListener = new ItemSelectListener(){

            @Override
            public void onItemSelected(MediaItem mediaItem) {
                if (mediaItem.selected) {
                    FileUtils.addSelected(mediaItem);
                } else {
                    FileUtils.removeSelected(mediaItem);
                }
                ((SenderMainActivity)MediaListFragment.this.getActivity()).onSelectionChanged();
            }
        };
        this.adapter = new AppListAdapter(this.getActivity(), this.selectionListener);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.loadCallback = new LoadCallback(){

            @Override
            public void onScanStart() {
                // The bar stays shown until onScanFinished hides it.
                MediaListFragment.this.binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScanFinished(ArrayList<MediaItem> arrayList) {
                // Runs before the list reaches the adapter, so whatever it changes on the items
                // shows in the first draw.
                FileUtils.markSelected(arrayList);
                MediaListFragment.this.currentItems = arrayList;
                MediaListFragment.this.binding.progressBar.setVisibility(View.GONE);
                // The adapter's list is replaced directly, so notifyDataSetChanged is what
                // triggers the redraw.
                MediaListFragment.this.adapter.items = arrayList;
                MediaListFragment.this.adapter.notifyDataSetChanged();
                try {
                    // Null until the first onPause; restoring after the new data is set lets the
                    // saved position apply to these rows.
                    if (savedRecyclerState != null) {
                        Parcelable parcelable = MediaListFragment.savedRecyclerState.getParcelable("recycler_state_photos");
                        RecyclerView.LayoutManager layoutManager = MediaListFragment.this.binding.recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        layoutManager.onRestoreInstanceState(parcelable);
                    }
                }
                catch (Exception exception) {
                    // A missing layout manager makes requireNonNull throw, which ends up here, and
                    // the list stays at its current position.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onBackgroundStart() {
            }
        };
        ((SenderMainActivity)this.getActivity()).selectionResetListener = new RefreshListener(){

            // Set on the activity in place of any earlier reset listener; with no finished scan or
            // an empty list it does nothing, otherwise it clears every selected flag and redraws
            // rows 0 to size-1.
            @Override
            public void onStateChanged() {
                if (MediaListFragment.this.currentItems != null && MediaListFragment.this.currentItems.size() > 0) {
                    for (int i = 0; i < MediaListFragment.this.currentItems.size(); ++i) {
                        MediaListFragment.this.currentItems.get(i).selected = false;
                    }
                    MediaListFragment.this.adapter.items = MediaListFragment.this.currentItems;
                    MediaListFragment.this.adapter.notifyItemRangeChanged(0, MediaListFragment.this.currentItems.size());
                }
            }
        };
        return this.binding.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // A fresh Bundle on each pause, so only the latest scroll state is kept.
            MediaListFragment.savedRecyclerState = new Bundle();
            RecyclerView.LayoutManager layoutManager = this.binding.recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            savedRecyclerState.putParcelable("recycler_state_photos", layoutManager.onSaveInstanceState());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Only a RUNNING task is cancelled, with interruption allowed; a PENDING or FINISHED
            // one is simply replaced.
            this.loadTask.cancel(true);
        }
        this.loadTask = new AppScanTask(this.getActivity(), this.loadCallback);
        // The thread pool executor lets this scan run beside other AsyncTasks instead of waiting
        // in the default serial queue.
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

}
