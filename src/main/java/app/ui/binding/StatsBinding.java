/*
 * Plain holder for the views of a storage and file-category screen. It has no inflate method and
 * no lookups, so whoever builds it must find every view and pass them in constructor order. The
 * fields are final and set once, and nothing here reads or changes the views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the views of view_home_files: the storage rows and the file category tiles.
 */
public final class StatsBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final LinearLayout lyApks;

  @NonNull
  public final LinearLayout lyArchives;

  @NonNull
  public final LinearLayout lyBigFiles;

  @NonNull
  public final LinearLayout lyDocuments;

  @NonNull
  public final LinearLayout lyEbooks;

  @NonNull
  public final LinearLayout lyExternalStorage;

  @NonNull
  public final LinearLayout lyPhoneStorage;

  @NonNull
  public final ProgressBar progressBarExternalSorage;

  @NonNull
  public final ProgressBar progressBarPhoneStorage;

  @NonNull
  public final TextView tvDescExternalStorage;

  @NonNull
  public final TextView tvDescPhoneStorage;

  @NonNull
  public final TextView tvExternalStorage;

  @NonNull
  public final TextView apksCount;

  @NonNull
  public final TextView archivesCount;

  @NonNull
  public final TextView bigFilesCount;

  @NonNull
  public final TextView ebooksCount;

  @NonNull
  public final TextView documentsCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five parameters are stored under other names: tvFilesApk in apksCount, tvFilesArchive in
   * archivesCount, tvFilesBig in bigFilesCount, tvFilesBook in ebooksCount and tvFilesDocuument in
   * documentsCount. All are TextViews, so passing them in the wrong order compiles and silently
   * swaps which count shows where.
   */
  public StatsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgFileIcon,
      @NonNull LinearLayout lyApks, @NonNull LinearLayout lyArchives,
      @NonNull LinearLayout lyBigFiles, @NonNull LinearLayout lyDocuments,
      @NonNull LinearLayout lyEbooks, @NonNull LinearLayout lyExternalStorage,
      @NonNull LinearLayout lyPhoneStorage, @NonNull ProgressBar progressBarExternalSorage,
      @NonNull ProgressBar progressBarPhoneStorage, @NonNull TextView tvDescExternalStorage,
      @NonNull TextView tvDescPhoneStorage, @NonNull TextView tvExternalStorage,
      @NonNull TextView tvFilesApk, @NonNull TextView tvFilesArchive,
      @NonNull TextView tvFilesBig, @NonNull TextView tvFilesBook,
      @NonNull TextView tvFilesDocuument, @NonNull TextView tvTitle) {
    // Values are stored as given; @NonNull is only an annotation, and no check runs here.
    this.rootView = rootView;
    this.imgFileIcon = imgFileIcon;
    this.lyApks = lyApks;
    this.lyArchives = lyArchives;
    this.lyBigFiles = lyBigFiles;
    this.lyDocuments = lyDocuments;
    this.lyEbooks = lyEbooks;
    this.lyExternalStorage = lyExternalStorage;
    this.lyPhoneStorage = lyPhoneStorage;
    this.progressBarExternalSorage = progressBarExternalSorage;
    this.progressBarPhoneStorage = progressBarPhoneStorage;
    this.tvDescExternalStorage = tvDescExternalStorage;
    this.tvDescPhoneStorage = tvDescPhoneStorage;
    this.tvExternalStorage = tvExternalStorage;
    this.apksCount = tvFilesApk;
    this.archivesCount = tvFilesArchive;
    this.bigFilesCount = tvFilesBig;
    this.ebooksCount = tvFilesBook;
    this.documentsCount = tvFilesDocuument;
    this.tvTitle = tvTitle;
  }
}
