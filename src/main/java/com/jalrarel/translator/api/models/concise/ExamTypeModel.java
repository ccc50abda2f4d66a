/*
 * Gson target for a "types" string list; null, not empty, when the key is missing.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamTypeModel {
    @SerializedName("types")
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }
}
