// Stand-in for Couchbase Lite 2.x com.couchbase.lite.DataSource: the database a query reads.
// Own code, written from the app's callers.
package com.couchbase.lite;

public class DataSource {

    final Database database;

    DataSource(Database database) {
        this.database = database;
    }

    public static DataSource database(Database database) {
        return new DataSource(database);
    }
}
