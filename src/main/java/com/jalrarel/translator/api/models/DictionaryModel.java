/*
 * Plain holder gathering the ConciseModel, ConciseHeModel, WordNet and Collins results of one
 * lookup in public fields, with no serialized-name mapping.
 */
package com.jalrarel.translator.api.models;

import com.jalrarel.translator.api.models.collins.CollinsModel;
import com.jalrarel.translator.api.models.concise.ConciseHeModel;
import com.jalrarel.translator.api.models.concise.ConciseModel;
import com.jalrarel.translator.api.models.wordnet.WordNetModel;

public class DictionaryModel {
    public ConciseModel conciseModel;
    public ConciseHeModel conciseHeModel;
    public WordNetModel wordNetModel;
    public CollinsModel collinsModel;


}
