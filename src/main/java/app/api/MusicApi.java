/*
 * Builds search, config and logging requests with the networking library and sends each
 * asynchronous result to the one Callback in the listener field, tagged with an int type.
 * searchMusic and loadConfig go through postForm, and searchJamendo and searchNhac go through
 * getForm. searchFreeMp3cc, searchXiami and logDownload build their requests inline. Each callback
 * reads listener when the response arrives, except the empty ones in logDownload, so the field has
 * to be set by then. The tags are 0 for config, 1, 2, 4 and 5 for the fixed searches, and the
 * caller's own type for searchMusic.
 */
package app.api;

import com.free.musicz.download.model.Music;

import app.util.PrefsHelper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.error.ANError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicApi {

    /**
     * Posts the query and page as form fields. The answer is read as a plain string and parsed
     * here, so a body that is not a JSON object reaches listener.onError as an ANError with type
     * 4.
     */
    public void searchFreeMp3cc(String query, int page) {
        ANRequest.PostRequestBuilder request = AndroidNetworking.post(
                "https://myfreemp3cc.com/api/search.php?callback");
        request.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
        request.addHeaders("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The user agent is stored once: while the saved preference is empty it is filled from the
        // http.agent system property, and every call then sends the stored value.
        if (PrefsHelper.getInstance().get("freeMp3ccUserAgent", String.class)
                .isEmpty()) {
            PrefsHelper.getInstance()
                    .put("freeMp3ccUserAgent", System.getProperty("http.agent"));
        }
        request.addHeaders("user-agent",
                PrefsHelper.getInstance().get("freeMp3ccUserAgent", String.class));
        request.addBodyParameter("q", query);
        request.addBodyParameter("page", String.valueOf(page));
        request.setPriority(Priority.HIGH);
        ANRequest call = request.build();
        // The string answer is parsed as the JSON object reported with type 4.
        StringRequestListener stringListener = new StringRequestListener() {
            @Override
            public void onResponse(String answer) {
                try {
                    listener.onResponse(new JSONObject(answer), 4);
                } catch (JSONException e) {
                    listener.onError(new ANError(e), 4);
                }
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error, 4);
            }
        };
        call.getAsString(stringListener);
    }

    /**
     * Sends the search as query parameters on a GET for page 0 with a limit of 30. Both the result
     * and any error carry type 2.
     */
    public void searchXiami(String query) {
        HashMap<String, String> body = new HashMap<>();
        body.put("v", "2.0");
        body.put("app_key", "1");
        body.put("r", "search/songs");
        body.put("page", "0");
        body.put("limit", "30");
        body.put("key", query);
        ANRequest.GetRequestBuilder request = AndroidNetworking.get("http://api.xiami.com/web");
        request.addHeaders("Referer", "http://m.xiami.com");
        request.addHeaders("Accept",
                "text/javascript, application/javascript, application/ecmascript, application/x-ecmascript, */*; q=0.01");
        request.addHeaders("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // HashMap iteration order is unspecified, so these parameters may appear in any order in
        // the URL.
        for (Map.Entry<String, String> entry : body.entrySet()) {
            request.addQueryParameter(entry.getKey(), entry.getValue());
        }
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {
                listener.onError(error, 2);
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, 2);
            }
        });
    }

    /**
     * The caller's type is sent as a form field and also used as the callback tag, so the listener
     * gets back the number it asked with. For example, searchMusic(3, "x", 0, 20) posts type=3,
     * search=x, offset=0, limit=20 and reports with type 3.
     */
    public void searchMusic(int type, String search, int offset, int limit) {
        HashMap<String, String> body = new HashMap<>();
        body.put("type", String.valueOf(type));
        body.put("search", search);
        body.put("offset", String.valueOf(offset));
        body.put("limit", String.valueOf(limit));
        postForm("http://backend.example/api/dl/music", body, type);
    }

    /**
     * Posts versionCode 4 as the only field and reports the result with type 0.
     */
    public void loadConfig() {
        HashMap<String, String> body = new HashMap<>();
        body.put("versionCode", String.valueOf(4));
        postForm("http://backend.example/api/dl/config", body, 0);
    }

    /**
     * Each map entry becomes one form field, and both outcomes reach listener with the given type.
     * The method is final, so subclasses cannot change how the form is sent.
     */
    public final void postForm(String url, HashMap<String, String> body, int type) {
        ANRequest.PostRequestBuilder request = AndroidNetworking.post(url);
        for (Map.Entry<String, String> entry : body.entrySet()) {
            request.addBodyParameter(entry.getKey(), entry.getValue());
        }
        request.setPriority(Priority.HIGH);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {
                listener.onError(error, type);
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, type);
            }
        });
    }

    /**
     * GET counterpart of postForm; the entries are added as query parameters.
     */
    public void getForm(String url, HashMap<String, String> body, int type) {
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        for (Map.Entry<String, String> entry : body.entrySet()) {
            request.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // Unlike postForm, no priority is set here, so the library's default applies.
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {
                listener.onError(error, type);
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, type);
            }
        });
    }

    /**
     * Posts the music's fields and the type as form fields. Both callbacks are empty, so the
     * outcome is dropped and listener is never touched.
     */
    public void logDownload(Music music, int type) {
        HashMap<String, String> body = new HashMap<>();
        body.put("id", music.getId());
        body.put("name", music.getName());
        body.put("desc", music.getDesc());
        body.put("thumb", music.getThumb());
        body.put("url", music.getUrl());
        body.put("type", String.valueOf(type));
        ANRequest.PostRequestBuilder request = AndroidNetworking.post("http://backend.example/api/dl/log");
        for (Map.Entry<String, String> entry : body.entrySet()) {
            request.addBodyParameter(entry.getKey(), entry.getValue());
        }
        request.setPriority(Priority.HIGH);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {
            }

            @Override
            public void onResponse(JSONObject response) {
            }
        });
    }

    /**
     * client_id comes from the Jamendo_id preference, which is filled with a fixed value the first
     * time it is empty. The query asks for offset 0 and limit 30, ordered by popularity_total, and
     * reports with type 1.
     */
    public void searchJamendo(String search) {
        HashMap<String, String> body = new HashMap<>();
        body.put("format", "json");
        body.put("type", "single+albumtrack");
        body.put("audiodlformat", "mp32");
        body.put("order", "popularity_total");
        if (PrefsHelper.getInstance().get("Jamendo_id", String.class).isEmpty()) {
            PrefsHelper.getInstance().put("Jamendo_id", "YOUR_JAMENDO_CLIENT_ID");
        }
        body.put("client_id", PrefsHelper.getInstance().get("Jamendo_id", String.class));
        body.put("offset", "0");
        body.put("limit", "30");
        body.put("search", search);
        getForm("https://api.jamendo.com/v3.0/tracks", body, 1);
    }

    /**
     * The arguments come as limit then offset, the reverse of searchMusic. type=song stays in the
     * URL, the other fields are added as query parameters, and results carry type 5.
     */
    public void searchNhac(String search, int limit, int offset) {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        map.put("keyword", search);
        String url = "http://api.nhac.vn/client/search?type=song";
        getForm(url, map, 5);
    }

    /**
     * Callbacks read this field when they fire, so replacing it also redirects the results of
     * requests already in flight.
     */
    public Callback listener;

    /**
     * Errors arrive as an ANError. Successes arrive as a JSONObject, or as a JSONArray when they
     * come through JsonResponseCallback. type tells the listener which kind of request produced
     * the result.
     */
    public interface Callback {
        void onResponse(JSONObject response, int type);

        void onError(ANError error, int type);

        void onResponse(JSONArray response, int type);
    }
}
