/*
 * Shows the received-files history from the receiveHistory table in a RecyclerView backed by
 * ApkListAdapter. onCreateView sets up the list, creates the database helper and adapter, and
 * loads once. It then registers a refresh listener on the host activity so the clear-history
 * button can make it reload. loadHistory turns every row into a MediaItem and swaps in the whole
 * list, while onResume only rebinds rows already shown.
 */
package app.history.ui.parts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.pellavan.ui.history.ActivityTranferHistory;
import com.pellavan.utility.MyGridLayoutManager;

import app.browser.install.ApkListAdapter;
import app.history.DatabaseHelper;
import app.sender.model.MediaItem;
import app.ui.binding.ListBinding;

import java.util.ArrayList;

public class ReceiveHistoryFragment extends Fragment {
    public ListBinding binding;
    public DatabaseHelper dbHelper;
    public ApkListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListBinding.inflate(inflater, container, false);

        dbHelper = new DatabaseHelper(getContext());

        binding.progressBar.setVisibility(View.GONE);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.recyclerView.setDrawingCacheEnabled(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen item views ready for reuse without rebinding;
        // SendHistoryFragment leaves the default.
        binding.recyclerView.setItemViewCacheSize(20);
        binding.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        binding.recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(),1,RecyclerView.VERTICAL, false));
        adapter = new ApkListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);

        // Must run after dbHelper and adapter are set, since it reads through the first and writes
        // to the second; a null adapter here would throw NullPointerException.
        loadHistory();

        // The value returned by getActivity() must be an ActivityTranferHistory, or this cast throws
        // ClassCastException.
        ActivityTranferHistory activity = ((ActivityTranferHistory) getActivity());
        // Replaces any listener set earlier, so a refresh reaches only the receive fragment that
        // created its view last.
        activity.receiveListener = new ActivityTranferHistory.RefreshListener() {
            @Override
            public void refresh() {
                loadHistory();
            }
        };

        return binding.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a missing adapter, a missing list and an empty list; with 5 items it
        // marks positions 0 through 4 as changed, so visible rows rebind without the list being
        // replaced.
        if(adapter!=null){
            if(adapter.apks!=null){
                if (adapter.apks.size()>0){
                    adapter.notifyItemRangeChanged(0,adapter.apks.size());
                }
            }
        }
    }

    public void loadHistory(){
        ArrayList<MediaItem> allItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from receiveHistory", null);
        // On an empty table the cursor is already after the last row, so the loop runs zero times
        // and the adapter receives an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MediaItem item = new MediaItem();
            // the id column is read but not kept
            cursor.getInt(cursor.getColumnIndex("id"));
            item.fileName = cursor.getString(cursor.getColumnIndex("fileName"));
            item.filePath = cursor.getString(cursor.getColumnIndex("filePath"));
            // Size and duration are stored as text and parsed; a null or non-numeric value throws
            // NumberFormatException and aborts the load before the cursor and database are closed.
            item.fileSize = Long.parseLong(cursor.getString(cursor.getColumnIndex("fileSize")));
            item.fileType = cursor.getInt(cursor.getColumnIndex("fileType"));
            item.packageName = cursor.getString(cursor.getColumnIndex("filePackageName"));
            item.videoDuration = Long.parseLong(cursor.getString(cursor.getColumnIndex("fileVideoDuration")));
            item.mimeType = cursor.getString(cursor.getColumnIndex("fileMimeType"));
            allItems.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        // The new list replaces the old one instead of being merged, and notifyDataSetChanged
        // redraws every row.
        adapter.apks = allItems;
        adapter.notifyDataSetChanged();
    }
}
