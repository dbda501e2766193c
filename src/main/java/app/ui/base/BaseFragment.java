/*
 * Base for fragments that call MusicApi. onCreate builds a non-cancellable spinner dialog along
 * with the API, utility and database helpers that subclasses use. Every MusicApi callback here
 * only dismisses that dialog when the fragment is visible, so subclasses that override them should
 * call super. Back presses are handled as a press-twice-to-exit.
 */
package app.ui.base;

import android.os.Bundle;
import android.widget.Toast;

import app.api.MusicApi;
import app.db.MusicDatabase;
import app.util.AppUtils;

import com.free.musicz.download.R;

import me.yokeyword.fragmentation.SupportFragment;
import com.androidnetworking.error.ANError;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseFragment extends SupportFragment
        implements MusicApi.Callback {
    public MusicApi musicApi;
    public AppUtils appUtils;
    public MusicDatabase musicDatabase;
    public KProgressHUD loadingDialog;
    public long lastBackPressTime = 0;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is the host activity of the SupportFragment, so the dialog and the database
        // helper are built here, after attachment, and not in the constructor.
        KProgressHUD hud = new KProgressHUD(activity);
        // Not cancellable: the user cannot close the dialog; only the dismiss calls in the
        // callbacks close it.
        hud.setCancellable(false);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setDimAmount(0.5f);
        loadingDialog = hud;
        musicApi = new MusicApi();
        appUtils = new AppUtils();
        musicDatabase = new MusicDatabase(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(ANError anError, int reqCode) {
        // reqCode is ignored, so the reply to any request closes the dialog, and only while the
        // fragment is visible.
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
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is below 2000, so the
        // second press finishes the activity. A press at 12500 ms instead resets the time and
        // shows the toast again. The first press always shows the toast because lastBackPressTime
        // starts at 0.
        if (System.currentTimeMillis() - lastBackPressTime < 2000)
            activity.finish();
        else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(activity, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the back press as handled.
        return true;
    }
}
