/*
 * Gson target for a "tran" string with "exam" and "similar-words" string lists; @SerializedName
 * maps the hyphenated key and differing Java names, and absent keys give null, not empty lists.
 */
package com.jalrarel.translator.api.models.wordnet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrWordNetModel {
    @SerializedName("tran")
    private String trans;
    @SerializedName("exam")
    private List<String> examples;
    @SerializedName("similar-words")
    private List<String> similarWords;

    public String getTrans() {
        return trans;
    }

    public List<String> getExamples() {
        return examples;
    }

    public List<String> getSimilarWords() {
        return similarWords;
    }
}
