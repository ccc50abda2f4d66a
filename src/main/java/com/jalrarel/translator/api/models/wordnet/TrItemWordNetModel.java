/*
 * Holds one "trs" entry: a "tr" list of TrWordNetModel items and a "pos" string, filled either by
 * Gson or directly through the constructor.
 */
package com.jalrarel.translator.api.models.wordnet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrItemWordNetModel {

    /**
     * Stores both arguments as given; Gson does not call this constructor when parsing and sets
     * the fields by reflection instead.
     */
    public TrItemWordNetModel(List<TrWordNetModel> listTrWordNetModel, String pos) {
        this.listTrWordNetModel = listTrWordNetModel;
        this.pos = pos;
    }

    @SerializedName("tr")
    private List<TrWordNetModel> listTrWordNetModel;

    @SerializedName("pos")
    private String pos;

    public List<TrWordNetModel> getListTrWordNetModel() {
        return listTrWordNetModel;
    }

    public void setListTrWordNetModel(List<TrWordNetModel> listTrWordNetModel) {
        this.listTrWordNetModel = listTrWordNetModel;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
