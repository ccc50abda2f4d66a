/*
 * Gson target for a "line" list of strings; null when the key is missing.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryModel {
    @SerializedName("line")
    private List<String> line;

    public List<String> getLine() {
        return line;
    }
}
