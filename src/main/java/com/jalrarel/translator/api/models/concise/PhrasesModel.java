/*
 * Gson target for the inner "phrs" array; ConciseModel also maps "phrs" to this class, so the JSON
 * nests the key twice, as {"phrs":{"phrs":[...]}}.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhrasesModel {
    @SerializedName("phrs")
    private List<PhrasesDetailModel> phrasesDetailModel;

    public List<PhrasesDetailModel> getPhrasesDetailModel() {
        return phrasesDetailModel;
    }

    public void setPhrasesDetailModel(List<PhrasesDetailModel> phrasesDetailModel) {
        this.phrasesDetailModel = phrasesDetailModel;
    }
}
