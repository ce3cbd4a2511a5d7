/*
 * Shows media items in a single-column list through MusicListAdapter. Taps update the shared
 * FileUtils selection and notify SenderMainActivity, and each onResume starts a ListLoadTask. Its
 * callback marks items already selected, hands the list to the adapter and restores the scroll
 * state that onPause saved in a static Bundle. The refresh hook installed on the activity clears
 * every selection flag.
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

import com.pellavan.ui.SenderMainActivity;
import com.pellavan.utility.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import ui.picker.adapter.MusicListAdapter;
import app.ui.binding.ListBinding;
import app.sender.model.MediaItem;
import app.scan.ListLoadTask;
import app.scan.LoadCallback;
import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;
import app.wifi.listener.RefreshListener;

public class ListFragment extends Fragment {

    public ListBinding binding;
    public MusicListAdapter adapter;
    public ItemSelectListener itemListener;

    public ListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = ListBinding.inflate(inflater, container, false);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.recyclerView.setDrawingCacheEnabled(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setItemViewCacheSize(20);
        binding.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        // A grid layout manager with one span gives a plain vertical list, so no span lookup is
        // needed.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // when any item is select/unselect from grid, save/delete it to list of selected files
        itemListener = new ItemSelectListener() {
            @Override
            public void onItemSelected(MediaItem item) {

                // The item's selected flag decides whether it is added to or removed from the
                // shared selection.
                if (item.selected) {
                    FileUtils.addSelected(item);
                } else {
                    FileUtils.removeSelected(item);
                }

                // The cast requires the host activity to be a SenderMainActivity, which is then
                // told the selection changed.
                SenderMainActivity activity = (SenderMainActivity) getActivity();
                activity.onSelectionChanged();
            }
        };

        adapter = new MusicListAdapter(getActivity(), itemListener);
        binding.recyclerView.setAdapter(adapter);

        loadCallback = new LoadCallback() {
            @Override
            public void onScanStart() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScanFinished(ArrayList<MediaItem> list) {
                // Ticks items already in the shared selection before the adapter sees the list.
                FileUtils.markSelected(list);
                files = list;
                binding.progressBar.setVisibility(View.GONE);

                // files and adapter.items point at the same list, which the refresh hook later
                // edits in place.
                adapter.items =  list;
                adapter.notifyDataSetChanged();
                try{
                    // Restores the position saved by whichever ListFragment paused last.
                    if (ListFragment.savedRecyclerState != null) {
                        Parcelable listState = ListFragment.savedRecyclerState.getParcelable("recycler_state_photos");
                        Objects.requireNonNull(binding.recyclerView.getLayoutManager()).onRestoreInstanceState(listState);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onBackgroundStart() {

            }
        };

        // when list item refresh call from outside for changes item state of list
        ((SenderMainActivity)getActivity()).listRefresh = new RefreshListener() {
            @Override
            public void onStateChanged() {
                // Clears every selected flag and redraws the list; nothing happens before the
                // first scan or when the list is empty.
                if(files!=null && files.size() >0){
                    for(int i = 0; i< files.size(); i++){
                        files.get(i).selected = false;
                    }

                    adapter.items = files;
                    // A full data reset is used here, whereas the grid redraws only the changed
                    // range.
                    adapter.notifyDataSetChanged();
                }

            }
        };

        return binding.rootView;
    }

    public LoadCallback loadCallback;
    public ArrayList<MediaItem> files;
    /**
     * Kept apart from GridFragment's static Bundle, so each view keeps its own scroll state even
     * though both use the same key.
     */
    public static Bundle savedRecyclerState;
    public ListLoadTask loadTask;

    @Override
    public void onPause() {
        super.onPause();

        try{
            // put select gridList position in bundled so when activity instance recover, it back to last selected position
            ListFragment.savedRecyclerState = new Bundle();
            // Captures the layout manager's state at pause so the next load returns to the same
            // scroll position.
            Parcelable listState = Objects.requireNonNull(binding.recyclerView.getLayoutManager()).onSaveInstanceState();
            ListFragment.savedRecyclerState.putParcelable("recycler_state_photos", listState);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A scan still running from an earlier resume is cancelled before a new one starts.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new ListLoadTask(getActivity(), loadCallback);
        // Runs on the thread pool rather than the default serial executor, so it does not wait
        // behind other AsyncTasks.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


}
