/*
 * Record of a "trs" list of TrItemWordNetModel groups plus "phone", "speech" and "return-phrase"
 * strings, filled by Gson or by the four-argument constructor and wrapped by WordNetModel under
 * "word".
 */
package com.jalrarel.translator.api.models.wordnet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrsWordNet {


    /**
     * Named like a list of TrWordNetModel, but each element is a TrItemWordNetModel that itself
     * holds such a list under "tr".
     */
    @SerializedName("trs")
    private List<TrItemWordNetModel> listTrWordNetModel;

    @SerializedName("phone")
    private String phone;

    @SerializedName("speech")
    private String speech;

    @SerializedName("return-phrase")
    private String returnphrase;

    /**
     * Argument order is list, phone, speech, return-phrase; swapping the three strings still
     * compiles since they share a type.
     */
    public TrsWordNet(List<TrItemWordNetModel> listTrWordNetModel, String phone, String speech, String returnphrase) {
        this.listTrWordNetModel = listTrWordNetModel;
        this.phone = phone;
        this.speech = speech;
        this.returnphrase = returnphrase;
    }

    public List<TrItemWordNetModel> getListTrWordNetModel() {
        return listTrWordNetModel;
    }

    public void setListTrWordNetModel(List<TrItemWordNetModel> listTrWordNetModel) {
        this.listTrWordNetModel = listTrWordNetModel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSpeech() {
        return speech;
    }

    public void setSpeech(String speech) {
        this.speech = speech;
    }

    public String getReturnphrase() {
        return returnphrase;
    }

    public void setReturnphrase(String returnphrase) {
        this.returnphrase = returnphrase;
    }
}
