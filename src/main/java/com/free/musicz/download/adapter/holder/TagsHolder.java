/*
 * Holds the tvTag text view of one tag chip, looked up by id once at construction.
 */
package com.free.musicz.download.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.R;

/** Chip of item_tag. */
public class TagsHolder extends RecyclerView.ViewHolder {
    public TextView tvTag;

    public TagsHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tvTag);
    }
}
