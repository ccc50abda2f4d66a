/*
 * Top of the Collins section: Gson reads the collins_entries array into a list of
 * CollinsEntriesModel, one per headword entry; the list is null when the key is missing.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollinsModel {

    @SerializedName("collins_entries")
    private List<CollinsEntriesModel> collinsEntriesModelList;

    public List<CollinsEntriesModel> getCollinsEntriesModelList() {
        return collinsEntriesModelList;
    }

    public void setCollinsEntriesModelList(List<CollinsEntriesModel> collinsEntriesModelList) {
        this.collinsEntriesModelList = collinsEntriesModelList;
    }
}
