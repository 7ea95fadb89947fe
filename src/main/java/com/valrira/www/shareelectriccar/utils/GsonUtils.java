/*
 * One place that turns a server answer into a bean without throwing on unreadable text.
 */
package com.valrira.www.shareelectriccar.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads the server's answers.
 */
public class GsonUtils {

    /**
     * @return the answer as that bean, or null when it is empty or no JSON of that shape (an error page)
     */
    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // Gson reports both malformed text and text of the wrong shape with this exception, so
            // callers test for null instead.
            e.printStackTrace();
            return null;
        }
    }
}
