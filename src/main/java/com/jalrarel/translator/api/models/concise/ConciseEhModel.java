/*
 * Gson target for "return-phrase", "usphone" and a "trs" list of TrsConciseModel; @SerializedName
 * maps the JSON keys to the Java names, and an absent key leaves its getter null.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciseEhModel {
    @SerializedName("return-phrase")
    private String returnphrase;
    @SerializedName("usphone")
    private String usphone;
    @SerializedName("trs")
    private List<TrsConciseModel> trsConciseModel;

    public String getReturnphrase() {
        return returnphrase;
    }

    public String getUsphone() {
        return usphone;
    }

    public List<TrsConciseModel> getTrsConciseModel() {
        return trsConciseModel;
    }
}
