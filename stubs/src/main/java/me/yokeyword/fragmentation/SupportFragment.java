// Replacement for Fragmentation's SupportFragment over androidx FragmentManager: push/pop, tabs, visibility hooks.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {
    public SupportActivity activity;
    public Context context;
    public boolean supportVisible, lazyInitDone;
    public Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (SupportActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    // Shown = resumed, not hidden and inside a shown parent; changes run the hooks here and in the child screens.
    public void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else onSupportInvisible();
        for (Fragment f : getChildFragmentManager().getFragments())
            if (f instanceof SupportFragment) ((SupportFragment) f).updateVisible();
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return activity.onCreateFragmentAnimator();
    }

    /**
     * Always works in the activity's fragment manager and plays no animation, while Fragmentation
     * adds to the caller's own manager with transitions.
     */
    public void start(SupportFragment to) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        SupportFragment top = SupportActivity.topFragment(fm);
        FragmentTransaction ft = fm.beginTransaction();
        if (top != null) ft.hide(top);
        ft.add(top != null ? top.getId() : getId(), to, to.getClass().getName())
                .addToBackStack(to.getClass().getName()).commitAllowingStateLoss();
        SupportActivity.execute(fm);
    }

    /**
     * Pops the activity's back stack, whereas Fragmentation pops the stack of the manager holding
     * this fragment.
     */
    public void pop() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.popBackStack();
        SupportActivity.execute(fm);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... children) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < children.length; i++) {
            ft.add(containerId, children[i], children[i].getClass().getName());
            if (i != showPosition) ft.hide(children[i]);
        }
        ft.commitNowAllowingStateLoss();
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(show);
        if (hide != null && hide != show) ft.hide(hide);
        ft.commitNowAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return (T) getChildFragmentManager().findFragmentByTag(cls.getName());
    }
}
