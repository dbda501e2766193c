package app.ui.base;

import android.os.Bundle;

import app.api.MusicApi;
import app.player.PlayerManager;
import app.util.AppUtils;

import lib.fragment.swipeback.SwipeFragment;
import lib.net.error.NetworkError;
import lib.progress.hud.LoadingHud;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds its loading HUD, API client and player handle in onCreate, so these fields are null
 * before that callback.
 */
public class CommonFragment extends SwipeFragment
        implements MusicApi.Callback {
    public AppUtils presenter;
    public MusicApi musicHelper;
    public PlayerManager cacheManager;
    public LoadingHud loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offsets the swipe-back layout by half while swiping; swipeDelegate is ready only once
        // the activity exists.
        swipeDelegate.swipeLayout.setParallaxOffset(0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportActivity activity = hostActivity;
        LoadingHud hud = new LoadingHud(activity);
        // The HUD cannot be cancelled by the user and has no cancel listener; only the response
        // callbacks below dismiss it.
        hud.dialog.setCancelable(false);
        hud.dialog.setOnCancelListener(null);
        hud.setStyle(LoadingHud.Style.SPIN_INDETERMINATE);
        hud.dimAmount = 0.5f;
        loadingDialog = hud;
        presenter = new AppUtils();
        musicHelper = new MusicApi();
        // Network callbacks from the API client come back to this fragment.
        musicHelper.listener = this;
        cacheManager = PlayerManager.getInstance();
    }

    @Override
    public void onError(NetworkError anError, int reqCode) {
        // Dismissed only while visible, so a request finishing after the fragment is hidden leaves
        // the HUD untouched.
        if (isVisible())
            loadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONObject response, int reqCode) {

    }

    @Override
    public void onResponse(JSONArray response, int reqCode) {
        if (isVisible())
            loadingDialog.dismiss();
    }
}
