// Stand-in for Couchbase Lite 2.x com.couchbase.lite.MutableDictionary: a nested map built from a Map.
// Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.Map;

public class MutableDictionary extends Dictionary {

    public MutableDictionary(Map<String, Object> data) {
        super(Values.map(data));
    }
}
