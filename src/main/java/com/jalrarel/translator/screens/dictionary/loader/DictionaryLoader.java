/*
 * Holds one shared DictionaryModel behind a lazily created singleton. The model sits in a static
 * field, so every instance and caller sees the same value until setDictionaryModel replaces it.
 */
package com.jalrarel.translator.screens.dictionary.loader;

import com.jalrarel.translator.api.models.DictionaryModel;

public class DictionaryLoader {
    private static DictionaryLoader mInstance = null;
    private static DictionaryModel mDictionaryModel = null;

    public static DictionaryLoader getInstance() {
        if (mInstance == null) {
            mInstance = new DictionaryLoader();
        }
        return mInstance;
    }

    public DictionaryModel getDictionaryModel() {
        return mDictionaryModel;
    }

    public void setDictionaryModel(DictionaryModel model) {
        mDictionaryModel = model;
    }
}
