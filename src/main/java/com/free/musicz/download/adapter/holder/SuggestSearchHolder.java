/*
 * Holds the single tvKey text view of a search suggestion row, found by id once when the holder is
 * created.
 */
package com.free.musicz.download.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.R;

/** Row of item_suggest_search. */
public class SuggestSearchHolder extends RecyclerView.ViewHolder {
    public TextView tvKey;

    public SuggestSearchHolder(View itemView) {
        super(itemView);
        tvKey = itemView.findViewById(R.id.tvKey);
    }
}
