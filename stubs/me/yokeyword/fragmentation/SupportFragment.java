/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which the registry does not
 * serve: the base fragment of the app's screens. It navigates with real fragment transactions
 * (start, pop, loadRootFragment, loadMultipleRootFragment, showHideFragment) and reports when it
 * becomes visible to the user (resumed, not hidden, parent visible) or stops being so.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity mActivity;
    private boolean supportVisible;

    /** The activity this fragment was last attached to. */
    public FragmentActivity get_mActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    /** This stand-in plays no enter animation: it reports the end once the view is set up. */
    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getView() != null) {
                    onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called each time the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    /** False: Back goes on to the parent fragment and then the activity. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!supportVisible && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (supportVisible) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden && supportVisible) {
            dispatchVisible(false);
        } else if (!hidden && !supportVisible && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    /** Pagers that still use visible hints (FragmentPagerAdapter's default mode) set this. */
    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser && supportVisible) {
            dispatchVisible(false);
        } else if (isVisibleToUser && !supportVisible && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean shouldBeVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).supportVisible;
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    /** A parent turns visible before its children and invisible after them. */
    private void dispatchVisible(boolean visible) {
        if (!visible) {
            dispatchChildren(false);
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
            dispatchChildren(true);
        } else {
            onSupportInvisible();
        }
    }

    private void dispatchChildren(boolean visible) {
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (!(child instanceof SupportFragment) || !child.isResumed()) {
                continue;
            }
            SupportFragment fragment = (SupportFragment) child;
            if (!visible && fragment.supportVisible) {
                fragment.dispatchVisible(false);
            } else if (visible && !fragment.supportVisible && fragment.shouldBeVisible()) {
                fragment.dispatchVisible(true);
            }
        }
    }

    /** Opens the fragment over this one, in the same container; pop() comes back here. */
    public void start(ISupportFragment toFragment) {
        TransactionHelper.start(getParentFragmentManager(), this, toFragment);
    }

    /** Leaves the last opened fragment of the stack this fragment belongs to. */
    public void pop() {
        TransactionHelper.pop(getParentFragmentManager());
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, true);
    }

    /** Puts a child fragment into the container; allowAnim has no effect (no animations here). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        TransactionHelper.loadRoot(getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    /** Adds child fragments to one container and shows the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the fragment and hides the others in its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        TransactionHelper.showHide(showFragment);
    }

    public <T> T findChildFragment(Class<T> fragmentClass) {
        return TransactionHelper.find(getChildFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        IBinder token = view != null ? view.getWindowToken() : null;
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, 0);
        }
    }
}
