/*
 * Shows media items in a three-column grid and keeps the shared FileUtils selection in step with
 * taps. onCreateView builds the RecyclerView, adapter, selection listener, load callback and a
 * refresh hook it installs on SenderMainActivity. Each onResume starts a GridLoadTask whose
 * callback replaces files, marks items already selected and restores the scroll state that onPause
 * saved in a static Bundle.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.ui.SenderMainActivity;
import com.pellavan.utility.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import ui.picker.adapter.GridAdapter;
import app.ui.binding.ListBinding;
import app.sender.model.MediaItem;
import app.scan.GridLoadTask;
import app.scan.LoadCallback;
import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;
import app.wifi.listener.RefreshListener;

public class GridFragment extends Fragment {

    public ListBinding binding;
    public GridAdapter adapter;
    public MyGridLayoutManager gridLayoutManager;
    public ItemSelectListener itemListener;

    public GridFragment() {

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

        // Three spans per row; the span lookup below returns the same count so a header fills a
        // whole row.
        gridLayoutManager = new MyGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);

        // userd for span bigger header place with three item so whole space div by three, gap will be same.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // files and adapter.files are set together in onScanFinished, so positions here
                // line up with the adapter's list.
                if(files.get(position).isHeader)
                    return 3;

                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);


        // when any item is select/unselect from grid, save/delete it to list of selected files
        itemListener = new ItemSelectListener() {
            @Override
            public void onItemSelected(MediaItem item) {

                // The item's selected flag decides whether it joins or leaves the shared
                // selection, after which the activity is told.
                if (item.selected) {
                    FileUtils.addSelected(item);
                } else {
                    FileUtils.removeSelected(item);
                }

                // The cast requires the host activity to be a SenderMainActivity.
                SenderMainActivity activity = (SenderMainActivity) getActivity();
                activity.onSelectionChanged();
            }
        };

        // If building the adapter throws, for example when requireActivity finds no attached
        // activity, the exception is printed and adapter stays null.
        try{
            adapter = new GridAdapter(requireActivity(), itemListener);
            binding.recyclerView.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

        loadCallback = new LoadCallback() {
            @Override
            public void onScanStart() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScanFinished(ArrayList<MediaItem> list) {
                // Ticks items already in the shared selection before display, so choices survive a
                // reload.
                FileUtils.markSelected(list);
                files = list;
                adapter.files = list;

                adapter.notifyDataSetChanged();
                binding.progressBar.setVisibility(View.GONE);


                    try{
                        // The Bundle is static, so this restores the scroll position saved by
                        // whichever GridFragment paused last.
                        if (GridFragment.savedRecyclerState != null) {
                            Parcelable listState = GridFragment.savedRecyclerState.getParcelable("recycler_state_photos");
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

        // when grid refresh call from outside for changes item state of list
        ((SenderMainActivity)getActivity()).gridRefresh = new RefreshListener() {
            @Override
            public void onStateChanged() {
                // Clears every item's selected flag in place and redraws all rows; nothing happens
                // before the first scan or on an empty list.
                if(files!=null && files.size() >0){
                    for(int i = 0; i< files.size(); i++){
                        files.get(i).selected = false;
                    }

                    adapter.files = files;
                    // Redraws the whole range without a full data reset.
                    adapter.notifyItemRangeChanged(0, files.size());
                }

            }
        };

        return binding.rootView;
    }

    public LoadCallback loadCallback;
    public ArrayList<MediaItem> files;
    /**
     * Static, so the saved scroll state outlives this fragment and is read by the next instance.
     */
    public static Bundle savedRecyclerState;
    public GridLoadTask loadTask;

    @Override
    public void onPause() {
        super.onPause();

        try{
            // put select gridList position in bundled so when activity instance recover, it back to last selected position
            GridFragment.savedRecyclerState = new Bundle();
            // Captures the layout manager's state at pause; e.g. if the user has scrolled to row
            // 10, the next load scrolls back there.
            Parcelable listState = Objects.requireNonNull(binding.recyclerView.getLayoutManager()).onSaveInstanceState();

            GridFragment.savedRecyclerState.putParcelable("recycler_state_photos", listState);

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

        loadTask = new GridLoadTask(getActivity(), loadCallback);
        // THREAD_POOL_EXECUTOR lets the scan run alongside other AsyncTasks instead of waiting on
        // the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

}
