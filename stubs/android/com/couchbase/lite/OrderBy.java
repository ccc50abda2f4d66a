// Stand-in for Couchbase Lite 2.x com.couchbase.lite.OrderBy: the ORDER BY part of a query.
// Own code, written from the app's callers.
package com.couchbase.lite;

public class OrderBy extends AbstractQuery {

    OrderBy(AbstractQuery query, Ordering[] orderings) {
        super(query);
        this.orderings = orderings;
    }
}
