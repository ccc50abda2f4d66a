// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Ordering: ORDER BY an expression, ascending or
// descending. Own code, written from the app's callers.
package com.couchbase.lite;

public abstract class Ordering {

    final Expression expression;
    boolean descending;

    Ordering(Expression expression) {
        this.expression = expression;
    }

    public static SortOrder expression(Expression expression) {
        return new SortOrder(expression);
    }

    int compare(Document a, Document b) {
        int result = Values.compare(expression.evaluate(a), expression.evaluate(b));
        return descending ? -result : result;
    }

    public static class SortOrder extends Ordering {

        SortOrder(Expression expression) {
            super(expression);
        }

        public Ordering descending() {
            descending = true;
            return this;
        }
    }
}
