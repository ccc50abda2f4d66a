/*
 * Gson wrapper for the entries object: its entry array becomes a list of TranEntryModel groups.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntriesModel {

    @SerializedName("entry")
    private List<TranEntryModel> entryList;

    public List<TranEntryModel> getEntryList() {
        return entryList;
    }

    public void setEntryList(List<TranEntryModel> entryList) {
        this.entryList = entryList;
    }
}
