/*
 * Splash screen that asks MusicApi for remote configuration. When a JSON object answer arrives, it
 * copies the server list, ad values and server settings into PrefsHelper and static ad id fields,
 * then opens MainActivity. An error from the loader skips the copying and opens MainActivity
 * straight away. A JSON array answer does nothing.
 */
package com.free.musicz.download.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.free.musicz.download.R;
import app.api.MusicApi;
import app.util.AdUnitIds;
import app.util.FacebookAdIds;
import app.util.PrefsHelper;

import com.orhanobut.logger.Logger;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivitiy extends AppCompatActivity implements MusicApi.Callback {

    public MusicApi configLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        configLoader = new MusicApi();
        configLoader.loadConfig();
        configLoader.listener = this;
    }

    @Override
    public void onError(ANError error, int type) {
        // Both this and onResponse open MainActivity and finish the splash, so back does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onResponse(JSONArray array, int type) {
    }

    @Override
    public void onResponse(JSONObject json, int type) {
        try {
            // The server key is tested as an array but stored as its string form through
            // optString.
            if (json.optJSONArray("server") != null) // Server link
                PrefsHelper.getInstance().put("list_server", json.optString("server"));

            //Value Ads
            PrefsHelper.getInstance().put("value_random_ads", json.optInt("valueRandom"));

            // ID Admob
            AdUnitIds.adUnitId = json.optJSONObject("ads").optJSONObject("admob").optString("fullscreen");

            //ID Facebook
            FacebookAdIds.interstitialId = json.optJSONObject("ads").optJSONObject("fan").optString("fullscreen");
            // optJSONObject returns null for a missing key, so an absent ads, fan or serverConfig
            // object throws NullPointerException here. The catch below handles it, and the fields
            // after that point stay unset.
            FacebookAdIds.bannerId = json.optJSONObject("ads").optJSONObject("fan").optString("banner");

            // Server config
            PrefsHelper.getInstance().put("Jamendo_id", json.optJSONObject("serverConfig").optString("jamendo_id"));
            PrefsHelper.getInstance().put("freeMp3ccUserAgent", json.optJSONObject("serverConfig").optString("freeMp3ccUserAgent"));
        } catch (Exception ex) {
            // Values stored before the failing line keep their new values, and the splash still
            // moves on to MainActivity.
            Logger.d(ex.toString());
        }

        // finish() removes the splash, so back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
