/*
 * Shared constants for language selection: side identifiers, 0 for origin and 1 for destination,
 * plus intent extra and broadcast keys.
 */
package com.jalrarel.translator.screens.language.constant;

public class LanguageSelectConstant {

    // ********** Constants **********
    public static final int ORIGIN_LANGUAGE = 0;
    public static final int DESTINATION_LANGUAGE = 1;
    public static final String EXTRA = "EXTRA";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String LANGUAGE_BROADCAST = "LANGUAGE_BROADCAST";
}
