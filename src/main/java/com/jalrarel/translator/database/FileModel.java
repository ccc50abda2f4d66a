package com.jalrarel.translator.database;

import java.util.Date;
import java.util.HashMap;

/**
 * class này dùng để lưu cho các file được lưu trong translate history
 * Ở đây các file gồm có Conversation và Translate model
 */
public abstract class FileModel {

    protected String type;
    protected String id;
    protected Date createdDate;
    /**
     * Content fingerprint used to find duplicates within a folder.
     */
    protected int hashCode;
    /**
     * Document id of the folder this file belongs to.
     */
    protected String parentID;

    public String getID() {
        return id;
    }

    void setID(String docID) {
        this.id = docID;
    }

    void setParentID(String parentID) {
        this.parentID = parentID;
    }

    int getHashCode() {
        return this.hashCode;
    }

    String getParentID() {
        return this.parentID;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Subclasses build here the exact map that is stored as the document.
     */
    abstract HashMap<String, Object> getAllProperties();

    void setCreatedDate(Date date) {
        this.createdDate = date;
    }

    Date getCreatedDate() {
        return this.createdDate;
    }
}
