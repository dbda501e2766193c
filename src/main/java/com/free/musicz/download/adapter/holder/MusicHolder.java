/*
 * Holds the name, description, close-button and thumbnail views of one music row, looked up by id
 * once when the holder is built; an id missing from the layout leaves its field null.
 */
package com.free.musicz.download.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.R;

/** Row of item_music. */
public class MusicHolder extends RecyclerView.ViewHolder {
    public TextView tvName, tvDesc;
    public RelativeLayout rlClose;
    public ImageView ivThumb;

    public MusicHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvName);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        rlClose = itemView.findViewById(R.id.rlClose);
        ivThumb = itemView.findViewById(R.id.ivThumb);
    }
}
