/*
 * Both calls build the same form request in buildPost and differ only in waiting: postKeyValuePair
 * blocks on execute, and postKeyValuePairAsync queues the call.
 */
package com.valrira.www.shareelectriccar.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * Form POSTs to the server through one shared client.
 */
public class OkHttpUtils {
    /**
     * One client, so all requests share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the pairs as a form and waits for the answer; call it off the UI thread.
     *
     * @return the body of the answer
     * @throws IOException when the server cannot be reached or answers with an error code
     */
    public static String postKeyValuePair(String url, Map<String, String> params) throws IOException {
        Response response = client.newCall(buildPost(url, params)).execute();
        // isSuccessful covers codes 200 to 299, so a 404 or a 500 becomes an IOException here.
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the whole body into memory and closes it.
        return response.body().string();
    }

    /**
     * Posts the pairs as a form; the callback runs on OkHttp's thread, not the UI thread.
     */
    public static void postKeyValuePairAsync(String url, Map<String, String> params, Callback callback) {
        client.newCall(buildPost(url, params)).enqueue(callback);
    }

    private static Request buildPost(String url, Map<String, String> params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // Pairs are URL-encoded in the map's iteration order; an empty map sends an empty form.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
