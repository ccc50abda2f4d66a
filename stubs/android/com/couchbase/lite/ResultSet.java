// Stand-in for Couchbase Lite 2.x com.couchbase.lite.ResultSet: the rows of an executed query,
// read one by one with next() (null at the end). Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.Iterator;
import java.util.List;

public class ResultSet {

    private final Iterator<Result> iterator;

    ResultSet(List<Result> results) {
        this.iterator = results.iterator();
    }

    public Result next() {
        return iterator.hasNext() ? iterator.next() : null;
    }
}
