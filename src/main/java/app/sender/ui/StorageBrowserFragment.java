/*
 * Builds a file browser made of a category summary and a directory listing. The summary shows used
 * and free space on internal and removable storage, plus counts of APKs, big files, documents,
 * archives and ebooks. onCreateView binds the views, wires the click listeners, seeds a horizontal
 * list of root entries with the home directory and starts two AsyncTasks. StorageScanTask walks
 * both storage roots up to four levels deep to fill the category lists. DirectoryScanTask lists
 * one directory into a cache keyed by path. The static homeScanned and directoryScanned flags
 * share the progress bar, which hides only after both tasks have finished.
 */
package app.sender.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract.Document;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pellavan.R;
import com.pellavan.ui.SenderMainActivity;

import ui.picker.adapter.FileRootAdapter;
import ui.picker.adapter.FolderListAdapter;
import app.ui.binding.ReceiverListBinding;
import app.ui.binding.StatsBinding;
import app.wifi.listener.FileUtils;
import app.sender.model.MediaItem;
import app.sender.model.StringPair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class StorageBrowserFragment extends Fragment {

  public ReceiverListBinding binding;
  public StatsBinding statsBinding;

  /**
   * Static list of name/path pairs shown in the horizontal path list; onCreateView replaces it and
   * starts it with the single Home entry.
   */
  public static ArrayList<StringPair> rootItems;
  public FileRootAdapter rootAdapter;
  public FolderListAdapter directoryAdapter;

  public ArrayList<MediaItem> directoryItems;
  public ArrayList<MediaItem> apkItems;
  public ArrayList<MediaItem> bigFileItems;
  public ArrayList<MediaItem> documentItems;
  public ArrayList<MediaItem> archiveItems;
  public ArrayList<MediaItem> ebookItems;
  /**
   * Set by the two scan tasks and reset in onCreateView; the progress bar is hidden only once both
   * are true, by whichever task finishes last.
   */
  public static boolean homeScanned, directoryScanned;

  public FirebaseAnalytics analytics;

  /**
   * Maps a directory's absolute path to its listed items. DirectoryScanTask writes an entry in the
   * background and reads it back by the same key in onPostExecute.
   */
  public HashMap<String, ArrayList<MediaItem>> directoryCache = new HashMap<>();

  /**
   * Retrieves the path of the SD card.
   *
   * @return A string representing the path of the SD card.
   */
  public static String getSdCardPath() {
    // listFiles returns null when /storage/ cannot be listed, and the method then returns null.
    File[] paths = new File("/storage/").listFiles();
    if (paths == null) {
      return null;
    }

    String sdCardpath = null;

    // Skips the primary external storage and /storage/enc_emulated and keeps only readable
    // directories. When several match, the last one in listFiles order wins, and listFiles gives
    // no set order.
    for (File path : paths) {
      if (!path.getAbsolutePath()
          .equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())
          && !path.getAbsolutePath().equalsIgnoreCase("/storage/enc_emulated") && path.isDirectory()
          && path.canRead()) {
        sdCardpath = path.getAbsolutePath();
      }
    }
    return sdCardpath;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is built once per fragment instance and reused when the view is recreated. Each
    // required view is looked up in turn. When the first missing view is hit, id is left holding
    // that view's resource ID and binding stays null.
    if (binding == null) {
      View root = inflater.inflate(R.layout.fragment_files, container, false);
      int id = R.id.progressBar;
      ProgressBar progressBar = root.findViewById(id);
      if (progressBar != null) {
        id = R.id.rec_file_root;
        RecyclerView pathList = root.findViewById(id);
        if (pathList != null) {
          id = R.id.rec_files_fragment;
          RecyclerView fileList = root.findViewById(id);
          if (fileList != null) {
            id = R.id.view_home_files;
            View view = root.findViewById(id);
            if (view != null) {
              // Views inside view_home_files are looked up through id2. Each failure branch below
              // copies id2 into id, so the error names the missing inner view rather than its
              // container.
              int id2 = R.id.img_file_icon;
              ImageView imgFileIcon = view.findViewById(id2);
              if (imgFileIcon != null) {
                id2 = R.id.ly_apks;
                LinearLayout apksLayout = view.findViewById(id2);
                if (apksLayout != null) {
                  id2 = R.id.ly_archives;
                  LinearLayout archives = view.findViewById(id2);
                  if (archives != null) {
                    id2 = R.id.ly_big_files;
                    LinearLayout big_files_layout = view.findViewById(id2);
                    if (big_files_layout != null) {
                      id2 = R.id.ly_documents;
                      LinearLayout documents = view.findViewById(id2);
                      if (documents != null) {
                        id2 = R.id.ly_ebooks;
                        LinearLayout ebooks = view.findViewById(id2);
                        if (ebooks != null) {
                          id2 = R.id.ly_external_storage;
                          LinearLayout externalStorageLayout = view.findViewById(id2);
                          if (externalStorageLayout != null) {
                            id2 = R.id.ly_phone_storage;
                            LinearLayout ly_phone_storage = view.findViewById(id2);
                            if (ly_phone_storage != null) {
                              id2 = R.id.progressBar_external_sorage;
                              ProgressBar progress_bar_external_sorage = view.findViewById(id2);
                              if (progress_bar_external_sorage != null) {
                                id2 = R.id.progressBar_phone_storage;
                                ProgressBar progress_bar_phone_storage = view.findViewById(id2);
                                if (progress_bar_phone_storage != null) {
                                  id2 = R.id.tv_desc_external_storage;
                                  TextView tv_desc_external_storage = view.findViewById(id2);
                                  if (tv_desc_external_storage != null) {
                                    id2 = R.id.tv_desc_phone_storage;
                                    TextView tv_desc_phone_storage = view.findViewById(id2);
                                    if (tv_desc_phone_storage != null) {
                                      id2 = R.id.tv_external_storage;
                                      TextView tv_external_storage = view.findViewById(id2);
                                      if (tv_external_storage != null) {
                                        id2 = R.id.tv_files_apk;
                                        TextView tv_files_apk = view.findViewById(id2);
                                        if (tv_files_apk != null) {
                                          id2 = R.id.tv_files_archive;
                                          TextView tv_files_archive = view.findViewById(id2);
                                          if (tv_files_archive != null) {
                                            id2 = R.id.tv_files_big;
                                            TextView tv_files_big = view.findViewById(id2);
                                            if (tv_files_big != null) {
                                              id2 = R.id.tv_files_book;
                                              TextView tv_files_book = view.findViewById(id2);
                                              if (tv_files_book != null) {
                                                id2 = R.id.tv_files_docuument;
                                                TextView tv_files_docuument = view.findViewById(id2);
                                                if (tv_files_docuument != null) {
                                                  id2 = R.id.tv_title;
                                                  TextView tv_title = view.findViewById(id2);
                                                  if (tv_title != null) {
                                                    StatsBinding statsBinding =
                                                        new StatsBinding((NestedScrollView) view,
                                                            imgFileIcon, apksLayout, archives,
                                                            big_files_layout, documents, ebooks,
                                                            externalStorageLayout,
                                                            ly_phone_storage,
                                                            progress_bar_external_sorage,
                                                            progress_bar_phone_storage,
                                                            tv_desc_external_storage,
                                                            tv_desc_phone_storage,
                                                            tv_external_storage, tv_files_apk,
                                                            tv_files_archive, tv_files_big,
                                                            tv_files_book, tv_files_docuument,
                                                            tv_title);
                                                    id2 = R.id.view_rec;
                                                    View view_rec = root.findViewById(id2);
                                                    if (view_rec != null) {
                                                      // Reached only when every lookup succeeded; a
                                                      // non-null binding is the success signal checked
                                                      // after the nest.
                                                      binding = new ReceiverListBinding((RelativeLayout) root, progressBar,
                                                        pathList, fileList,
                                                        statsBinding, view_rec);
                                                    } else {
                                                      id = id2;
                                                    }
                                                  } else {
                                                    id = id2;
                                                  }
                                                } else {
                                                  id = id2;
                                                }
                                              } else {
                                                id = id2;
                                              }
                                            } else {
                                              id = id2;
                                            }
                                          } else {
                                            id = id2;
                                          }
                                        } else {
                                          id = id2;
                                        }
                                      } else {
                                        id = id2;
                                      }
                                    } else {
                                      id = id2;
                                    }
                                  } else {
                                    id = id2;
                                  }
                                } else {
                                  id = id2;
                                }
                              } else {
                                id = id2;
                              }
                            } else {
                              id = id2;
                            }
                          } else {
                            id = id2;
                          }
                        } else {
                          id = id2;
                        }
                      } else {
                        id = id2;
                      }
                    } else {
                      id = id2;
                    }
                  } else {
                    id = id2;
                  }
                } else {
                  id = id2;
                }
              } else {
                id = id2;
              }
            }
          }
        }
      }
      // For example, if R.id.ly_ebooks is absent, id equals it and the message ends with that
      // view's resource name.
      if (binding == null) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // rootItems and both scan flags are static, so they are reset on every view creation. This
    // keeps a new view from starting with entries or finished flags left by an earlier one.
    statsBinding = binding.categoryLayout;
    rootItems = new ArrayList<>();
    rootItems.clear();
    homeScanned = false;
    directoryScanned = false;

    // Initialize Firebase Analytics
    try {
      // Failures from getInstance or logEvent are caught, as is the NullPointerException
      // requireNonNull throws for a missing context, so analytics never stops the view setup.
      analytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getContext()));
      analytics.logEvent("FragmentFiles", null);
    } catch (Exception e) {
      e.printStackTrace();
    }

    statsBinding.lyPhoneStorage.setOnClickListener(new PhoneStorageClickListener(this));

    statsBinding.lyExternalStorage.setOnClickListener(new ExternalStorageClickListener(this));

    statsBinding.lyDocuments.setOnClickListener(new DocumentsClickListener(this));

    statsBinding.lyEbooks.setOnClickListener(new EbooksClickListener(this));

    statsBinding.lyApks.setOnClickListener(new ApksClickListener(this));

    statsBinding.lyArchives.setOnClickListener(new ArchivesClickListener(this));

    statsBinding.lyBigFiles.setOnClickListener(new BigFilesClickListener(this));

    BrowserRef rootListener = new BrowserRef(this);

    ((SenderMainActivity) getActivity()).browserCallback = new BrowserCallbackAdapter(this);

    MediaItemClickListener dirListener = new MediaItemClickListener(this);

    binding.pathList.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    binding.pathList.setItemAnimator(new DefaultItemAnimator());
    rootAdapter = new FileRootAdapter(getActivity(), rootListener);
    binding.pathList.setAdapter(rootAdapter);

    //Add the home directory to the root list
    StringPair pair = new StringPair();
    // Home starts as the only root entry; its value is the same primary external storage path that
    // DirectoryScanTask is started on below.
    pair.key = "Home";
    pair.value = Environment.getExternalStorageDirectory().getPath();

    rootItems.add(pair);

    rootAdapter.setItems(rootItems);

    //Assign directory list
    binding.fileList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.fileList.setItemAnimator(new DefaultItemAnimator());
    directoryAdapter = new FolderListAdapter(getActivity(), dirListener);
    binding.fileList.setAdapter(directoryAdapter);

    // execute() runs AsyncTasks one at a time on the serial executor, so the full category scan
    // completes before the home directory listing begins.
    new StorageScanTask().execute();
    new DirectoryScanTask().execute(Environment.getExternalStorageDirectory().getAbsolutePath());

    String sdcardPath = Environment.getExternalStorageDirectory().getPath();
    StatFs statFs = new StatFs(sdcardPath);
    // Available bytes are block size times free blocks. progress is the free share in whole
    // percent, truncated: 25 GB free of 100 GB gives 25, and the bar is set to 75, the used share.
    long bytesAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    int progress = (int) ((bytesAvailable * 100) / statFs.getTotalBytes());
    statsBinding.progressBarPhoneStorage.setProgress(100 - progress);
    statsBinding.tvDescPhoneStorage.setText(
        String.format("Total: %s   Available: %s", FileUtils.formatSize(statFs.getTotalBytes()),
            FileUtils.formatSize(bytesAvailable)));

    // getSdCardPath rescans /storage on each call. When it finds a removable volume, that volume's
    // stats fill the external row; otherwise the row is hidden.
    if (getSdCardPath() != null) {
      String externalStorage = getSdCardPath();
      StatFs externalStatFs = new StatFs(externalStorage);
      long externalBytesAvailable = externalStatFs.getBlockSizeLong() * externalStatFs.getAvailableBlocksLong();
      int externalProgress = (int) ((externalBytesAvailable * 100) / externalStatFs.getTotalBytes());
      statsBinding.tvDescExternalStorage.setText(
          String.format("Total: %s   Available: %s", FileUtils.formatSize(externalStatFs.getTotalBytes()),
              FileUtils.formatSize(externalBytesAvailable)));
      statsBinding.progressBarExternalSorage.setProgress(100 - externalProgress);

      statsBinding.lyExternalStorage.setVisibility(View.VISIBLE);
    } else {
      statsBinding.lyExternalStorage.setVisibility(View.GONE);
    }

    return binding.rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Lists the one directory passed as the first argument. onPreExecute makes a fresh
   * directoryItems list on the main thread, and doInBackground fills and sorts it, then stores it
   * in directoryCache under the directory's absolute path. onPostExecute shows the cached list for
   * the returned key.
   */
  public class DirectoryScanTask extends AsyncTask<String, Void, String> {

    @Override
    public String doInBackground(String[] dirPath) {

      File rootDir = new File(dirPath[0]);

      // For a missing or hidden directory nothing is cached for the key, so onPostExecute shows
      // whatever directoryCache already held for that path, or null if it held nothing.
      if (!rootDir.exists() || rootDir.isHidden()) {
        return rootDir.getAbsolutePath();
      }

      File[] items = rootDir.listFiles();
      if (items != null && items.length > 0) {
        for (File file : items) {
          // Hidden entries are left out of the listing.
          if (file.isHidden()) {
            continue;
          }

          //Create media item
          MediaItem albumItem = new MediaItem();

          albumItem.filePath = file.getAbsolutePath();
          albumItem.fileName = file.getName();
          albumItem.creationTime = file.lastModified();
          albumItem.fileSize = file.length();
          albumItem.isHidden = file.isFile();
          // Regular files get type 5 and a MIME type from FileUtils.getMimeType; directories get
          // type 6 and the DocumentsContract directory MIME type. An entry that is neither keeps
          // the MediaItem defaults for both fields.
          if (file.isFile()) {
            albumItem.fileType = 5;
            albumItem.mimeType = FileUtils.getMimeType(analytics, file.getAbsolutePath());
          } else if (file.isDirectory()) {
            albumItem.fileType = 6;
            albumItem.mimeType = Document.MIME_TYPE_DIR;
          }

          //Add to item list
          directoryItems.add(albumItem);
        }

        // Comparator.thenComparing is a default interface method available only from API 24 (N).
        // Older devices take the branch below, which sorts with one comparator and calls no
        // default method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Collections.sort(directoryItems,
              new DirectoryFirstComparator(StorageBrowserFragment.this)
                  .thenComparing(new NameSortComparator(StorageBrowserFragment.this)));
        } else {

          //Sort directories first
          Collections.sort(directoryItems,
              new DirectoryFirstNameComparator(StorageBrowserFragment.this));
        }
      }

      // An empty or unlistable directory is still cached, with an empty list, because items is
      // then null or empty and the loop is skipped.
      directoryCache.put(rootDir.getAbsolutePath(), directoryItems);
      return rootDir.getAbsolutePath();
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      directoryItems = new ArrayList<>();
      if (!binding.progressBar.isShown()) {
        binding.progressBar.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onPostExecute(String key) {
      super.onPostExecute(key);
      // This local shadows the field. Reading by key makes the shown items match the directory
      // this task scanned.
      ArrayList<MediaItem> directoryItems = directoryCache.get(key);
      directoryAdapter.setItems(directoryItems);
      // Jumps back to the top, since the list now shows a different directory.
      binding.fileList.scrollToPosition(0);
      directoryScanned = true;
      // If this task finishes before StorageScanTask, the bar stays visible until
      // StorageScanTask's onPostExecute hides it.
      if (binding.progressBar.isShown() && (homeScanned && directoryScanned)) {
        binding.progressBar.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Fills the five category lists by walking primary external storage, then any removable volume
   * from getSdCardPath. onPreExecute resets the lists and homeScanned on the main thread before
   * doInBackground appends to them. onPostExecute writes the counts into the summary rows.
   */
  public class StorageScanTask extends AsyncTask<Void, Void, Void> {

    /**
     * Depth given to each storage root; scanDirectory only enters subdirectories while the current
     * depth is below 4.
     */
    public static final int ROOT_DEPTH = 0;

    @Override
    public Void doInBackground(Void[] params) {

      File rootDir = Environment.getExternalStorageDirectory();
      if (rootDir != null) {
        scanDirectory(rootDir, ROOT_DEPTH);
      }
      if (getSdCardPath() != null) {
        scanDirectory(new File(getSdCardPath()), ROOT_DEPTH);
      }

      return null;
    }

    // Sorts files into categories, descending at most four directory levels
    public final void scanDirectory(File rootDir, int currDepth) {

      // Recursion only enters a subdirectory while currDepth is below 4, so the depth check never
      // trips through recursion. The root is depth 0, and the deepest directories whose files get
      // categorized are at depth 4, five levels in all.
      if (!rootDir.exists() || rootDir.isHidden()
          || currDepth > 4) {
        return;
      }

      //Get items in current dir
      File[] items = rootDir.listFiles();

      if (items != null && items.length > 0) {
        // Hidden files are skipped by each category test. Hidden directories are still handed to
        // the recursive call, which returns at once on its isHidden check.
        for (File subDir : items) {

          if (subDir.isFile()) {

            String fileName = subDir.getName();

            // A file is tested against every category separately, so one file can be counted
            // twice. A 60 MiB .zip lands in both bigFileItems and archiveItems, and a 60 MiB .apk
            // in both apkItems and bigFileItems.
            if (fileName.endsWith(".apk") && !subDir.isHidden()) {

              MediaItem dirItem = new MediaItem();
              dirItem.fileName = subDir.getName();
              dirItem.fileType = 3;
              dirItem.creationTime = subDir.lastModified();
              dirItem.fileSize = subDir.length();
              dirItem.isHidden = subDir.isFile();
              dirItem.mimeType = FileUtils.getMimeType(analytics, subDir.getAbsolutePath());
              dirItem.filePath = subDir.getAbsolutePath();

              apkItems.add(dirItem);
            }

            // Integer division truncates to whole mebibytes. A 50.9 MiB file gives 50 and is not
            // big; a 51 MiB file gives 51 and is.
            long length = subDir.length() / 1024 / 1024;
            if (length > 50 && !subDir.isHidden()) {
              MediaItem dirItem = new MediaItem();
              dirItem.fileName = subDir.getName();
              dirItem.fileType = 5;
              dirItem.creationTime = subDir.lastModified();
              dirItem.fileSize = subDir.length();
              dirItem.isHidden = subDir.isFile();
              dirItem.mimeType = FileUtils.getMimeType(analytics, subDir.getAbsolutePath());
              dirItem.filePath = subDir.getAbsolutePath();

              bigFileItems.add(dirItem);
            }

            // Extension matching is case-sensitive, so a name such as report.DOC matches none of
            // these tests.
            if ((fileName.endsWith(".doc") || fileName.endsWith(".pptx")
                || fileName.endsWith(".xlsx") || fileName.endsWith(".wps")) && !subDir.isHidden()) {

              MediaItem dirItem = new MediaItem();
              dirItem.fileName = subDir.getName();
              dirItem.fileType = 7;
              dirItem.creationTime = subDir.lastModified();
              dirItem.isHidden = subDir.isFile();
              dirItem.mimeType = FileUtils.getMimeType(analytics, subDir.getAbsolutePath());
              dirItem.fileSize = subDir.length();
              dirItem.filePath = subDir.getAbsolutePath();

              documentItems.add(dirItem);
            }

            if ((fileName.endsWith(".7z") || fileName.endsWith(".rar") || fileName.endsWith(".zip")
                || fileName.endsWith(".iso")) && !subDir.isHidden()) {

              MediaItem dirItem = new MediaItem();
              dirItem.fileName = subDir.getName();
              dirItem.fileType = 7;
              dirItem.creationTime = subDir.lastModified();
              dirItem.fileSize = subDir.length();
              dirItem.mimeType = FileUtils.getMimeType(analytics, subDir.getAbsolutePath());
              dirItem.isHidden = subDir.isFile();
              dirItem.filePath = subDir.getAbsolutePath();

              archiveItems.add(dirItem);
            }

            if ((fileName.endsWith(".pdf") || fileName.endsWith(".txt") || fileName.endsWith(".umd")
                || fileName.endsWith(".ebk") || fileName.endsWith(".chm")) && !subDir.isHidden()) {
              MediaItem dirItem = new MediaItem();
              dirItem.fileName = subDir.getName();
              dirItem.fileType = 7;
              dirItem.mimeType = FileUtils.getMimeType(analytics, subDir.getAbsolutePath());
              dirItem.creationTime = subDir.lastModified();
              dirItem.isHidden = subDir.isFile();
              dirItem.fileSize = subDir.length();
              dirItem.filePath = subDir.getAbsolutePath();

              ebookItems.add(dirItem);
            }
          } else if (currDepth < 4) {
            scanDirectory(subDir, currDepth + 1);
          }
        }

        //Sort each category
        Collections.sort(apkItems, AlbumNameComparator.INSTANCE);
        Collections.sort(bigFileItems, LabelComparator.INSTANCE);
        Collections.sort(documentItems, FileNameComparator.INSTANCE);
        Collections.sort(archiveItems, FolderNameComparator.INSTANCE);
        Collections.sort(ebookItems, TitleComparator.INSTANCE);
      }
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      //Reset media items
      apkItems = new ArrayList<>();
      bigFileItems = new ArrayList<>();
      documentItems = new ArrayList<>();
      archiveItems = new ArrayList<>();
      ebookItems = new ArrayList<>();
      homeScanned = false;
      if (!binding.progressBar.isShown()) {
        binding.progressBar.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // Counts cover both storage roots together, and include files counted in more than one
      // category.
      statsBinding.apksCount.setText(String.format("Apks(%d)", apkItems.size()));
      statsBinding.bigFilesCount.setText(String.format("Big files(%d)", bigFileItems.size()));
      statsBinding.documentsCount.setText(String.format("Documents(%d)", documentItems.size()));
      statsBinding.archivesCount.setText(String.format("Archives(%d)", archiveItems.size()));
      statsBinding.ebooksCount.setText(String.format("Ebooks(%d)", ebookItems.size()));
      homeScanned = true;
      // Mirrors DirectoryScanTask: the bar hides here only if the directory listing has already
      // finished too.
      if (binding.progressBar.isShown() && (homeScanned && directoryScanned)) {
        binding.progressBar.setVisibility(View.GONE);
      }
    }
  }
}
