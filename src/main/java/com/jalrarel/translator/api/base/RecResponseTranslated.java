package com.jalrarel.translator.api.base;

import com.jalrarel.translator.database.TranslateModel;

public interface RecResponseTranslated {

    void onResult(TranslateModel translateModel, String original_word, String error);

}
