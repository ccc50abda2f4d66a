/*
 * Stand-in for ChatKit's MessagesListAdapter: a RecyclerView adapter of chat messages.
 * items holds the rows, index 0 the newest; a date header (a Date row) goes above the first
 * message of each day. Messages whose user id is senderId are outgoing, all others incoming.
 */
package com.stfalcon.chatkit.messages;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    protected List<Wrapper> items = new ArrayList<>();

    private String senderId;
    private MessageHolders holders;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * In this stub the imageLoader argument is ignored, so no avatar or image is ever loaded,
     * unlike ChatKit, which keeps it and hands it to its holders.
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType, dateHeadersFormatter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Object item = items.get(position).item;
        if (item instanceof IMessage) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMessageClickListener != null) onMessageClickListener.onMessageClick((MESSAGE) item);
                }
            });
        }
        holder.onBind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        int inserted = 1;
        if (!isSameDayAsNewest(message.getCreatedAt())) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
            inserted++;
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, inserted);
        if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    public boolean update(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && ((IMessage) item).getId().equals(message.getId())) {
                items.set(i, new Wrapper<>(message));
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private boolean isSameDayAsNewest(Date date) {
        if (items.isEmpty() || !(items.get(0).item instanceof IMessage)) return false;
        Date newest = ((IMessage) items.get(0).item).getCreatedAt();
        if (date == null || newest == null) return false;
        Calendar first = Calendar.getInstance();
        first.setTime(date);
        Calendar second = Calendar.getInstance();
        second.setTime(newest);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * One row of the list: a message, or the Date of a date header.
     */
    public static class Wrapper<DATA> {
        public DATA item;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }
}
