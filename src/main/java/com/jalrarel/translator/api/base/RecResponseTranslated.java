/*
 * Callback delivering a translation record as a database TranslateModel, with error code and
 * message.
 */
package com.jalrarel.translator.api.base;

import com.jalrarel.translator.database.TranslateModel;

public interface RecResponseTranslated {

    void onResult(TranslateModel translateModel, String errorCode, String errorMessage);

}
