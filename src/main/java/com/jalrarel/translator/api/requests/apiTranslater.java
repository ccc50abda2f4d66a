/*
 * Translates text at the server's /translate path and wraps the input and the result as a
 * TranslateModel of two TextModels. runAPI sends q, from and to, extracts the "text" field in the
 * requester's callback, then reports on the main thread. Each call builds its own requester and no
 * counter filters the answers, so overlapping calls report independently.
 */
package com.jalrarel.translator.api.requests;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.api.ATRequester;
import com.jalrarel.translator.api.base.RecResponseTranslated;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.TextModel;
import com.jalrarel.translator.database.TranslateModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class apiTranslater {

    //Answers on the main thread: (model, null, null) on success, (null, error code, message) on failure
    public void runAPI(final String text, final String fromLang, final String toLang, final RecResponseTranslated recResponseTranslated) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Map<String, String> params = new HashMap<>();
        params.put("q", text);
        params.put("from", fromLang);
        params.put("to", toLang);
        String url = ATApplication.application.getString(R.string.server_url) + "/translate";
        new ATRequester(ATApplication.application).request(url, "GET", params, null, new ATRequester.Listener() {
            @Override
            public void onComplete(Exception error, Object response) {
                String translated = null;
                if (error == null) {
                    try {
                        // Example: {"text":"hola"} gives "hola" and {"text":5} gives "5"; a
                        // missing key, JSON null, an object or an array leave translated null, as
                        // does a body that is not an object.
                        JsonElement textElement = JsonParser.parseString((String) response).getAsJsonObject().get("text");
                        if (textElement != null && textElement.isJsonPrimitive()) {
                            translated = textElement.getAsString();
                        }
                    } catch (Exception e) {
                        translated = null;
                    }
                }
                final String translatedText = translated;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network errors and unusable bodies reach the caller alike, as
                        // TRANSLATE_FAILED with one fixed message.
                        if (translatedText == null) {
                            recResponseTranslated.onResult(null, "TRANSLATE_FAILED",
                                    "The text could not be translated. Please check your network connection and try again.");
                        } else {
                            // Both TextModels are dated when the result is delivered, not when the
                            // request was sent.
                            recResponseTranslated.onResult(new TranslateModel(new TextModel(fromLang, text, new Date()),
                                    new TextModel(toLang, translatedText, new Date())), null, null);
                        }
                    }
                });
            }
        });
    }
}
