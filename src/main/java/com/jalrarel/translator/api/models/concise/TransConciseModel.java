/*
 * Gson target for "value" and "url" strings plus a nested "summary" object that Gson builds into a
 * SummaryModel; the Java name summaryModel differs from that key.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class TransConciseModel {
    @SerializedName("value")
    private String value;
    @SerializedName("url")
    private String url;
    @SerializedName("summary")
    private SummaryModel summaryModel;

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public SummaryModel getSummaryModel() {
        return summaryModel;
    }
}
