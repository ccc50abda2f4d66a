// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Meta: Meta.id, the document id in a query.
// Own code, written from the app's callers.
package com.couchbase.lite;

public final class Meta {

    private Meta() {
    }

    public static final Expression id = new Expression() {
        @Override
        Object evaluate(Document document) {
            return document.getId();
        }
    };
}
