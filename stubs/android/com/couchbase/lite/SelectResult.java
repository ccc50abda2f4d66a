// Stand-in for Couchbase Lite 2.x com.couchbase.lite.SelectResult: one selected column.
// Own code, written from the app's callers.
package com.couchbase.lite;

public class SelectResult {

    final Expression expression;

    SelectResult(Expression expression) {
        this.expression = expression;
    }

    public static SelectResult expression(Expression expression) {
        return new SelectResult(expression);
    }
}
