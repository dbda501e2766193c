/*
 * Base for swipe-back fragments. Like BaseFragment, it builds a spinner dialog and an API helper
 * in onCreate, but it also sets itself as the MusicApi listener and takes the PlayerManager from
 * getInstance. JSON-array replies and errors dismiss the dialog when the fragment is visible,
 * while JSON-object replies do nothing here.
 */
package app.ui.base;

import android.os.Bundle;

import app.api.MusicApi;
import app.player.PlayerManager;
import app.util.AppUtils;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;
import com.androidnetworking.error.ANError;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonFragment extends SwipeBackFragment
        implements MusicApi.Callback {
    public AppUtils appUtils;
    public MusicApi musicApi;
    public PlayerManager playerManager;
    public KProgressHUD loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The parallax offset is set here and not in onCreate, because the swipe-back layout is
        // ready only once the activity exists.
        super.onActivityCreated(savedInstanceState);
        // Offsets the swipe-back layout by half while swiping; the layout is ready only once
        // the activity exists.
        setParallaxOffset(0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setCancellable(false);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setDimAmount(0.5f);
        loadingDialog = hud;
        appUtils = new AppUtils();
        musicApi = new MusicApi();
        // Routes the MusicApi replies to this fragment's callbacks.
        musicApi.listener = this;
        playerManager = PlayerManager.getInstance();
    }

    @Override
    public void onError(ANError anError, int reqCode) {
        if (isVisible())
            loadingDialog.dismiss();
    }

    /**
     * Unlike the array callback, this one leaves the loading dialog showing, so a subclass that
     * handles object replies has to dismiss it itself.
     */
    @Override
    public void onResponse(JSONObject response, int reqCode) {

    }

    @Override
    public void onResponse(JSONArray response, int reqCode) {
        if (isVisible())
            loadingDialog.dismiss();
    }
}
