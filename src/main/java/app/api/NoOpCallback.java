package app.api;

import f.b.e.a;
import f.b.h.f_2;

import org.json.JSONObject;

/**
 * Ignores both success and error callbacks; the api argument is not kept.
 */
public class NoOpCallback implements f_2 {
    @Override
    public void a(JSONObject response) {

    }

    @Override
    public void a(a error) {

    }

    public NoOpCallback(MusicApi api) {

    }
}
