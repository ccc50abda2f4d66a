/*
 * One element of the collins_entries array, read by Gson from JSON. It pairs the headword,
 * phonetic, hwas, star and super_headword strings with two nested structures: basic_entries,
 * leading to BasicEntryModel items, and entries, leading through TranEntryModel to translated
 * senses and example sentences. Getters and setters expose each field without checks, so any of
 * them may be null.
 */
package com.jalrarel.translator.api.models.collins;

import com.google.gson.annotations.SerializedName;

public class CollinsEntriesModel {
    @SerializedName("basic_entries")
    private BasicEntriesModel basicEntries;
    @SerializedName("hwas")
    private String hwas;
    @SerializedName("phonetic")
    private String phonetic;
    @SerializedName("headword")
    private String headword;
    @SerializedName("entries")
    private EntriesModel entries;
    @SerializedName("star")
    private String star;
    @SerializedName("super_headword")
    private String superheadword;

    /**
     * Sets five of the seven fields; entries and star stay null until their setters run. The class
     * has no no-argument constructor, so Gson does not call this one when deserializing, and
     * parsed objects take their values from the JSON keys instead.
     */
    public CollinsEntriesModel(BasicEntriesModel basicEntries, String hwas, String phonetic, String headword, String superheadword) {
        this.basicEntries = basicEntries;

        this.hwas = hwas;
        this.phonetic = phonetic;
        this.headword = headword;
        this.superheadword = superheadword;
    }

    public String getHwas() {
        return hwas;
    }

    public void setHwas(String hwas) {
        this.hwas = hwas;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getHeadword() {
        return headword;
    }

    public void setHeadword(String headword) {
        this.headword = headword;
    }

    public EntriesModel getEntries() {
        return entries;
    }

    public void setEntries(EntriesModel entries) {
        this.entries = entries;
    }

    public BasicEntriesModel getBasicEntries() {
        return basicEntries;
    }

    public void setBasicEntries(BasicEntriesModel basicEntries) {
        this.basicEntries = basicEntries;
    }

    public String getSuperheadword() {
        return superheadword;
    }

    public void setSuperheadword(String superheadword) {
        this.superheadword = superheadword;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
