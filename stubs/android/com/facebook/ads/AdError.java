/*
 * Stand-in for Facebook Audience Network (5.x) AdError: carries the error code of a failed load.
 * No ad is ever shown.
 */
package com.facebook.ads;

public class AdError {
    private final int mErrorCode;

    public AdError(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
