// Stand-in for Couchbase Lite 2.x com.couchbase.lite.DatabaseConfiguration: the folder of the
// databases is the app's files folder. Own code, written from the app's callers.
package com.couchbase.lite;

import android.content.Context;

import java.io.File;

public class DatabaseConfiguration {

    final File directory;

    public DatabaseConfiguration(Context context) {
        this.directory = context.getFilesDir();
    }
}
