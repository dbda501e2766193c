package app.api;

import f.b.h.g_2;
import f.k.a.e_2;

import k.d0;

import org.json.JSONArray;

public class JsonResponseCallback implements g_2 {
    public final MusicApi api;

    public void a(d0 response) {
        try {
            // The body passes through m.a.a.b.a.a twice before it is parsed as a JSON array.
            JSONArray resultList = new JSONArray(
                    m.a.a.b.a.a(m.a.a.b.a.a(response.h.g())));
            // Suggestions are reported with type 100.
            api.listener.onResponse(resultList, 100);
        } catch (Exception e) {
            // Parse and listener errors are only logged here.
            e_2.a(e.toString());
        }
    }

    public JsonResponseCallback(MusicApi api) {
        this.api = api;
    }
}
