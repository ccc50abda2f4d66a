/*
 * Extends the chatkit list adapter so callers can read back the messages it holds. The inherited
 * item list also carries non-message entries, and these are dropped.
 */
package com.jalrarel.translator.screens.conversation.Adapter;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ATMessagesListAdapter<MESSAGE extends IMessage> extends MessagesListAdapter {

    public ATMessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        super(senderId, holders, imageLoader);
    }

    /**
     * Builds a new list on every call by walking the inherited items in adapter order and
     * unwrapping each entry. An entry is kept only when its payload is a message, so an adapter
     * holding only headers, or nothing at all, yields an empty list.
     */
    public List<MESSAGE> getAllMessages() {
        List<MESSAGE> listMessages = new ArrayList<>();

        // Skip date headers, keep only the wrapped messages
        for (Object item: items) {
            if (!(((Wrapper)item).item instanceof IMessage)) continue;
            listMessages.add((MESSAGE) ((Wrapper)item).item);
        }
        return listMessages;
    }
}
