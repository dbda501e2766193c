/*
 * Ignores both the JSON result and the error of a request, and does not keep the MusicApi passed
 * to its constructor.
 */
package app.api;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public class NoOpCallback implements JSONObjectRequestListener {
    @Override
    public void onResponse(JSONObject response) {

    }

    @Override
    public void onError(ANError error) {

    }

    public NoOpCallback(MusicApi api) {

    }
}
