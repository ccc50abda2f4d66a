/*
 * One element of the entry array: Gson reads its tran_entry array into a list of
 * CollinsTranEntryModel, each a translated sense with its part of speech and examples.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranEntryModel {
    @SerializedName("tran_entry")
    private List<CollinsTranEntryModel> collinsTranEntryModelList;

    public List<CollinsTranEntryModel> getCollinsTranEntryModelList() {
        return collinsTranEntryModelList;
    }

    public void setCollinsTranEntryModelList(List<CollinsTranEntryModel> collinsTranEntryModelList) {
        this.collinsTranEntryModelList = collinsTranEntryModelList;
    }
}
