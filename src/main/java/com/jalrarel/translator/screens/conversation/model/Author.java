/*
 * A chat user model for the chatkit library. It holds a fixed id, name and avatar, plus the
 * language that person speaks.
 */
package com.jalrarel.translator.screens.conversation.model;

import com.stfalcon.chatkit.commons.models.IUser;

public class Author implements IUser {

    private String id;
    private String name;
    private String avatar;
    /**
     * Extra to IUser. Read through getLanguage by code that knows it has an Author.
     */
    private String language;

    public Author(String id, String name, String avatar, String language) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.language = language;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getLanguage() {
        return language;
    }
}
