/*
 * One item of the basic_entry array: Gson fills headword from the headword key and reads the
 * nested wordforms object into a WordFormsModel; both stay null if absent.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

public class BasicEntryModel {
    @SerializedName("wordforms")
    private WordFormsModel wordforms;
    @SerializedName("headword")
    private String headword;

    public String getHeadword() {
        return headword;
    }

    public void setHeadword(String headword) {
        this.headword = headword;
    }

    public WordFormsModel getWordforms() {
        return wordforms;
    }

    public void setWordforms(WordFormsModel wordforms) {
        this.wordforms = wordforms;
    }
}
