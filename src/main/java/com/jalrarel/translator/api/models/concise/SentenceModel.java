/*
 * Gson target binding a "sent" array to a list of SentConciseModel items; the getter returns the
 * stored list itself, so caller edits change the model.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SentenceModel {
    @SerializedName("sent")
    private List<SentConciseModel> sentConciseModelList;

    public List<SentConciseModel> getSentConciseModelList() {
        return sentConciseModelList;
    }

    public void setSentConciseModelList(List<SentConciseModel> sentConciseModelList) {
        this.sentConciseModelList = sentConciseModelList;
    }
}
