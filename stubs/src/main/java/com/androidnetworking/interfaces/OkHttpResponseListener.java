// Replacement for Fast Android Networking: listener answered with the raw okhttp3.Response (body buffered) on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;
import okhttp3.Response;

public interface OkHttpResponseListener {
    void onResponse(Response response);

    void onError(ANError error);
}
