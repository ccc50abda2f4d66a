/*
 * Sends one GET to the server's /product path, with the parameter map as query values, and hands
 * the parsed JSON map or the error to a Listener on the main thread. Callers fill parameter before
 * calling onLExecuteAPI.
 */
package com.jalrarel.translator.api.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalrarel.translator.R;

import java.util.HashMap;
import java.util.Map;

public class ATCommonAPI {

    public String methodName;
    public Map<String, Object> parameter = new HashMap<>();

    private Context context;

    public ATCommonAPI(Context context) {
        this.context = context;
    }

    //The server has one method, GET_SUB_PRODUCT_ID: GET /product answers {"id": "..."}
    public void onLExecuteAPI(final Listener listener) {
        // The Handler is bound to the main looper, so the listener runs on the UI thread whatever
        // thread the requester calls back on.
        final Handler handler = new Handler(Looper.getMainLooper());
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> param : parameter.entrySet()) {
            // String.valueOf turns every value into text, and a null value becomes the string
            // "null".
            params.put(param.getKey(), String.valueOf(param.getValue()));
        }
        String url = context.getString(R.string.server_url) + "/product";
        new ATRequester(context).request(url, "GET", params, null, new ATRequester.Listener() {
            @Override
            public void onComplete(Exception error, Object response) {
                ATAPIResponse result;
                if (error != null) {
                    result = new ATAPIResponse(null, error);
                } else {
                    try {
                        // The cast expects the body as a String; a ClassCastException or malformed
                        // JSON lands in the catch and is returned as the error.
                        result = new ATAPIResponse(ATUtility.parseJson((String) response), null);
                    } catch (Exception e) {
                        result = new ATAPIResponse(null, e);
                    }
                }
                final ATAPIResponse apiResponse = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(apiResponse);
                    }
                });
            }
        });
    }

    public interface Listener {
        void onComplete(ATAPIResponse response);
    }
}
