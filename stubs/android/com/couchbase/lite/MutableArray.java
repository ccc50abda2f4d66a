// Stand-in for Couchbase Lite 2.x com.couchbase.lite.MutableArray: a nested list being built.
// Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.ArrayList;

public class MutableArray extends Array {

    public MutableArray() {
        super(new ArrayList<Object>());
    }

    public MutableArray addDictionary(Dictionary value) {
        data.add(value.data);
        return this;
    }
}
