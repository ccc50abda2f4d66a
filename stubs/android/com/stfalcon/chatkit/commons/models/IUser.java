/*
 * Stand-in for ChatKit's IUser: the author of a message (implemented by the app's
 * screens.conversation.model.Author). Its id tells outgoing messages from incoming ones.
 */
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
