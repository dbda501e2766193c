/*
 * Holds the name, description and thumbnail views of a home card, looked up once when the holder
 * is created; an id missing from the layout leaves its field null.
 */
package com.free.musicz.download.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.R;

/** Card of item_music_home. */
public class MusicHomeHolder extends RecyclerView.ViewHolder {
    public TextView tvName, tvDesc;
    public ImageView ivThumb;

    public MusicHomeHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvName);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }
}
