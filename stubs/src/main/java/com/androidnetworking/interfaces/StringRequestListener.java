// Replacement for Fast Android Networking: listener answered with the body text on the main thread.
package com.androidnetworking.interfaces;

import lib.net.error.NetworkError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(NetworkError error);
}
