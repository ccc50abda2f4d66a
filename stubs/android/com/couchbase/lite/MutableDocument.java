// Stand-in for Couchbase Lite 2.x com.couchbase.lite.MutableDocument: a document being written; a new
// one gets its unique id at once. Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MutableDocument extends Document {

    public MutableDocument() {
        this(UUID.randomUUID().toString(), new HashMap<String, Object>());
    }

    public MutableDocument(Map<String, Object> data) {
        this(UUID.randomUUID().toString(), Values.map(data));
    }

    MutableDocument(String id, Map<String, Object> data) {
        super(id, data);
    }

    public MutableDocument setData(Map<String, Object> data) {
        this.data = Values.map(data);
        return this;
    }

    public MutableDocument setDate(String key, Date value) {
        data.put(key, Values.value(value));
        return this;
    }
}
