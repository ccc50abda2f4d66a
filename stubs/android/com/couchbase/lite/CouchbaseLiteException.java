// Stand-in for Couchbase Lite 2.x com.couchbase.lite.CouchbaseLiteException: the checked exception
// of the store's calls (here: a file that cannot be read or written). Own code, written from the app's callers.
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {

    CouchbaseLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
