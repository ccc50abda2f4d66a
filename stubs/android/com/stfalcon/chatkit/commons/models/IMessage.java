/*
 * Stand-in for ChatKit's IMessage: a chat message as MessagesListAdapter shows it
 * (implemented by the app's screens.conversation.model.Message).
 */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
