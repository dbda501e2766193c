package app.api;

import com.free.musicz.download.model.Music;

import app.util.PrefsHelper;

import f.b.c.b;
import f.b.c.g_2;
import f.b.c.h_2;
import f.b.e.a;
import f.b.h.f_2;
import f.b.h.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results arrive through listener with a type code that tells callers which source answered.
 */
public class MusicApi {

    public void loadPage(String query, int page) {
        b.h_2 request = new b.h_2<>(
                String.valueOf("https://myfreemp3cc.com/api/search.php?callback"));
        request.r = "application/x-www-form-urlencoded; charset=UTF-8";
        request.a("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The device's default HTTP agent is stored on first use, so later requests send the same
        // user-agent.
        if (PrefsHelper.getInstance().get("freeMp3ccUserAgent", String.class)
                .isEmpty()) {
            PrefsHelper.getInstance()
                    .put("freeMp3ccUserAgent", System.getProperty("http.agent"));
        }
        request.a("user-agent",
                PrefsHelper.getInstance().get("freeMp3ccUserAgent", String.class));
        // Sent as form fields in a POST body.
        request.j.put("q", query);
        request.j.put("page", String.valueOf(page));
        request.a = g_2.HIGH;
        b call = new b<>(request);
        // Anonymous listener with no overridden methods.
        j_2 stringListener = new j_2() {
        };
        call.g = h_2.STRING;
        call.B = stringListener;
        f.b.i.c_2.a()
                .a(call);
    }

    /**
     * Results are reported with type 2.
     */
    public void searchXiami(String query) {
        HashMap<String, String> body = new HashMap<>();
        body.put("v", "2.0");
        body.put("app_key", "1");
        body.put("r", "search/songs");
        body.put("page", "0");
        body.put("limit", "30");
        body.put("key", query);
        b.g_2 request = new b.g_2<>("http://api.xiami.com/web");
        request.a("Referer", "http://m.xiami.com");
        request.a("Accept",
                "text/javascript, application/javascript, application/ecmascript, application/x-ecmascript, */*; q=0.01");
        request.a("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        for (Map.Entry<String, String> entry : body.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // These values are added to the GET request rather than sent as a form body.
            request.b(key, value);
        }
        new b<>(request).a(new f_2() {
            @Override
            public void a(a error) {
                listener.onError(error, 2);
            }

            @Override
            public void a(JSONObject response) {
                listener.onResponse(response, 2);
            }
        });
    }

    /**
     * The type value is sent to the backend and is also the code passed back to the listener.
     */
    public void searchMusic(int type, String search, int offset, int limit) {
        HashMap<String, String> body = new HashMap<>();
        body.put("type", String.valueOf(type));
        body.put("search", search);
        body.put("offset", String.valueOf(offset));
        body.put("limit", String.valueOf(limit));
        postForm("http://backend.example/api/dl/music", body, type);
    }

    public void loadConfig() {
        HashMap<String, String> body = new HashMap<>();
        // A fixed versionCode of 4 is sent, and the reply arrives with type 0.
        body.put("versionCode", String.valueOf(4));
        postForm("http://backend.example/api/dl/config", body, 0);
    }

    /**
     * POSTs each map entry as a form field and passes the JSON reply or the error to listener with
     * the given type. listener must be set before a reply arrives.
     */
    public final void postForm(String url, HashMap<String, String> body, int type) {
        b.h_2 request = new b.h_2<>(url);
        for (Map.Entry<String, String> entry : body.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            request.j.put(key, value);
        }
        request.a = g_2.HIGH;
        new b<>(request).a(new f_2() {
            @Override
            public void a(a error) {
                listener.onError(error, type);
            }

            @Override
            public void a(JSONObject response) {
                listener.onResponse(response, type);
            }
        });
    }

    /**
     * GET counterpart of postForm; the entries are added through request.b.
     */
    public void getForm(String url, HashMap<String, String> body, int type) {
        b.g_2 request = new b.g_2<>(url);
        for (Map.Entry<String, String> entry : body.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            request.b(key, value);
        }
        new b<>(request).a(new f_2() {
            @Override
            public void a(a error) {
                listener.onError(error, type);
            }

            @Override
            public void a(JSONObject response) {
                listener.onResponse(response, type);
            }
        });
    }

    /**
     * Fire-and-forget: both the reply and any error are ignored.
     */
    public void logDownload(Music music, int type) {
        HashMap<String, String> body = new HashMap<>();
        body.put("id", music.getId());
        body.put("name", music.getName());
        body.put("desc", music.getDesc());
        body.put("thumb", music.getThumb());
        body.put("url", music.getUrl());
        body.put("type", String.valueOf(type));
        b.h_2 request = new b.h_2<>("http://backend.example/api/dl/log");
        for (Map.Entry<String, String> entry : body.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            request.j.put(key, value);
        }
        request.a = g_2.HIGH;
        new b<>(request).a(new f_2() {
            @Override
            public void a(a error) {
            }

            @Override
            public void a(JSONObject response) {
            }
        });
    }

    public void searchJamendo(String search) {
        HashMap<String, String> body = new HashMap<>();
        body.put("format", "json");
        body.put("type", "single+albumtrack");
        body.put("audiodlformat", "mp32");
        body.put("order", "popularity_total");
        // The prefs value is seeded only when it is empty, so a stored id takes priority.
        if (PrefsHelper.getInstance().get("Jamendo_id", String.class).isEmpty()) {
            PrefsHelper.getInstance().put("Jamendo_id", "YOUR_JAMENDO_CLIENT_ID");
        }
        body.put("client_id", PrefsHelper.getInstance().get("Jamendo_id", String.class));
        body.put("offset", "0");
        body.put("limit", "30");
        body.put("search", search);
        // Jamendo results use type 1.
        getForm("https://api.jamendo.com/v3.0/tracks", body, 1);
    }

    public void searchNhac(String search, int limit, int offset) {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        map.put("keyword", search);
        String url = "http://api.nhac.vn/client/search?type=song";
        // Results use type 5.
        getForm(url, map, 5);
    }

    public Callback listener;

    /**
     * Type codes in use: 0 config, 1 Jamendo, 2 Xiami, 5 nhac, 100 suggestions, and any search
     * type.
     */
    public interface Callback {
        void onResponse(JSONObject response, int type);

        void onError(a error, int type);

        void onResponse(JSONArray response, int type);
    }
}
