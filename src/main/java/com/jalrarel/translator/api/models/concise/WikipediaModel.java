/*
 * Gson target joining a "summarys" list of SummaryWikisModel items with one "source" object parsed
 * as SourceModel.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WikipediaModel {
    /**
     * The JSON key is spelled "summarys"; changing the annotation string stops the list from
     * binding and leaves it null.
     */
    @SerializedName("summarys")
    private List<SummaryWikisModel> summaryWikisModel;

    @SerializedName("source")
    private SourceModel sourceModel;

    public List<SummaryWikisModel> getSummaryWikisModel() {
        return summaryWikisModel;
    }

    public void setSummaryWikisModel(List<SummaryWikisModel> summaryWikisModel) {
        this.summaryWikisModel = summaryWikisModel;
    }

    public SourceModel getSourceModel() {
        return sourceModel;
    }

    public void setSourceModel(SourceModel sourceModel) {
        this.sourceModel = sourceModel;
    }
}
