// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Select: the SELECT part of a query.
// Own code, written from the app's callers.
package com.couchbase.lite;

public class Select extends AbstractQuery {

    Select(SelectResult[] selects) {
        super(null);
        this.selects = selects;
    }

    public From from(DataSource dataSource) {
        return new From(this, dataSource);
    }
}
