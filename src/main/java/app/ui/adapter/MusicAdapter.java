/*
 * Binds a list of Music items to RecyclerView rows showing name, description and a rounded Glide
 * thumbnail. Two public fields shape each row: editMode 1 shows a remove button, and
 * selectedPosition colours one row's name red. Row clicks and remove clicks are forwarded to
 * listener. Both handlers call listener directly, so it must be set before a row is tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.free.musicz.download.R;
import com.free.musicz.download.adapter.holder.MusicHolder;
import com.free.musicz.download.model.Music;

import app.util.AppUtils;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter {

    public OnMusicActionListener listener;
    public Context context;
    public ArrayList<Music> musics;
    /**
     * Only the value 1 turns edit mode on; any other value hides the remove button.
     */
    public int editMode = 0;
    /**
     * -1 matches no position, so no row is highlighted until it is set. Changing this field does
     * not redraw rows by itself; the caller has to notify the adapter.
     */
    public int selectedPosition = -1;
    public AppUtils appUtils;

    public MusicAdapter(Context context, ArrayList<Music> musics) {
        this.context = context;
        this.musics = musics;
        this.appUtils = new AppUtils();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MusicHolder holder_ = (MusicHolder) holder;
        final Music music = musics.get(position);

        holder_.tvName.setText(music.getName());
        holder_.tvDesc.setText(music.getDesc());

        // Edit mode shows the remove button
        if (editMode == 1) {
            holder_.rlClose.setVisibility(View.VISIBLE);
            // The click hands over the Music object bound to this row, not its position.
            holder_.rlClose.setOnClickListener(view -> listener.onMusicRemove(music));
        } else {
            holder_.rlClose.setVisibility(View.GONE);
        }

        // Both branches set the selected flag and the colour, because a recycled holder keeps the
        // previous row's appearance.
        if (position == selectedPosition) {
            holder_.tvName.setSelected(true);
            holder_.tvName.setTextColor(ContextCompat.getColor(context, R.color.red_500));
        } else {
            holder_.tvName.setSelected(false);
            holder_.tvName.setTextColor(ContextCompat.getColor(context, R.color.grey_50));
        }

        // Passes the whole list together with the position captured when this row was bound.
        holder_.itemView.setOnClickListener(v -> listener.onMusicClick(musics, position));

        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(music.getThumb());
        drawableTypeRequest.thumbnail(0.5f);
        // The corner radius is 10 dp, converted to pixels by AppUtils for this context.
        drawableTypeRequest.apply(new RequestOptions().transform(new RoundedCorners(appUtils.dpToPx(context, 10.0F)))).into(holder_.ivThumb);
    }

    /**
     * 为每一个item的视图创建一个ViewHolder
     *
     * @param viewGroup item的视图的父组件，一般为RecyclerView自身
     * @param viewType  与getItemViewType(int)的返回值对应
     * @return 一个ViewHolder实例，放到上面onBindViewHolder(@NonNull final ViewHolder holder, final int position)方法中
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MusicHolder holder = new MusicHolder(LayoutInflater.from(context).inflate(R.layout.item_music, viewGroup, false));
        return holder;
    }

    /**
     * 返回列表中item的个数
     *
     * @return 列表中item的个数
     */
    @Override
    public int getItemCount() {
        return musics.size();
    }

    /**
     * Receives item clicks and remove-button clicks.
     */
    public interface OnMusicActionListener {
        void onMusicClick(ArrayList<Music> musics, int position);
        void onMusicRemove(Music music);
    }
}
