/*
 * Binds a list of Music items to home-screen rows with name, description and a Glide-loaded
 * thumbnail. A tapped row hands its Music object to listener. The listener is a public field with
 * no setter, and the click handler calls it directly, so it must be assigned before any row is
 * tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.free.musicz.download.R;
import com.free.musicz.download.adapter.holder.MusicHomeHolder;
import com.free.musicz.download.model.Music;

import java.util.List;

public class MusicHomeAdapter extends RecyclerView.Adapter {

    public OnMusicClickListener listener;
    public Context context;
    public List<Music> musics;

    /**
     * The list is kept by reference, so later changes to it appear only after the adapter is
     * notified.
     */
    public MusicHomeAdapter(Context context, List<Music> musics) {
        this.context = context;
        this.musics = musics;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MusicHomeHolder holder_ = (MusicHomeHolder) holder;
        final Music music = musics.get(position);

        holder_.tvName.setText(music.getName());
        holder_.tvDesc.setText(music.getDesc());

        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(music.getThumb());
        drawableTypeRequest.thumbnail(0.5f);
        drawableTypeRequest.into(holder_.ivThumb);

        // Captures the Music item itself rather than the position, so the callback gets exactly
        // the item this row was bound to.
        holder_.itemView.setOnClickListener(v -> listener.onMusicClick(music));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        MusicHomeHolder holder = new MusicHomeHolder(
                LayoutInflater.from(context).inflate(R.layout.item_music_home, container, false)
        );
        return holder;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return musics.size();
    }

    public interface OnMusicClickListener {
        void onMusicClick(Music music);
    }
}
