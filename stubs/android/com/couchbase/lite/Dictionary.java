// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Dictionary: a read view of a nested map.
// Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.Date;
import java.util.Map;

public class Dictionary {

    final Map<String, Object> data;

    Dictionary(Map<String, Object> data) {
        this.data = data;
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Date getDate(String key) {
        return Values.date(data.get(key));
    }

    public Blob getBlob(String key) {
        return Values.blob(data.get(key));
    }

    public Dictionary getDictionary(String key) {
        return Values.dictionary(data.get(key));
    }
}
