/*
 * Models a folder document made of a name, an optional icon path, a creation date and a type. The
 * type is FOLDER for user folders, or the string passed in for special ones such as DBManager's
 * favourite and history folders. Files point to a folder only through its document id.
 */
package com.jalrarel.translator.database;

import com.couchbase.lite.Document;

import java.util.Date;
import java.util.HashMap;

public class FolderModel {

    public String name;
    public String iconPath;
    private String type;
    private String id;
    private Date createdDate;

    public FolderModel(String name) {
        this(null, name, null, new Date(), null);
    }

    FolderModel(Document doc) {
        this(doc.getId(),
                doc.getString("name"),
                doc.getString("iconPath"),
                doc.getDate("createdDate"),
                doc.getString("type"));
    }

    FolderModel(String id, String name, String iconPath, Date createdDate, String type) {
        this.id = id;
        this.name = name;
        this.iconPath = iconPath;
        this.createdDate = createdDate;
        // A null type, as from the public constructor or createNewFolder, means a plain FOLDER.
        if (type == null) this.type = FolderModel.TYPE();
        else this.type = type;
    }

    public String getID() {
        return id;
    }

    void setID(String id) {
        this.id = id;
    }

    HashMap<String, Object> getAllProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put ("type", this.type);
        properties.put ("name", this.name);
        // Left out when null; reading back a missing key also gives null, so the round trip is the
        // same.
        if (this.iconPath != null) properties.put ("iconPath", this.iconPath);
        properties.put ("createdDate", this.createdDate);
        return properties;
    }

    public static String TYPE() {
        return "FOLDER";
    }
}
