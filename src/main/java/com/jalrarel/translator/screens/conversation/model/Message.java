/*
 * A chat message model for the chatkit library. It carries the text with its language, an optional
 * pretext, the Author and the time. A mutable active flag is the only field that can change after
 * construction.
 */
package com.jalrarel.translator.screens.conversation.model;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

public class Message implements IMessage {

    private String id;
    private String pretext;
    private String text;
    private String textLang;
    private Author user;
    private Date createdAt;
    /**
     * Starts false and changes only through setActive.
     */
    private boolean active;

    public Message(String id, String pretext, String text, String textLang, Author user, Date createdAt) {
        this.id = id;
        this.pretext = pretext;
        this.text = text;
        this.textLang = textLang;
        this.user = user;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Narrows the IUser return type to Author, so callers get getLanguage without a cast.
     */
    @Override
    public Author getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public String getPretext() {
        return pretext;
    }

    public String getTextLang() {
        return textLang;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
