/*
 * Parses an OkHttp response body as a JSON array and passes it to the listener of the MusicApi it
 * was built with, tagged 100.
 */
package app.api;

import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.orhanobut.logger.Logger;

import com.androidnetworking.error.ANError;
import okhttp3.Response;
import org.apache.commons.text.StringEscapeUtils;

import org.json.JSONArray;

public class JsonResponseCallback implements OkHttpResponseListener {
    public final MusicApi api;

    @Override
    public void onResponse(Response response) {
        try {
            // The body is Java-unescaped twice before it is parsed as a JSON array.
            JSONArray resultList = new JSONArray(
                    StringEscapeUtils.unescapeJava(StringEscapeUtils.unescapeJava(response.body().string())));
            api.listener.onResponse(resultList, 100);
        } catch (Exception e) {
            // A null body, a read failure or text that is not an array after unescaping ends here
            // with a debug log, and api.listener is not called.
            Logger.d(e.toString());
        }
    }

    @Override
    public void onError(ANError error) {
    }

    public JsonResponseCallback(MusicApi api) {
        this.api = api;
    }
}
