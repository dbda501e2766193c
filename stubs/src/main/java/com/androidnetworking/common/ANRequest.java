// Replacement for Fast Android Networking, over OkHttp: a built request answered asynchronously (OkHttp enqueue),
// its listener run on the main thread. System property stubs.server sends https://host/path to <stubs.server>/host/path.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.androidnetworking.error.ANError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONObject;

public class ANRequest {
    final Builder<?> b;

    ANRequest(Builder<?> builder) {
        b = builder;
    }

    public static class Builder<B extends Builder<B>> {
        final String url, method;
        final Map<String, String> headers = new LinkedHashMap<>(), query = new LinkedHashMap<>(), body = new LinkedHashMap<>();
        String contentType;
        Priority priority = Priority.MEDIUM;

        Builder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        @SuppressWarnings("unchecked")
        public B addHeaders(String key, String value) {
            if (value != null) headers.put(key, value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B addQueryParameter(String key, String value) {
            query.put(key, value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setPriority(Priority priority) {
            this.priority = priority;
            return (B) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url, "GET");
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        public PostRequestBuilder(String url) {
            super(url, "POST");
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        public PostRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }
    }

    static String redirect(String url) {
        String server = System.getProperty("stubs.server");
        // The library sends to the URL as given, but this stub rewrites it unless stubs.server is
        // unset or empty or the URL already starts with it; trailing slashes are dropped from the
        // property before joining.
        if (server == null || server.isEmpty() || url.startsWith(server)) return url;
        return server.replaceAll("/+$", "") + "/" + url.substring(url.indexOf("://") + 3);
    }

    interface Answer {
        Runnable handle(Response response) throws Exception;
    }

    void send(Answer answer, java.util.function.Consumer<ANError> onError) {
        // The library has no such counter. Here each send adds one, and deliver takes it off on
        // the main looper after the listener runs, even if the listener throws. A request that
        // cannot be built still counts and is answered on the main looper.
        AndroidNetworking.pending.incrementAndGet();
        Call call;
        try {
            HttpUrl.Builder url = HttpUrl.get(redirect(b.url)).newBuilder();
            for (Map.Entry<String, String> e : b.query.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
            Request.Builder request = new Request.Builder().url(url.build());
            for (Map.Entry<String, String> e : b.headers.entrySet()) request.addHeader(e.getKey(), e.getValue());
            if (b.method.equals("POST")) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : b.body.entrySet()) form.add(e.getKey(), String.valueOf(e.getValue()));
                RequestBody body = form.build();
                if (b.contentType != null) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    body = RequestBody.create(MediaType.parse(b.contentType), buffer.readByteArray());
                }
                request.post(body);
            }
            call = AndroidNetworking.client().newCall(request.build());
        } catch (Exception e) {
            deliver(() -> onError.accept(new ANError(e)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> onError.accept(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try (ResponseBody body = response.body()) {
                    byte[] bytes = body.bytes();
                    Response buffered = response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
                    if (AndroidNetworking.logLevel != HttpLoggingInterceptor.Level.NONE)
                        Log.d("AndroidNetworking", call.request().method() + " " + call.request().url() + " -> " + response.code());
                    result = response.isSuccessful() ? answer.handle(buffered)
                            : () -> onError.accept(new ANError(response.code(), new String(bytes)));
                } catch (Exception e) {
                    result = () -> onError.accept(new ANError(e));
                }
                deliver(result);
            }
        });
    }

    static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                r.run();
            } finally {
                AndroidNetworking.pending.decrementAndGet();
            }
        });
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(r -> {
            JSONObject json = new JSONObject(r.body().string());
            return () -> listener.onResponse(json);
        }, listener::onError);
    }

    public void getAsString(StringRequestListener listener) {
        send(r -> {
            String text = r.body().string();
            return () -> listener.onResponse(text);
        }, listener::onError);
    }

    public void getAsOkHttpResponse(OkHttpResponseListener listener) {
        send(r -> () -> listener.onResponse(r), listener::onError);
    }
}
