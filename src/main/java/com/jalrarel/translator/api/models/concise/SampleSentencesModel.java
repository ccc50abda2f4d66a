/*
 * Gson target reading a "sent" array into SentConciseModel items; it has the same shape as
 * SentenceModel, so either class parses the same JSON.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SampleSentencesModel {
    @SerializedName("sent")
    private List<SentConciseModel> sentConciseModel;

    public List<SentConciseModel> getSentConciseModel() {
        return sentConciseModel;
    }

    public void setSentConciseModel(List<SentConciseModel> sentConciseModel) {
        this.sentConciseModel = sentConciseModel;
    }
}
