// Replacement for Fragmentation's SupportActivity over androidx FragmentManager: root fragment, find, back press to the top screen.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName()).commitNowAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    // Last added, not hidden screen of a fragment manager.
    public static SupportFragment topFragment(FragmentManager fm) {
        for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
            Fragment f = fm.getFragments().get(i);
            if (f instanceof SupportFragment && !f.isHidden()) return (SupportFragment) f;
        }
        return null;
    }

    // Runs committed transactions now unless the manager is already executing (then they run when it is done).
    public static void execute(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment top = topFragment(fm);
        if (top != null && top.onBackPressedSupport()) return;
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            execute(fm);
        } else finish();
    }
}
