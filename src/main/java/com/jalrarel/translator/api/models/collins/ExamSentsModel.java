/*
 * Holds the exam_sents object's sent array as a list of EngsentModel, one per example sentence.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamSentsModel {
    @SerializedName("sent")
    private List<EngsentModel> sent;

    public List<EngsentModel> getSent() {
        return sent;
    }

    public void setSent(List<EngsentModel> sent) {
        this.sent = sent;
    }
}
