// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Document: a read view of a stored document
// (values kept as JSON-like maps and lists, see Values). Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document {

    final String id;
    Map<String, Object> data;

    Document(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public Date getDate(String key) {
        return Values.date(data.get(key));
    }

    @SuppressWarnings("unchecked")
    public Array getArray(String key) {
        Object value = data.get(key);
        return value instanceof List ? new Array((List<Object>) value) : null;
    }

    public Dictionary getDictionary(String key) {
        return Values.dictionary(data.get(key));
    }

    public MutableDocument toMutable() {
        return new MutableDocument(id, new HashMap<>(data));
    }
}
