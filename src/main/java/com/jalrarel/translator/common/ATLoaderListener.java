/*
 * Callback for a finished load, passing an Error and an int result.
 */
package com.jalrarel.translator.common;

public interface ATLoaderListener {
    void onComplete(Error error, int result);
}
