/*
 * One example sentence, holding the eng_sent JSON string that Gson places in engsent.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

public class EngsentModel {
    @SerializedName("eng_sent")
    private String engsent;

    public String getEngsent() {
        return engsent;
    }

    public void setEngsent(String engsent) {
        this.engsent = engsent;
    }
}
