package app.ui.base;

import android.os.Bundle;
import android.widget.Toast;

import app.api.MusicApi;
import app.db.MusicDatabase;
import app.util.AppUtils;

import com.free.musicz.download.R;

import lib.fragment.core.StackFragment;
import lib.net.error.NetworkError;
import lib.progress.hud.LoadingHud;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance opens its own MusicDatabase on the host activity and its own non-cancellable
 * loading HUD in onCreate.
 */
public abstract class BaseFragment extends StackFragment
        implements MusicApi.Callback {
    public MusicApi musicApi;
    public AppUtils musicHelper;
    public MusicDatabase cacheManager;
    public LoadingHud loadingDialog;
    /**
     * Time of the last back press that did not exit; 0 means none yet, so the first press always
     * shows the toast.
     */
    public long lastBackPressTime = 0;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportActivity activity = hostActivity;
        LoadingHud hud = new LoadingHud(activity);
        // Back press cannot close the HUD; it stays up until a response or error callback
        // dismisses it while the fragment is visible.
        hud.dialog.setCancelable(false);
        hud.dialog.setOnCancelListener(null);
        hud.setStyle(LoadingHud.Style.SPIN_INDETERMINATE);
        hud.dimAmount = 0.5f;
        loadingDialog = hud;
        musicApi = new MusicApi();
        musicHelper = new AppUtils();
        cacheManager = new MusicDatabase(hostActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(NetworkError anError, int reqCode) {
        if (isVisible())
            loadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONArray response, int reqCode) {
        if (isVisible())
            loadingDialog.dismiss();
    }

    @Override
    public void onResponse(JSONObject response, int reqCode) {
        if (isVisible())
            loadingDialog.dismiss();
    }

    // A second back press within two seconds closes the activity.
    @Override
    public boolean onBackPressedSupport() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, under 2000, so the activity
        // finishes. Returning true consumes every press.
        if (System.currentTimeMillis() - lastBackPressTime < 2000)
            hostActivity.finish();
        else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(hostActivity, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
