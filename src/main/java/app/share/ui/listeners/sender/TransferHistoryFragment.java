/*
 * Lists the files selected for sending, records them in the send-history database and keeps each
 * row current from service broadcasts. onCreateView builds the binding, adapter and database
 * helper and registers FragmentTransferReceiver, which onDestroyView unregisters; loadItems and
 * saveHistory need that setup first. Adding files goes through AddNewClickListener to
 * SenderMainActivity under request 602. On RESULT_OK the selection is saved to history and the
 * whole static FileUtils.selectedFiles list is sent to SHAREthemService. savedItems keeps
 * saveHistory from inserting the same list position twice during one view's life.
 */
package app.share.ui.listeners.sender;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.server.sender.SHAREthemService;
import com.pellavan.ui.sender.ActivityTransferSend;

import java.util.HashMap;

import app.google.core.util.os.VersionCheck;
import app.ui.transfer.TransferListAdapter;
import app.ui.binding.FileListingBinding;
import app.history.DatabaseHelper;
import app.wifi.listener.EventMarker;
import app.wifi.listener.FileUtils;
import app.sender.model.MediaItem;

public class TransferHistoryFragment extends Fragment {
    public FileListingBinding binding;
    /**
     * Created in onCreateView; FragmentTransferReceiver checks it for null before touching rows.
     */
    public TransferListAdapter adapter;
    /**
     * Positions of FileUtils.selectedFiles already written to sendHistory, mapped to the item
     * saved there.
     */
    public HashMap<Integer, MediaItem> savedItems;
    public DatabaseHelper historyDbHelper;
    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroyView.
     */
    public BroadcastReceiver receiver;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 602 is the request code AddNewClickListener uses; a cancel or any other code does
        // nothing.
        if(requestCode==602 && resultCode== Activity.RESULT_OK) {//add new server instance
            // New picks are written to history before the service is started.
            saveHistory();
            Intent intent = new Intent(getContext(), SHAREthemService.class);
            Bundle bundle=new Bundle();
            // The whole static selection goes into the bundle, not only the files added in this
            // round.
            bundle.putSerializable("file_paths", FileUtils.selectedFiles);
            // Without a launch intent the bundle carries no port and no sender name.
            if(getActivity().getIntent()!=null) {
                int serverPort=0;
                // On Oreo and later the port is always 52287; before that it comes from the launch
                // intent's server_port, or 0 if that extra is missing.
                if(VersionCheck.isAtLeastOreo()) {
                    serverPort=52287;
                }else{
                    serverPort=getActivity().getIntent().getIntExtra("server_port", 0);
                }
                bundle.putInt("server_port", serverPort);
                bundle.putString("sender_name", getActivity().getIntent().getStringExtra("sender_name"));
            }
            intent.putExtras(bundle);
            intent.setAction("wifi_ap_update");
            // From Oreo on, startForegroundService is used, and the started service is then
            // expected to call startForeground quickly.
            if(VersionCheck.isAtLeastOreo()){
                getActivity().startForegroundService(intent);
            }else {
                getActivity().startService(intent);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FileListingBinding.inflate(inflater, container, false);
        historyDbHelper = new DatabaseHelper(getContext());

        ((ActivityTransferSend)getActivity()).eventMarker  = new EventMarker() {
        };
        // Each new view starts with an empty map, so the next saveHistory treats every current
        // position as unsaved.
        savedItems = new HashMap<>();

        // Stays hidden until FragmentShowClickListener shows it during a load.
        binding.progressBar.setVisibility(View.GONE);
        binding.fab.setOnClickListener(new AddNewClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gives this list its own view pool instead of sharing one with other lists.
        binding.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows may change the list's size, so the RecyclerView is not told its size is fixed.
        binding.recyclerView.setHasFixedSize(false);
        adapter = new TransferListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);

        // Applies share_server_updates_intent_action_fragment broadcasts to adapter rows; the
        // matching unregister is in onDestroyView.
        receiver = new FragmentTransferReceiver(this);
        getActivity().registerReceiver(receiver, new IntentFilter("share_server_updates_intent_action_fragment"));

        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        try {
            if (receiver != null) {
                // A failed unregister is printed and ignored so view teardown still reaches
                // super.onDestroyView.
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Shows the picked files in the transfer list.
     */
    public void loadItems() {
        // Shows the same static selection that the sender screens add to and clear.
        adapter.setItems(FileUtils.selectedFiles);
        binding.progressBar.setVisibility(View.GONE);
        // The empty text appears only when nothing is selected, for example after the sender's
        // reset button.
        binding.emptyText.setVisibility(FileUtils.selectedFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void saveHistory(){
        adapter.setItems(FileUtils.selectedFiles);
        // Rows are matched by position: with three files selected and positions 0 and 1 already
        // saved, only position 2 is inserted.
        for(int i=0;i< FileUtils.selectedFiles.size();i++) {
            if (!savedItems.containsKey(i)) {
                MediaItem item = FileUtils.selectedFiles.get(i);
                SQLiteDatabase db = historyDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("fileName", item.fileName);
                cv.put("filePath", item.filePath);
                cv.put("fileSize", item.fileSize);
                cv.put("fileType", item.fileType);
                cv.put("filePackageName", item.packageName);
                cv.put("fileVideoDuration", item.videoDuration);
                cv.put("fileMimeType", item.mimeType);
                // Each row copies seven MediaItem fields into the sendHistory table.
                db.insert("sendHistory", null, cv);
                // Recorded after the insert so later calls skip this position.
                savedItems.put(i,item);
            }
        }
    }

}
