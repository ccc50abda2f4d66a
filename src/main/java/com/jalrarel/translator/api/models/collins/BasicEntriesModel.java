/*
 * Gson wrapper for the basic_entries object: its basic_entry array becomes a list of
 * BasicEntryModel, left null when the key is absent.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasicEntriesModel {
    @SerializedName("basic_entry")
    private List<BasicEntryModel> basicEntryModelList;

    public List<BasicEntryModel> getBasicEntryModelList() {
        return basicEntryModelList;
    }

    public void setBasicEntryModelList(List<BasicEntryModel> basicEntryModelList) {
        this.basicEntryModelList = basicEntryModelList;
    }
}
