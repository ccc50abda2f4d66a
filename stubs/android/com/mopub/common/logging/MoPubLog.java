/*
 * Stand-in for MoPub (5.x) MoPubLog: only the log level type. No ad is ever shown.
 */
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel {
        NONE
    }
}
