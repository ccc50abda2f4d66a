/*
 * Gson target reading the "web-translation" array into WebRranslationModel entries; the hyphenated
 * key needs the annotation because it cannot be a Java field name.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebDefitionModel {

    @SerializedName("web-translation")
    private List<WebRranslationModel> webRranslationModel;

    public List<WebRranslationModel> getWebRranslationModel() {
        return webRranslationModel;
    }

    public void setWebRranslationModel(List<WebRranslationModel> webRranslationModel) {
        this.webRranslationModel = webRranslationModel;
    }
}
