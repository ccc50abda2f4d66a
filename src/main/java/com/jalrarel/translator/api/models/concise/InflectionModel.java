/*
 * Gson target that reads the JSON "inflections" array into a list of inflectionsDetailModel items;
 * the lower-case type name must match the class exactly, since Java names are case-sensitive.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InflectionModel {
    @SerializedName("inflections")
    private List<inflectionsDetailModel> inflectionsDetailModels;

    public List<inflectionsDetailModel> getInflectionsDetailModels() {
        return inflectionsDetailModels;
    }

    public void setInflectionsDetailModels(List<inflectionsDetailModel> inflectionsDetailModels) {
        this.inflectionsDetailModels = inflectionsDetailModels;
    }
}
