/*
 * Shows audio entries alongside rows flagged as headers; each audio row has a check mark, album
 * art looked up in MediaStore, the file name and its formatted size. Every bind of an audio row
 * queries the albums table, using the item's thumbnailPath as the album id. It then loads the
 * ALBUM_ART path through Glide as a cross-faded bitmap and keeps the music icon when there is no
 * art. Tapping an audio row flips its selection, reports it to the listener and rebinds the row.
 * Header rows are created as date holders and their text is cleared.
 */
package ui.picker.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.pellavan.R;

import app.ui.binding.ViewDateItemBinding;
import app.ui.binding.ViewMusicItemBinding;
import app.ui.holder.DateViewHolder;
import app.ui.holder.MusicViewHolder;
import app.sender.model.MediaItem;
import app.wifi.listener.FileUtils;
import app.wifi.listener.ItemSelectListener;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor does not set this, so it is null until assigned; getItemCount treats null as
     * an empty list.
     */
    public ArrayList<MediaItem> items;
    public Activity activity;
    public ItemSelectListener listener;

    public MusicListAdapter(Activity activity, ItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * View-type codes; onCreateViewHolder treats anything other than HOLDER_MUSIC as a header.
     */
    private final static int HOLDER_DATE = 1;
    private final static int HOLDER_MUSIC = 2;
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isHeader)
            return HOLDER_DATE;
        return HOLDER_MUSIC;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(true);
        if (holder instanceof MusicViewHolder) {
            MusicViewHolder holder_m = (MusicViewHolder) holder;

            // The check image follows the selected flag on every bind, so reused rows are redrawn
            // correctly.
            if (items.get(position).selected) {
                holder_m.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
            } else {
                holder_m.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
            }

            // The query runs on the calling thread during every bind. It matches the albums
            // table's _ID against thumbnailPath turned into a string and asks only for the id and
            // the art path.
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[] {
                            MediaStore.Audio.Albums._ID,
                            MediaStore.Audio.Albums.ALBUM_ART
                    },
                    MediaStore.Audio.Albums._ID+ "=?",
                    new String[] {String.valueOf(items.get(position).thumbnailPath)},
                    null);

            // With no cursor or no matching row, the music drawable stays, not a recycled row's art.
            Glide.with(activity).clear(holder_m.binding.imgSongIcon);
            holder_m.binding.imgSongIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_music, activity.getTheme()));
            if (cursor != null) {
                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    // ALBUM_ART is part of the projection above, so its column index is found.
                    String albumArt = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));

                    if (albumArt != null) {
                        RequestManager requestManager = Glide.with(activity);
                        RequestBuilder<Bitmap> request = requestManager.asBitmap();
                        // cross-fade transition for the loaded bitmap
                        BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions();
                        // The fade runs for 300 milliseconds, the value given to the builder.
                        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).build();
                        transitionOptions.transition(new BitmapTransitionFactory(crossFadeFactory));
                        request.transition(transitionOptions);
                        // set the album art path as the model of the request
                        request.load(albumArt);
                        // The art path serves as the cache signature; nothing is written to disk
                        // and the memory cache is skipped, so each bind decodes the file again at
                        // 200 pixels square.
                        RequestBuilder<Bitmap> sizedRequest = request
                                .signature(new ObjectKey(albumArt))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .override(200);
                        sizedRequest.thumbnail(0.5F);
                        // A failed load shows the music icon, the same as the case with no art.
                        RequestBuilder<Bitmap> errorRequest = sizedRequest
                                .error(activity.getResources().getDrawable(R.drawable.ic_music, activity.getTheme()));
                        // ARGB_8888 is requested for both the bitmap and the GIF decoder before
                        // the image is centre-cropped into the icon view.
                        DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
                        errorRequest
                                .set(Downsampler.DECODE_FORMAT, decodeFormat)
                                .set(GifOptions.DECODE_FORMAT, decodeFormat)
                                .centerCrop()
                                .into(holder_m.binding.imgSongIcon);
                    } else {
                        // A null art path also leaves the music icon in place.
                        holder_m.binding.imgSongIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_music, activity.getTheme()));
                    }
                }
            }

            // The cursor is closed whether or not a row was found; any failure while closing is
            // only printed, so the row still gets its text and click handler.
            try {
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The name and size come straight from the item, with FileUtils.formatSize turning
            // fileSize into display text.
            holder_m.binding.tvSongName.setText(items.get(position).fileName);
            holder_m.binding.tvSongSize.setText(FileUtils.formatSize(items.get(position).fileSize));

            // A tap flips the item's flag before the listener sees the item, then only this row is
            // rebound.
            holder_m.binding.musicItemHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).selected) {
                        items.get(position).selected = false;
                    } else {
                        items.get(position).selected = true;
                    }

                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }

                    notifyItemChanged(position);
                }
            });
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).binding.tvDateOfImg2.setText(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only HOLDER_MUSIC builds an audio row. Each required view is looked up in turn and
        // missingId follows along, so a layout without tv_song_name throws with tv_song_name's
        // resource name.
        if (viewType == HOLDER_MUSIC) {
            View view = activity.getLayoutInflater().inflate(R.layout.view_music_item, parent, false);
            int missingId = R.id.img_check;
            ImageView imgCheck = view.findViewById(R.id.img_check);
            if (imgCheck != null) {
                missingId = R.id.img_song_icon;
                ImageView imgSongIcon = view.findViewById(R.id.img_song_icon);
                if (imgSongIcon != null) {
                    missingId = R.id.music_item_holder;
                    LinearLayout musicItemHolder = view.findViewById(R.id.music_item_holder);
                    if (musicItemHolder != null) {
                        missingId = R.id.tv_song_name;
                        TextView tvSongName = view.findViewById(R.id.tv_song_name);
                        if (tvSongName != null) {
                            missingId = R.id.tv_song_size;
                            TextView tvSongSize = view.findViewById(R.id.tv_song_size);
                            if (tvSongSize != null) {
                                // The inflated root must be a LinearLayout; otherwise the cast
                                // throws ClassCastException.
                                LinearLayout rootLayout = (LinearLayout) view;
                                ViewMusicItemBinding binding = new ViewMusicItemBinding(rootLayout, imgCheck,
                                        imgSongIcon, musicItemHolder, tvSongName, tvSongSize);
                                return new MusicViewHolder(binding);
                            }
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Every other view type gets a date holder.
        return new DateViewHolder(ViewDateItemBinding.inflate(activity.getLayoutInflater(), parent, false));
    }
}
