/*
 * Sends one HTTP request at a time through OkHttp and reports the outcome to a Listener. request
 * cancels any call still in flight, then builds either a GET with parameters in the query string
 * or a POST whose body depends on the Content-Type header, and enqueues it. Each callback carries
 * either a null error with the body text for a 2xx status, or an exception with a null response
 * for a network failure, a non-2xx status or an undecodable binary payload. The in-flight call
 * sits in currentCall, which every request on the same instance shares.
 */
package com.jalrarel.translator.api.api;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ATRequester {

    //OkhttpClient
    public OkHttpClient client;

    //内部变量
    public Call currentCall;

    //本地环境
    public Context context;


    //构造函数
    public ATRequester(Context context) {
        // Proxy.NO_PROXY sends requests directly even when the device has a system proxy
        // configured.
        this.context = context;
        client = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    //添加Cache
    Interceptor provideCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());

                CacheControl cacheControl = new CacheControl.Builder()
                        .maxAge(2, TimeUnit.DAYS)
                        .build();

                return response.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .build();

            }
        };
    }

    //request
    public void request(final String url,
                        final String method,
                        final Map<String, String> params,
                        final Map<String, String> headers,
                        final Listener listener) {

        // Cancelling a still-running earlier call makes OkHttp end it through that request's
        // onFailure, so its listener sees an error instead of a body.
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }

        // The method is compared case-sensitively; a value other than POST or GET builds nothing
        // and never calls the listener, though the previous call has still been cancelled.
        if ("POST".equals(method)) {

            Request.Builder builder = new Request.Builder();
            RequestBody body;
            if (headers != null) {
                for (Map.Entry<String, String> param : headers.entrySet()) {
                    builder.addHeader(param.getKey(), param.getValue());
                }
            }

            // url must be an absolute http or https URL for HttpUrl.parse to yield a builder.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            String contentType = headers != null ? headers.get("Content-Type") : null;
            // Content-Type picks the body style: application/octet-stream sends decoded bytes, any
            // other non-empty type without urlencoded sends JSON, and a missing, empty or
            // urlencoded type sends form pairs.
            if (contentType != null && !contentType.contains("urlencoded") && !contentType.equals("")) {
                if (contentType.equals("application/octet-stream")) {
                    // The binary payload arrives Base64 encoded under the params key value; a
                    // decode failure is reported to the listener on the calling thread and nothing
                    // is sent.
                    String dataUrl = params.get("value");
                    try {
                        byte[] data = Base64.decode(dataUrl.getBytes("US-ASCII"), Base64.DEFAULT);
                        body = RequestBody.create(MediaType.get(contentType), data);
                    } catch (Exception exception) {
                        listener.onComplete(exception, null);
                        return;
                    }
                } else {
                    // The String map is copied into an Object map to fit ATUtility.jsonFromMap;
                    // the same params are also added as query parameters below, so they travel in
                    // both the URL and the body.
                    Map<String, Object> convertedParams = new HashMap<String, Object>();
                    if (params != null) convertedParams.putAll(params);
                    body = RequestBody.create(MediaType.get(contentType), ATUtility.jsonFromMap(convertedParams));

                    if (params != null) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                        }
                    }
                }

            } else {
                StringBuffer keyvalue = new StringBuffer();
                // first starts false so the first pair gets no leading ampersand; params a=1 and
                // b=2 give a=1&b=2, in the map's iteration order.
                Boolean first = false;
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (first == true) {
                            keyvalue.append("&");
                        }
                        first = true;
                        keyvalue.append(ATUtility.URLEncode(param.getKey()) + "=" + ATUtility.URLEncode(param.getValue()));
                    }
                }
                // With no Content-Type header the body is labelled
                // application/x-www-form-urlencoded; an explicit urlencoded type is kept as given.
                if (contentType == null || contentType.equals("")) contentType = "application/x-www-form-urlencoded";
                body = RequestBody.create(MediaType.get(contentType), keyvalue.toString());
            }

            Request request = builder.url(urlBuilder.build()).post(body).build();
            currentCall = client.newCall(request);
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onComplete(e, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only statuses 200 to 299 count as success; string() reads the whole body and
                    // closes it, while other statuses close the response unread. These callbacks
                    // run on OkHttp's background thread, so listeners must switch threads before
                    // touching views.
                    if (response.code() >= 200 && response.code() < 300) {
                        String results = response.body().string();
                        listener.onComplete(null, results);
                    }
                    else {
                        response.close();
                        listener.onComplete(new Exception("error"), null);
                    }
                }
            });

        }
        else if ("GET".equals(method)) {
            Request.Builder builder = new Request.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> param : headers.entrySet()) {
                    // header replaces any earlier value for the same name, where the POST branch
                    // uses addHeader; with distinct map keys both give the same request.
                    builder.header(param.getKey(),param.getValue());
                }
            }

            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }


            Request request = builder.url(urlBuilder.build()).build();
            currentCall = client.newCall(request);
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onComplete(e, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() >= 200 && response.code() < 300) {
                        String results = response.body().string();
                        listener.onComplete(null, results);
                    }
                    else {
                        response.close();
                        listener.onComplete(new Exception("error"), null);
                    }
                }
            });
        }

    }


    /**
     * On success error is null and response holds the body String; otherwise error is set and
     * response is null.
     */
    public interface Listener {
        void onComplete(Exception error, Object response);
    }


}
