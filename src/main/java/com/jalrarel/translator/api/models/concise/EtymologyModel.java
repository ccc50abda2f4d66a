/*
 * Gson target pairing a "word" string with its "etymologies", which the JSON gives as an array of
 * arrays.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EtymologyModel {
    @SerializedName("word")
    private String word;

    /**
     * The outer list holds groups and each inner list its EtymologiesModel entries: [[a,b],[c]]
     * yields two inner lists, sized two and one.
     */
    @SerializedName("etymologies")
    private List<List<EtymologiesModel>> etymologiesModel;

    public List<List<EtymologiesModel>> getEtymologiesModel() {
        return etymologiesModel;
    }

    public void setEtymologiesModel(List<List<EtymologiesModel>> etymologiesModel) {
        this.etymologiesModel = etymologiesModel;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
