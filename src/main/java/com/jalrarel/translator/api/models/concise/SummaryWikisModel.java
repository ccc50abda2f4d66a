/*
 * Gson target for a "key" string and a "summary" string; both stay null when missing.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class SummaryWikisModel {
    @SerializedName("key")
    private String key;
    @SerializedName("summary")
    private String summary;

    public String getKey() {
        return key;
    }

    public String getSummary() {
        return summary;
    }
}
