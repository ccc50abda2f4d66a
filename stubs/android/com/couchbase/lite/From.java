// Stand-in for Couchbase Lite 2.x com.couchbase.lite.From: the FROM part of a query.
// Own code, written from the app's callers.
package com.couchbase.lite;

public class From extends AbstractQuery {

    From(AbstractQuery query, DataSource dataSource) {
        super(query);
        this.from = dataSource;
    }

    public Where where(Expression expression) {
        return new Where(this, expression);
    }
}
