/*
 * Shows the photos found by an image scan in a grid and keeps the grid's scroll position and
 * selection in step across pauses. onResume starts an ImageScanTask whose LoadCallback hands the
 * finished list to both the photos field and the adapter. onPause saves the layout manager state
 * into a static Bundle, and the next onScanFinished restores it. A refresh listener placed on the
 * host activity clears every item's selected flag.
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

import ui.picker.adapter.ImageListAdapter;
import app.ui.binding.ListBinding;
import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;
import app.wifi.listener.RefreshListener;
import app.sender.model.MediaItem;
import app.scan.ImageScanTask;
import app.scan.LoadCallback;

import java.util.ArrayList;

public class PhotosFragment extends Fragment {

  public ListBinding binding;
  public ArrayList<MediaItem> photos;

  public ImageScanTask loadTask;
  public ImageListAdapter photoAdapter;

  public MyGridLayoutManager gridLayoutManager;
  /**
   * Static, so the saved scroll state outlives this fragment instance; it is null until the first
   * onPause, and each onPause replaces it with a fresh Bundle.
   */
  public static Bundle savedRecyclerState;
  public ItemSelectListener selectionListener;
  public LoadCallback loadListener;

  public PhotosFragment() {
    // Required empty public constructor
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = ListBinding.inflate(inflater, container, false);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    binding.recyclerView.setDrawingCacheEnabled(true);
    binding.recyclerView.setNestedScrollingEnabled(false);
    binding.recyclerView.setItemViewCacheSize(20);
    binding.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

    gridLayoutManager = new MyGridLayoutManager(getContext(), FileUtils.SPAN_COUNT,
        GridLayoutManager.VERTICAL, false);
    // Header items take a whole row of FileUtils.SPAN_COUNT cells and every other item takes one
    // cell. With a span count of 3, a header followed by five photos gives one full-width row,
    // then a row of three and a row of two. The lookup indexes photos, which onScanFinished sets
    // to the same list it hands the adapter, so positions line up.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

      @Override public int getSpanSize(int i) {
        if (photos.get(i).isHeader) {
          return FileUtils.SPAN_COUNT;
        }
        return 1;
      }
    });
    binding.recyclerView.setLayoutManager(gridLayoutManager);

    selectionListener = new SelectionListenerAdapter(this);

    // requireActivity throws if the fragment is not attached; that exception is caught here,
    // leaving photoAdapter null and the list without an adapter.
    try {
      photoAdapter = new ImageListAdapter(requireActivity(), selectionListener);
      binding.recyclerView.setAdapter(photoAdapter);

    } catch (Exception e) {
      e.printStackTrace();
    }

    loadListener = new LoadCallback() {
      @Override
      public void onScanStart() {
        binding.progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onScanFinished(ArrayList<MediaItem> mediaItems) {
        FileUtils.markSelected(mediaItems);
        // The field and the adapter get the same list object, so the span lookup and the adapter
        // read identical positions.
        photos = mediaItems;
        photoAdapter.items = mediaItems;
        photoAdapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);

        // Restoring only after the data is in place lets the layout manager apply the saved scroll
        // position to real items; the key must match the one written in onPause.
        try {
          if (savedRecyclerState != null) {
            Parcelable savedRecyclerLayoutState =
                savedRecyclerState.getParcelable("recycler_state_photos");
            binding.recyclerView.getLayoutManager()
                .onRestoreInstanceState(savedRecyclerLayoutState);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onBackgroundStart() {

      }
    };

    ((SenderMainActivity) getActivity()).refreshListener = new RefreshListener() {

      @Override public void onStateChanged() {

        // Clears the selected flag on every loaded item and rebinds all positions; before the
        // first scan finishes, photos is null and nothing happens.
        if (photos != null && photos.size() > 0) {
          //Restore to previous state
          for (int i = 0; i < photos.size(); i++) {
            photos.get(i).selected = false;
          }

          photoAdapter.items = photos;
          photoAdapter.notifyItemRangeChanged(0, photos.size());
        }
      }
    };

    return binding.rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      savedRecyclerState = new Bundle();
      Parcelable recyclerState =
          binding.recyclerView.getLayoutManager().onSaveInstanceState();
      savedRecyclerState.putParcelable("recycler_state_photos",
          recyclerState);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume starts a new scan. A still-running earlier task is cancelled with interruption
    // first, so only the newest task is left running.
    if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
      loadTask.cancel(true);
    }
    loadTask = new ImageScanTask(getActivity(), loadListener);
    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
