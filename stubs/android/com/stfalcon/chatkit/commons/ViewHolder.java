/*
 * Stand-in for ChatKit's commons ViewHolder: a RecyclerView holder that binds one item
 * (a message or a date header) of MessagesListAdapter.
 */
package com.stfalcon.chatkit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
