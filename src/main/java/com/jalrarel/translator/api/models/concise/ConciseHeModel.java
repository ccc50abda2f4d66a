/*
 * Gson target holding the JSON "trans" array as ConciseHeTransModel items; the getter hands back
 * the stored list itself, so edits by a caller change this model.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConciseHeModel {
    @SerializedName("trans")
    private List<ConciseHeTransModel> trans;

    public List<ConciseHeTransModel> getTrans() {
        return trans;
    }

    public void setTrans(List<ConciseHeTransModel> trans) {
        this.trans = trans;
    }
}
