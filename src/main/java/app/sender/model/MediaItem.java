/*
 * Serializable record of one media file whose public fields are set and read directly. The
 * SerializedName annotations give Gson the JSON keys for package name, path, file name, type, MIME
 * type, size and video duration.
 */
package app.sender.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaItem implements Serializable {

    @SerializedName("packageName")
    public String packageName;

    public String extra;

    @SerializedName("file_path")
    public String filePath;

    public String thumbnailPath;

    public String displayName;

    public long dateTaken;

    public long creationTime;

    public long lastChanged;

    public long lastAccessed;

    public int height;

    public int width;


    @SerializedName("file_name")
    public String fileName;

    @SerializedName("file_type")
    public int fileType;

    @SerializedName("file_mime_type")
    public String mimeType;

    @SerializedName("file_size")
    public long fileSize;

    /**
     * Header entries take a full three-column row in GridFragment's grid.
     */
    public boolean isHeader = false;

    public boolean isHidden = false;

    @SerializedName("video_duration")
    public long videoDuration ;

    public boolean selected;

}
