package com.jalrarel.translator.api.models.collins;

public class WordFormsModel {
    // "wordforms" of a Collins basic entry; the app reads none of its fields.
}
