/*
 * Holds one side of a translation, a language code and its text. It is stored embedded inside a
 * TranslateModel rather than as its own document, with the text kept as a blob.
 */
package com.jalrarel.translator.database;

import com.couchbase.lite.Blob;
import com.couchbase.lite.Dictionary;

import java.util.Date;
import java.util.HashMap;

public class TextModel extends FileModel {
    private String language;
    private String text;
    /**
     * Hides FileModel.createdDate. getCreatedDate below reads this field, while
     * FileModel.setCreatedDate writes the inherited one.
     */
    private Date createdDate;

    public TextModel(String language, String text, Date createdDate) {
        this(null, language, text, createdDate);
    }

    TextModel (Dictionary textDict) {
        this(null,
                textDict.getString("language"),
                new String (textDict.getBlob("text").getContent()),
                textDict.getDate("createdDate"));
    }

    TextModel(String id, String language, String text, Date createdDate) {
        this.id = id;
        this.language = language;
        this.text = text;
        // A null date becomes the current time, so a TranslateModel built from this text always
        // gets a date.
        this.createdDate = createdDate != null ? createdDate : new Date();
        this.type = "TEXT";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public String toString() {
        return getText();
    }

    @Override
    HashMap<String, Object> getAllProperties() {
        HashMap<String, Object> dict = new HashMap<>();
        dict.put("type", this.type);
        dict.put("text", new Blob("string", this.text.getBytes()));
        dict.put("language", this.language);
        dict.put("createdDate", this.createdDate);
        return dict;
    }
}
