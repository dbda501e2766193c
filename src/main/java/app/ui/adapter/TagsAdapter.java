/*
 * Shows tags as rows and highlights the one at selectedIndex with the focus background. The
 * selection changes either from code through select or from a tap. Both paths store the index and
 * redraw every row; a tap also reports the list and position to listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.R;
import com.free.musicz.download.adapter.holder.TagsHolder;
import com.free.musicz.download.model.Tag;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Tag> tags;
    public OnTagSelectListener listener;
    /**
     * Starts at 0, so the first tag is highlighted before any selection is made.
     */
    public int selectedIndex = 0;

    public TagsAdapter(Context context, List<Tag> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void select(int position) {
        this.selectedIndex = position;
        // Redraws every row, so the old highlight is cleared and the new one drawn in one pass.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TagsHolder holder_ = (TagsHolder) holder;
        final Tag tag = tags.get(position);

        holder_.tvTag.setText(tag.getName());

        holder_.itemView.setOnClickListener(v -> {
            selectedIndex = position;
            // The index is updated and rows redrawn before the listener runs, so the listener
            // already sees the new selectedIndex.
            notifyDataSetChanged();
            listener.onTagSelected(tags, position);
        });

        // Both backgrounds are set explicitly, because a recycled holder keeps whichever
        // background it showed last.
        if (position == selectedIndex) {
            holder_.tvTag.setBackgroundResource(R.drawable.bg_tags_focus);
        } else {
            holder_.tvTag.setBackgroundResource(R.drawable.bg_tags);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        TagsHolder holder = new TagsHolder(
                LayoutInflater.from(context).inflate(R.layout.item_tag, container, false)
        );
        return holder;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public interface OnTagSelectListener {
        void onTagSelected(List<Tag> tags, int position);
    }
}
