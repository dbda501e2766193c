// Replacement for Fast Android Networking: listener answered with a JSON object on the main thread.
package com.androidnetworking.interfaces;

import lib.net.error.NetworkError;
import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(NetworkError error);
}
