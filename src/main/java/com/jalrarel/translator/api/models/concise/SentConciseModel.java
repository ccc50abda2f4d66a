/*
 * Gson target for a sentence entry with "foreign", "source" and "speech" strings; nothing but Gson
 * sets them, so absent keys read null.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class SentConciseModel {
    @SerializedName("foreign")
    private String foreign;
    @SerializedName("source")
    private String source;
    @SerializedName("speech")
    private String speech;

    public String getForeign() {
        return foreign;
    }

    public String getSource() {
        return source;
    }

    public String getSpeech() {
        return speech;
    }
}
