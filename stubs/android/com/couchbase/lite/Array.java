// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Array: a read view of a nested list.
// Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.List;

public class Array {

    final List<Object> data;

    Array(List<Object> data) {
        this.data = data;
    }

    public int count() {
        return data.size();
    }

    public Dictionary getDictionary(int index) {
        return Values.dictionary(data.get(index));
    }
}
