// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Expression: top-level properties, constants,
// equalTo and and, evaluated on each document of a query. Own code, written from the app's callers.
package com.couchbase.lite;

/**
 * Evaluates expressions against one document; property reads only a top-level key, so "a.b" is one
 * literal key, unlike Couchbase Lite, where such a path reaches nested values.
 */
public abstract class Expression {

    Expression() {
    }

    abstract Object evaluate(Document document);

    public static Expression property(final String property) {
        return new Expression() {
            @Override
            Object evaluate(Document document) {
                return document.data.get(property);
            }
        };
    }

    public static Expression string(final String value) {
        return new Expression() {
            @Override
            Object evaluate(Document document) {
                return value;
            }
        };
    }

    public static Expression intValue(final int value) {
        return new Expression() {
            @Override
            Object evaluate(Document document) {
                return value;
            }
        };
    }

    public Expression equalTo(final Expression expression) {
        final Expression left = this;
        return new Expression() {
            @Override
            Object evaluate(Document document) {
                return Values.equal(left.evaluate(document), expression.evaluate(document));
            }
        };
    }

    public Expression and(final Expression expression) {
        final Expression left = this;
        return new Expression() {
            @Override
            Object evaluate(Document document) {
                return Boolean.TRUE.equals(left.evaluate(document))
                        && Boolean.TRUE.equals(expression.evaluate(document));
            }
        };
    }
}
