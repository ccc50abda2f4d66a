/*
 * Gson target holding one "headword" string; null if the JSON lacks it.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class PhrasesDetailModel {
    @SerializedName("headword")
    private String headword;

    public String getHeadword() {
        return headword;
    }
}
