package com.jalrarel.translator.screens.language.adapter;

/**
 * getType values choose the row layout and holder in LanguageSelectAdapter.
 */
public interface MultiItem {
    public static final int TYPE_ITEMS = 0;
    public static final int TYPE_HEADER = 1;

    /**
     * Get the item type
     *
     * @return type
     */
    int getType();
}
