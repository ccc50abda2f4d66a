/*
 * Gson target whose JSON "word" object is parsed into TrsWordNet, left null when the key is
 * absent.
 */
package com.jalrarel.translator.api.models.wordnet;

import com.google.gson.annotations.SerializedName;

public class WordNetModel {
    @SerializedName("word")
    private TrsWordNet trsWordNet;

    public TrsWordNet getTrsWordNet() {
        return trsWordNet;
    }

    public void setTrsWordNet(TrsWordNet trsWordNet) {
        this.trsWordNet = trsWordNet;
    }
}
