// Stand-in for Couchbase Lite 2.x, its helper (not in the real API): how document values are kept.
// In memory and in the JSON file a document is a map of JSON values: String, Number, Boolean, null,
// Map (a dictionary) and List (an array); a Date is kept as an ISO-8601 UTC string, as Couchbase
// Lite does, and a Blob as {"@type":"blob","content_type":...,"data":<base64>}.
package com.couchbase.lite;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Values {

    private Values() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> data) {
        return (Map<String, Object>) value(data);
    }

    // A value given by the app, as it is kept.
    @SuppressWarnings("unchecked")
    static Object value(Object value) {
        if (value instanceof Dictionary) return ((Dictionary) value).data;
        if (value instanceof Array) return ((Array) value).data;
        if (value instanceof Date) return dateFormat().format((Date) value);
        if (value instanceof Blob) {
            Map<String, Object> blob = new HashMap<>();
            blob.put("@type", "blob");
            blob.put("content_type", ((Blob) value).contentType);
            blob.put("data", Base64.encodeToString(((Blob) value).content, Base64.NO_WRAP));
            return blob;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), value(entry.getValue()));
            }
            return map;
        }
        return value;
    }

    // A value read from the JSON file, as it is kept.
    static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    static Date date(Object value) {
        if (!(value instanceof String)) return null;
        try {
            return dateFormat().parse((String) value);
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Dictionary dictionary(Object value) {
        return value instanceof Map ? new Dictionary((Map<String, Object>) value) : null;
    }

    static Blob blob(Object value) {
        if (!(value instanceof Map)) return null;
        Map<?, ?> map = (Map<?, ?>) value;
        if (!"blob".equals(map.get("@type")) || !(map.get("data") instanceof String)) return null;
        return new Blob((String) map.get("content_type"), Base64.decode((String) map.get("data"), Base64.NO_WRAP));
    }

    // Query equality: a null or missing value never matches; numbers match by value.
    static boolean equal(Object a, Object b) {
        if (a == null || b == null) return false;
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    // Query ordering: null or missing first, then numbers, then strings (dates are ISO strings).
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        return Integer.compare(rank(a), rank(b));
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Number) return 1;
        if (value instanceof String) return 2;
        return 3;
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
