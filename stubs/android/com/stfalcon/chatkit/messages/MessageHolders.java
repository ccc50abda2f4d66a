/*
 * Stand-in for ChatKit's MessageHolders: which holder class and layout show incoming and
 * outgoing text messages, the holders themselves, and the date-header holder.
 * The message layouts are the app's, holding the ids bubble, messageText and messageTime.
 */
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.Date;

public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 0;
    static final int VIEW_TYPE_INCOMING_TEXT = 1;
    static final int VIEW_TYPE_OUTCOMING_TEXT = 2;

    private Class<? extends BaseMessageViewHolder<? extends IMessage>> incomingTextHolder;
    private int incomingTextLayout;
    private Class<? extends BaseMessageViewHolder<? extends IMessage>> outcomingTextHolder;
    private int outcomingTextLayout;

    public MessageHolders() {
    }

    public MessageHolders setIncomingTextConfig(
            Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        this.incomingTextHolder = holder;
        this.incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextConfig(
            Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        this.outcomingTextHolder = holder;
        this.outcomingTextLayout = layout;
        return this;
    }

    int getViewType(Object item, String senderId) {
        if (item instanceof Date) return VIEW_TYPE_DATE_HEADER;
        // In this stub every non-Date row is cast to IMessage and treated as text, so image and
        // custom content types have no holder, unlike ChatKit, which gives image messages their
        // own view types.
        IMessage message = (IMessage) item;
        if (message.getUser() != null && senderId.equals(message.getUser().getId())) {
            return VIEW_TYPE_OUTCOMING_TEXT;
        }
        return VIEW_TYPE_INCOMING_TEXT;
    }

    ViewHolder getHolder(ViewGroup parent, int viewType, DateFormatter.Formatter dateHeadersFormatter) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            View view = inflater.inflate(R.layout.item_date_header, parent, false);
            return new DateHeaderViewHolder(view, dateHeadersFormatter);
        }
        boolean outcoming = viewType == VIEW_TYPE_OUTCOMING_TEXT;
        View view = inflater.inflate(outcoming ? outcomingTextLayout : incomingTextLayout, parent, false);
        try {
            return (outcoming ? outcomingTextHolder : incomingTextHolder)
                    .getConstructor(View.class, Object.class)
                    .newInstance(view, null);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create the message holder", e);
        }
    }

    /**
     * Shows a text message: its text in messageText and its time (HH:mm) in messageTime.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        protected TextView text;
        protected TextView time;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.messageText);
            time = (TextView) itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) text.setText(message.getText());
            if (time != null) time.setText(DateFormatter.format(message.getCreatedAt(), "HH:mm"));
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> {

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> {

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    static class DateHeaderViewHolder extends ViewHolder<Date> {
        private TextView text;
        private DateFormatter.Formatter formatter;

        DateHeaderViewHolder(View itemView, DateFormatter.Formatter formatter) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.messageText);
            this.formatter = formatter;
        }

        @Override
        public void onBind(Date date) {
            // In this stub the formatter is used without a null check, so a header bound before
            // setDateHeadersFormatter throws; ChatKit instead falls back to its default date
            // format.
            text.setText(formatter.format(date));
        }
    }
}
