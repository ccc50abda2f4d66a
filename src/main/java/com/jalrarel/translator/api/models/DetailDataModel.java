/*
 * Gson target that reads the JSON key ee into a WordNet model and collins into a Collins model.
 */
package com.jalrarel.translator.api.models;

import com.google.gson.annotations.SerializedName;
import com.jalrarel.translator.api.models.collins.CollinsModel;
import com.jalrarel.translator.api.models.wordnet.WordNetModel;

public class DetailDataModel {

    @SerializedName("ee")
    private WordNetModel wordNetModel;
    @SerializedName("collins")
    private CollinsModel collinsModel;

}
