// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Database: a small persistent document store.
// All documents of a database are kept in memory and written, after every save and delete, as one
// JSON file <name>.json in the configuration's folder (the app's files folder), read back on open.
// The change listeners are called on the caller's thread after every save and delete.
// Own code, written from the app's callers.
package com.couchbase.lite;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Database {

    private final File file;
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<DatabaseChangeListener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        this.file = new File(config.directory, name + ".json");
        if (!file.exists()) return;
        try {
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            JSONObject root = new JSONObject(new String(bytes, "UTF-8"));
            Iterator<String> ids = root.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                documents.put(id, (Map<String, Object>) Values.fromJson(root.get(id)));
            }
        } catch (IOException | JSONException e) {
            throw new CouchbaseLiteException("cannot read " + file, e);
        }
    }

    public Document getDocument(String id) {
        Map<String, Object> data = documents.get(id);
        return data == null ? null : new Document(id, data);
    }

    public void save(MutableDocument document) throws CouchbaseLiteException {
        documents.remove(document.getId());
        documents.put(document.getId(), new HashMap<>(document.data));
        changed();
    }

    public void delete(Document document) throws CouchbaseLiteException {
        documents.remove(document.getId());
        changed();
    }

    public void inBatch(Runnable runnable) throws CouchbaseLiteException {
        runnable.run();
    }

    public void addChangeListener(DatabaseChangeListener listener) {
        listeners.add(listener);
    }

    // Latest saved first, so that documents with equal dates are listed newest first.
    List<Document> getDocuments() {
        List<Document> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            list.add(0, new Document(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    private void changed() throws CouchbaseLiteException {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(new JSONObject(documents).toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot rename " + tmp);
        } catch (IOException e) {
            throw new CouchbaseLiteException("cannot write " + file, e);
        }
        for (DatabaseChangeListener listener : new ArrayList<>(listeners)) {
            listener.changed(new DatabaseChange());
        }
    }
}
