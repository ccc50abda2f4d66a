/*
 * Gson target for a response object in which each JSON section key, such as "eh", "phrs",
 * "web_trans" or "etymology", is bound to its own nested model by @SerializedName, so one parse
 * builds the whole tree. Sections missing from the JSON stay null, so readers must null-check each
 * getter before walking deeper. The setters only replace a field; nothing links the sections or
 * checks them against each other.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class ConciseModel {
    @SerializedName("eh")
    private ConciseEhModel conciseEh;

    @SerializedName("phrs")
    private PhrasesModel phrases;

    /**
     * The Java field name differs from the JSON key, so renaming the field is harmless but
     * changing the annotation string stops the section from binding.
     */
    @SerializedName("web_trans")
    private WebDefitionModel webDefition;

    @SerializedName("wikipedia_digest")
    private WikipediaModel wikipedia;

    @SerializedName("etymology")
    private EtymologyModel etymology;

    @SerializedName("inflection")
    private InflectionModel inflectionModel;

    @SerializedName("exam_type")
    private ExamTypeModel examTypeModel;

    /**
     * "blng_sents_part" feeds BilingualSentencesModel, whose actual list sits one level deeper
     * under "sentence-pair".
     */
    @SerializedName("blng_sents_part")
    private BilingualSentencesModel bilingualSentencesModel;

    /**
     * "auth_sents_part" is read as SampleSentencesModel, which in turn holds SentConciseModel
     * items under "sent".
     */
    @SerializedName("auth_sents_part")
    private SampleSentencesModel sampleSentencesModel;

    public ConciseEhModel getConciseEh() {
        return conciseEh;
    }

    public void setConciseEh(ConciseEhModel conciseEh) {
        this.conciseEh = conciseEh;
    }

    public PhrasesModel getPhrases() {
        return phrases;
    }

    public void setPhrases(PhrasesModel phrases) {
        this.phrases = phrases;
    }

    public WebDefitionModel getWebDefition() {
        return webDefition;
    }

    public void setWebDefition(WebDefitionModel webDefition) {
        this.webDefition = webDefition;
    }

    public WikipediaModel getWikipedia() {
        return wikipedia;
    }

    public void setWikipedia(WikipediaModel wikipedia) {
        this.wikipedia = wikipedia;
    }

    public EtymologyModel getEtymology() {
        return etymology;
    }

    public void setEtymology(EtymologyModel etymology) {
        this.etymology = etymology;
    }

    public InflectionModel getInflectionModel() {
        return inflectionModel;
    }

    public void setInflectionModel(InflectionModel inflectionModel) {
        this.inflectionModel = inflectionModel;
    }

    public ExamTypeModel getExamTypeModel() {
        return examTypeModel;
    }

    public void setExamTypeModel(ExamTypeModel examTypeModel) {
        this.examTypeModel = examTypeModel;
    }

    public BilingualSentencesModel getBilingualSentencesModel() {
        return bilingualSentencesModel;
    }

    public void setBilingualSentencesModel(BilingualSentencesModel bilingualSentencesModel) {
        this.bilingualSentencesModel = bilingualSentencesModel;
    }

    public SampleSentencesModel getSampleSentencesModel() {
        return sampleSentencesModel;
    }

    public void setSampleSentencesModel(SampleSentencesModel sampleSentencesModel) {
        this.sampleSentencesModel = sampleSentencesModel;
    }
}
