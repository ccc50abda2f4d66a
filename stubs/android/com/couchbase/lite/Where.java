// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Where: the WHERE part of a query.
// Own code, written from the app's callers.
package com.couchbase.lite;

public class Where extends AbstractQuery {

    Where(AbstractQuery query, Expression expression) {
        super(query);
        this.where = expression;
    }

    public OrderBy orderBy(Ordering... orderings) {
        return new OrderBy(this, orderings);
    }
}
