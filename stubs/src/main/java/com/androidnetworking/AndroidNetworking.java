// Replacement for Fast Android Networking, over OkHttp: entry point holding the client App builds.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    static OkHttpClient client;
    public static HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
    /** Requests sent whose listener has not run yet; tests wait for 0 while idling the main looper. */
    public static final AtomicInteger pending = new AtomicInteger();

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /**
     * Only stores the level; the library adds a logging interceptor.
     */
    public static void enableLogging(HttpLoggingInterceptor.Level level) {
        logLevel = level;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
