/*
 * Gson target pairing a "pos" string with its "etymology" string; each is null when absent.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class EtymologiesModel {
    @SerializedName("pos")
    private String pos;
    @SerializedName("etymology")
    private String etymology;

    public String getPos() {
        return pos;
    }

    public String getEtymology() {
        return etymology;
    }
}
