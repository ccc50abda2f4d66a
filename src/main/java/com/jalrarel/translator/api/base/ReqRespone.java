/*
 * Callback reporting the source word, its result text and an error string.
 */
package com.jalrarel.translator.api.base;

public interface ReqRespone {

    void onResult(String original_word, String result, String error);

}
