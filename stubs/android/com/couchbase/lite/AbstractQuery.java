// Stand-in for Couchbase Lite 2.x com.couchbase.lite.AbstractQuery: a query of the chain, run
// synchronously over the stored documents by execute(). Own code, written from the app's callers.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs a query by scanning every stored document in memory, then filtering, sorting and picking
 * columns in Java, unlike Couchbase Lite, which runs it through its native query engine.
 */
public abstract class AbstractQuery {

    SelectResult[] selects;
    DataSource from;
    Expression where;
    Ordering[] orderings;

    AbstractQuery(AbstractQuery query) {
        if (query == null) return;
        selects = query.selects;
        from = query.from;
        where = query.where;
        orderings = query.orderings;
    }

    public ResultSet execute() throws CouchbaseLiteException {
        List<Document> documents = new ArrayList<>();
        for (Document document : from.database.getDocuments()) {
            if (where == null || Boolean.TRUE.equals(where.evaluate(document))) documents.add(document);
        }
        if (orderings != null) {
            Collections.sort(documents, new Comparator<Document>() {
                @Override
                public int compare(Document a, Document b) {
                    for (Ordering ordering : orderings) {
                        int result = ordering.compare(a, b);
                        if (result != 0) return result;
                    }
                    return 0;
                }
            });
        }
        List<Result> results = new ArrayList<>();
        for (Document document : documents) {
            List<Object> values = new ArrayList<>();
            for (SelectResult select : selects) values.add(select.expression.evaluate(document));
            results.add(new Result(values));
        }
        return new ResultSet(results);
    }
}
