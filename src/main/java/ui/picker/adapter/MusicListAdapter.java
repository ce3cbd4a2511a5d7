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

import com.pellavan.R;

import app.sender.databinding.ViewDateItemBinding;
import app.sender.databinding.ViewMusicItemBinding;
import app.sender.holder.DateViewHolder;
import app.sender.holder.MusicViewHolder;
import app.sender.model.MediaItem;
import app.sender.util.FileUtils;
import app.sender.util.ImageRequestBuilder;
import app.sender.util.ImageRequestManager;
import app.sender.util.ItemSelectListener;

import d.c.a.i;
import d.c.a.j;
import d.c.a.m.w.c.n;

import java.util.ArrayList;

/**
 * Lists songs with album art, name and size; unlike the other adapters the list starts null until
 * assigned.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<MediaItem> items;
    public Activity activity;
    public ItemSelectListener listener;

    public MusicListAdapter(Activity activity, ItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null-safe because items is never set in the constructor.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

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
        holder.s(true);
        if (holder instanceof MusicViewHolder) {
            MusicViewHolder holder_m = (MusicViewHolder) holder;

            if (items.get(position).selected) {
                holder_m.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_select, activity.getTheme()));
            } else {
                holder_m.binding.imgCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_unselect, activity.getTheme()));
            }

            // Queries one album row by id, which is stored in the item's thumbnail path; that runs
            // on the main thread for every bind.
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[] {
                            MediaStore.Audio.Albums._ID,
                            MediaStore.Audio.Albums.ALBUM_ART
                    },
                    MediaStore.Audio.Albums._ID+ "=?",
                    new String[] {String.valueOf(items.get(position).thumbnailPath)},
                    null);

            // With no cursor or no matching row, the icon is left as the recycled view had it.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 if the column is absent, which getString would
                    // reject, so ALBUM_ART must stay in the projection.
                    String albumArt = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));

                    // Some albums have no art on record; the music drawable is shown in that case.
                    if (albumArt != null) {
                        ImageRequestManager requestManager = d.d.f.x.a.h.y0(activity);
                        ImageRequestBuilder request = (ImageRequestBuilder) requestManager.i(Bitmap.class).F_2(i.m);
                        // cross-fade transition for the loaded bitmap
                        j transitionOptions = new d.c.a.m.w.c.g_2();
                        // Cross-fades each loaded cover over 300 ms.
                        d.c.a.q.j.c_2 crossFadeFactory = new d.c.a.q.j.c_2(300, false);
                        transitionOptions.b = new d.c.a.q.j.b_2(crossFadeFactory);
                        request.F = transitionOptions;
                        request.J = false;
                        // set the album art path as the model of the request
                        request.G = albumArt;
                        request.K = true;
                        ImageRequestBuilder sizedRequest = request
                                .V(new d.c.a.r.b_2(albumArt))
                                .R(d.c.a.m.u.k.b)
                                .W(true)
                                .T(200);
                        // Loads at half the 200 size through the thumbnail factor.
                        sizedRequest.X(0.5F);
                        ImageRequestBuilder errorRequest = sizedRequest
                                .i(activity.getResources().getDrawable(R.drawable.ic_music, activity.getTheme()));
                        d.c.a.m.b_2 decodeFormat = d.c.a.m.b_2.PREFER_ARGB_8888;
                        ((ImageRequestBuilder) errorRequest
                                .v(n.f, decodeFormat)
                                .v(d.c.a.m.w.g.i.a, decodeFormat))
                                .d()
                                .K(holder_m.binding.imgSongIcon);
                    } else {
                        holder_m.binding.imgSongIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_music, activity.getTheme()));
                    }
                }
            }

            try {
                // A null cursor throws here; the broad catch absorbs that and any close failure.
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder_m.binding.tvSongName.setText(items.get(position).fileName);
            holder_m.binding.tvSongSize.setText(FileUtils.formatSize(items.get(position).fileSize));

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

                    // Rebinds only the clicked row so its check mark updates.
                    d(position);
                }
            });
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).binding.tvDate.setText(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every other type gets a date header holder.
        if (viewType == HOLDER_MUSIC) {
            View view = activity.getLayoutInflater().inflate(R.layout.view_music_item, parent, false);
            // Records the id being looked up so the exception names the first missing view.
            int missingId = R.id.img_check;
            ImageView imgCheck = (ImageView) view.findViewById(R.id.img_check);
            if (imgCheck != null) {
                missingId = R.id.img_song_icon;
                ImageView imgSongIcon = (ImageView) view.findViewById(R.id.img_song_icon);
                if (imgSongIcon != null) {
                    missingId = R.id.music_item_holder;
                    LinearLayout musicItemHolder = (LinearLayout) view.findViewById(R.id.music_item_holder);
                    if (musicItemHolder != null) {
                        missingId = R.id.tv_song_name;
                        TextView tvSongName = (TextView) view.findViewById(R.id.tv_song_name);
                        if (tvSongName != null) {
                            missingId = R.id.tv_song_size;
                            TextView tvSongSize = (TextView) view.findViewById(R.id.tv_song_size);
                            if (tvSongSize != null) {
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
        return new DateViewHolder(ViewDateItemBinding.inflate(activity.getLayoutInflater(), parent, false));
    }
}
