/*
 * Gson target for one web translation entry: a key with its "key-speech" string, a "same" string
 * and a "trans" list of TransConciseModel items.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebRranslationModel {
    /**
     * The field name sameple does not match the JSON key "same"; the annotation alone links them,
     * so keep it when renaming.
     */
    @SerializedName("same")
    private String sameple;

    @SerializedName("key")
    private String key;

    @SerializedName("key-speech")
    private String keySpeech;

    /**
     * Null when the entry carries no "trans" array.
     */
    @SerializedName("trans")
    private List<TransConciseModel> transConciseModel;

    public String getSameple() {
        return sameple;
    }

    public void setSameple(String sameple) {
        this.sameple = sameple;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeySpeech() {
        return keySpeech;
    }

    public void setKeySpeech(String keySpeech) {
        this.keySpeech = keySpeech;
    }

    public List<TransConciseModel> getTransConciseModel() {
        return transConciseModel;
    }

    public void setTransConciseModel(List<TransConciseModel> transConciseModel) {
        this.transConciseModel = transConciseModel;
    }
}
