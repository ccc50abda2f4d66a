/*
 * Looks up a word at the server's /dictionary path and turns the JSON answer into a
 * DictionaryModel of four sections. runAPI sends q, from and to, parses the body inside the
 * requester's callback and posts the outcome to the main thread, where requestCount decides
 * whether it is still wanted. The requester and the counter belong to the instance, so only calls
 * on the same ApiDictionnary supersede each other.
 */
package com.jalrarel.translator.api.requests;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.api.ATRequester;
import com.jalrarel.translator.api.base.DicReqRespone;
import com.jalrarel.translator.api.models.DictionaryModel;
import com.jalrarel.translator.api.models.collins.CollinsModel;
import com.jalrarel.translator.api.models.concise.ConciseHeModel;
import com.jalrarel.translator.api.models.concise.ConciseModel;
import com.jalrarel.translator.api.models.wordnet.WordNetModel;
import com.jalrarel.translator.application.ATApplication;

import java.util.HashMap;
import java.util.Map;

public class ApiDictionnary {

    private final Handler handler = new Handler(Looper.getMainLooper());
    //A new request cancels the one before it
    private final ATRequester requester = new ATRequester(ATApplication.application);
    private int requestCount;

    //Answers on the main thread: (model, null, null) on success, (null, error code, message) on failure
    public void runAPI(String word, String fromLang, String toLang, final DicReqRespone dicReqRespone) {
        // Example: three quick lookups take numbers 1, 2 and 3; when answer 1 arrives the count is
        // 3, so it is dropped with no callback at all, neither success nor failure.
        final int request = ++requestCount;
        Map<String, String> params = new HashMap<>();
        params.put("q", word);
        params.put("from", fromLang);
        params.put("to", toLang);
        String url = ATApplication.application.getString(R.string.server_url) + "/dictionary";
        requester.request(url, "GET", params, null, new ATRequester.Listener() {
            @Override
            public void onComplete(Exception error, Object response) {
                DictionaryModel model = null;
                // A transport error and a parse failure both leave the model null, so the caller
                // sees DICTIONARY_FAILED either way and the exception itself is not passed on.
                if (error == null) {
                    try {
                        model = parse((String) response);
                    } catch (Exception e) {
                        model = null;
                    }
                }
                final DictionaryModel dictionaryModel = model;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request != requestCount) {
                            return; //cancelled by a newer request
                        }
                        if (dictionaryModel == null) {
                            dicReqRespone.onResult(null, "DICTIONARY_FAILED", "No dictionary entry for this text.");
                        } else {
                            dicReqRespone.onResult(dictionaryModel, null, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * The root maps to ConciseModel while "ee", "collins" and "he" map to their own models; an
     * absent key makes root.get return null and Gson then gives a null section. A body that is not
     * a JSON object throws.
     */
    private static DictionaryModel parse(String json) {
        Gson gson = new Gson();
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        DictionaryModel dictionaryModel = new DictionaryModel();
        dictionaryModel.conciseModel = gson.fromJson(root, ConciseModel.class);
        dictionaryModel.wordNetModel = gson.fromJson(root.get("ee"), WordNetModel.class);
        dictionaryModel.collinsModel = gson.fromJson(root.get("collins"), CollinsModel.class);
        dictionaryModel.conciseHeModel = gson.fromJson(root.get("he"), ConciseHeModel.class);
        return dictionaryModel;
    }
}
