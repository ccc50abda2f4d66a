/*
 * One translated sense: Gson reads pos_entry into a PosEntryModel, tran as the translation text
 * and exam_sents into example sentences.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

public class CollinsTranEntryModel {
    @SerializedName("pos_entry")
    private PosEntryModel pos_entry;

    @SerializedName("tran")
    private String tran;
    @SerializedName("exam_sents")
    private ExamSentsModel examSents;


    /**
     * The getter is named getPosEntryModel while the setter keeps the field's name as
     * setPos_entry; both act on pos_entry.
     */
    public PosEntryModel getPosEntryModel() {
        return pos_entry;
    }

    public void setPos_entry(PosEntryModel pos_entry) {
        this.pos_entry = pos_entry;
    }

    public ExamSentsModel getExamSents() {
        return examSents;
    }

    public void setExamSents(ExamSentsModel examSents) {
        this.examSents = examSents;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }
}
