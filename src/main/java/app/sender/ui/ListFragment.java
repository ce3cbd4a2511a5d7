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
import app.sender.databinding.ListBinding;
import app.sender.model.MediaItem;
import app.sender.task.ListLoadTask;
import app.sender.task.LoadCallback;
import app.sender.util.FileUtils;
import app.sender.util.ItemSelectListener;
import app.sender.util.RefreshListener;

public class ListFragment extends Fragment {

    public ListBinding binding;
    public MusicListAdapter adapter;
    public ItemSelectListener itemListener;

    public ListFragment() {

    }

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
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

        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(l(), 1, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // when any item is select/unselect from grid, save/delete it to list of selected files
        itemListener = new ItemSelectListener() {
            @Override
            public void onItemSelected(MediaItem item) {

                if (item.selected) {
                    FileUtils.selectedFiles.add(item);
                } else {
                    FileUtils.selectedFiles.remove(item);
                }

                SenderMainActivity activity = (SenderMainActivity) i();
                activity.updateSelection();
            }
        };

        adapter = new MusicListAdapter(i(), itemListener);
        binding.recyclerView.setAdapter(adapter);

        loadCallback = new LoadCallback() {
            @Override
            public void onLoadStart() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadComplete(ArrayList<MediaItem> list) {
                files = list;
                binding.progressBar.setVisibility(View.GONE);

                adapter.items =  list;
                adapter.a.b();
                try{
                    if (ListFragment.savedRecyclerState != null) {
                        Parcelable listState = ListFragment.savedRecyclerState.getParcelable("recycler_state_photos");
                        Objects.requireNonNull(binding.recyclerView.getLayoutManager()).onRestoreInstanceState(listState);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadCancelled() {

            }
        };

        // when list item refresh call from outside for changes item state of list
        ((SenderMainActivity)i()).listRefresh = new RefreshListener() {
            @Override
            public void onRefresh() {
                if(files!=null && files.size() >0){
                    for(int i = 0; i< files.size(); i++){
                        files.get(i).selected = false;
                    }

                    adapter.items = files;
                    adapter.a.b();
                }

            }
        };

        return binding.rootView;
    }

    public LoadCallback loadCallback;
    public ArrayList<MediaItem> files;
    public static Bundle savedRecyclerState;
    public ListLoadTask loadTask;

    @Override
    public void K() {
        D = true;

        try{
            // put select gridList position in bundled so when activity instance recover, it back to last selected position
            ListFragment.savedRecyclerState = new Bundle();
            Parcelable listState = Objects.requireNonNull(binding.recyclerView.getLayoutManager()).onSaveInstanceState();
            ListFragment.savedRecyclerState.putParcelable("recycler_state_photos", listState);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void L() {
        D = true;

        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new ListLoadTask(i(), loadCallback);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


}
