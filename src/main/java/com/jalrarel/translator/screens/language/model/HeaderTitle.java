/*
 * A section header row for the language list. Its MultiItem type lets the adapter tell it apart
 * from Language rows.
 */
package com.jalrarel.translator.screens.language.model;

import com.jalrarel.translator.screens.language.adapter.MultiItem;

public class HeaderTitle implements MultiItem {
    private String title;

    public HeaderTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }
}
