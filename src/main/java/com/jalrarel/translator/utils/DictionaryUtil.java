package com.jalrarel.translator.utils;

public class DictionaryUtil {

    //Dictionary text (with <b>, <i>, <font> tags and line breaks) as HTML for Html.fromHtml; never null
    public static String convertToStandardHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace("\n", "<br>");
    }
}
