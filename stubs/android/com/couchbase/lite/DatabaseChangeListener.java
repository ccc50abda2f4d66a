// Stand-in for Couchbase Lite 2.x com.couchbase.lite.DatabaseChangeListener: called by Database
// after every save and delete. Own code, written from the app's callers.
package com.couchbase.lite;

public interface DatabaseChangeListener {

    void changed(DatabaseChange change);
}
