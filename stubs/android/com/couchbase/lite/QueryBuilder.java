// Stand-in for Couchbase Lite 2.x com.couchbase.lite.QueryBuilder: start of the query chain
// select(...).from(...).where(...).orderBy(...).execute(). Own code, written from the app's callers.
package com.couchbase.lite;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    public static Select select(SelectResult... results) {
        return new Select(results);
    }
}
