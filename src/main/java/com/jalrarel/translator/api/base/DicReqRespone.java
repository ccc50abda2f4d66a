/*
 * Callback delivering a parsed dictionary lookup together with an error code and message.
 */
package com.jalrarel.translator.api.base;

import com.jalrarel.translator.api.models.DictionaryModel;

public interface DicReqRespone {

    void onResult(DictionaryModel dictionaryModel, String errorCode, String errorMessage);

}
