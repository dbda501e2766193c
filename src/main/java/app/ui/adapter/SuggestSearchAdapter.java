/*
 * Shows a list of keyword strings as rows and reports the tapped keyword to listener, which must
 * be set before the first tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.R;
import com.free.musicz.download.adapter.holder.SuggestSearchHolder;

import java.util.List;

public class SuggestSearchAdapter extends RecyclerView.Adapter {

    public OnKeywordClickListener listener;
    public Context context;
    public List<String> keywords;

    public SuggestSearchAdapter(Context context, List<String> keywords) {
        this.context = context;
        // The list is kept by reference, so callers change it in place and notify the adapter.
        this.keywords = keywords;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SuggestSearchHolder holder_ = (SuggestSearchHolder) holder;
        holder_.tvKey.setText(keywords.get(position));
        // The keyword is read from the list when the tap happens, using the position captured at
        // bind time, so it reflects the list's contents at that moment.
        holder_.itemView.setOnClickListener(v -> listener.onKeywordClick(keywords.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        SuggestSearchHolder holder = new SuggestSearchHolder(
                LayoutInflater.from(context).inflate(R.layout.item_suggest_search, container, false)
        );
        return holder;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return keywords.size();
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
