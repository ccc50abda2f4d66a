/*
 * Static JSON and URL-encoding helpers; each JSON call builds a new Gson.
 */
package com.jalrarel.translator.api.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ATUtility {

    public static String jsonFromMap(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    public static String URLEncode(String value) {
        try {
            // Form encoding: a space becomes "+", so "a b" gives "a+b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    //A HashMap; nested objects are Maps and arrays ArrayLists
    public static Map<String, Object> parseJson(String json) {
        // Gson reads every JSON number as a Double here, so 3 comes back as 3.0.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}
