/*
 * Gson target holding the part-of-speech string from a "pos" field.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

public class PosEntryModel {
    @SerializedName("pos")
    private String pos;

    public String getPos() {
        return pos;
    }
}
