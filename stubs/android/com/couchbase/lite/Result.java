// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Result: one row of a query, its columns in the
// order selected. Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.List;

public class Result {

    private final List<Object> values;

    Result(List<Object> values) {
        this.values = values;
    }

    public String getString(int index) {
        Object value = values.get(index);
        return value instanceof String ? (String) value : null;
    }
}
