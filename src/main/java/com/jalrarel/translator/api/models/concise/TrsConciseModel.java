/*
 * Gson target for one "pos" and "tran" pair, as listed in ConciseEhModel's "trs" array.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class TrsConciseModel {
    @SerializedName("pos")
    private String pos;
    @SerializedName("tran")
    private String tran;

    public String getPos() {
        return pos;
    }

    public String getTran() {
        return tran;
    }
}
