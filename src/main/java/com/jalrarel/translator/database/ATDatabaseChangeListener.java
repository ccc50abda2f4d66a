/*
 * Turns every Couchbase Lite database change into an app-local broadcast with action
 * NOTIFY_DATABASE_DID_CHANGE and no extras, so receivers learn only that something changed, not
 * which documents. DBManager.initialize registers it.
 */
package com.jalrarel.translator.database;

import static com.jalrarel.translator.common.ExtraConstants.NOTIFY_DATABASE_DID_CHANGE;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.couchbase.lite.DatabaseChange;
import com.couchbase.lite.DatabaseChangeListener;
import com.jalrarel.translator.application.ATApplication;

public class ATDatabaseChangeListener implements DatabaseChangeListener {

    @Override
    public void changed(DatabaseChange change) {
        Intent intent = new Intent(NOTIFY_DATABASE_DID_CHANGE);
        // Needs ATApplication.application to be set before any change arrives.
        LocalBroadcastManager.getInstance(ATApplication.application.getApplicationContext()).sendBroadcast(intent);
    }
}
