/*
 * Passes bottom-bar tab changes to the main fragment: it shows the fragment at the new position
 * and hides the one at the previous position, both taken from fragment.tabs.
 */
package app.ui;

import com.free.musicz.download.fragment.MainFragment;
import com.free.musicz.download.views.bottombar.BottomBar;

public class BottomBarListener implements BottomBar.OnTabSelectedListener {
    public final MainFragment fragment;

    public BottomBarListener(MainFragment f) {
        this.fragment = f;
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        fragment.showHideFragment(fragment.tabs[position], fragment.tabs[prePosition]);
    }
}
