// Stand-in for Couchbase Lite 2.x com.couchbase.lite.DatabaseChange: the (empty) change handed to
// DatabaseChangeListener. Own code, written from the app's callers.
package com.couchbase.lite;

public class DatabaseChange {

    DatabaseChange() {
    }
}
