/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which the registry does not
 * serve: the fragment transactions behind SupportActivity and SupportFragment. Each fragment is
 * tagged with its class name, so findFragment/findChildFragment find it again after recreation.
 */
package me.yokeyword.fragmentation;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class TransactionHelper {

    private static final String TAG = "Fragmentation";
    /** Back-stack name prefix of a root loaded with addToBackStack; Back never pops it. */
    private static final String ROOT = "root:";

    private TransactionHelper() {
    }

    private static String tag(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /** Puts the fragment into the container in place of what it holds. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        Fragment fragment = (Fragment) to;
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, tag(fragment));
        if (addToBackStack) {
            ft.addToBackStack(ROOT + tag(fragment));
        }
        commit(ft, "loadRootFragment " + tag(fragment));
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... to) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < to.length; i++) {
            Fragment fragment = (Fragment) to[i];
            if (fragment == null) {
                continue;
            }
            ft.add(containerId, fragment, tag(fragment));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(ft, "loadMultipleRootFragment");
    }

    /**
     * Shows the fragment and hides the others in its container. A fragment whose load is still
     * pending is switched to once that load has run (transactions run in the order committed).
     */
    @SuppressWarnings("deprecation")
    static void showHide(final ISupportFragment show) {
        Fragment fragment = (Fragment) show;
        if (fragment == null) {
            return;
        }
        if (!fragment.isAdded()) {
            FragmentManager pending = fragment.getFragmentManager();
            if (pending != null) {
                commit(pending.beginTransaction().runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        showHide(show);
                    }
                }), "showHideFragment after load " + tag(fragment));
            }
            return;
        }
        FragmentManager fm = fragment.getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(fragment);
        for (Fragment other : fm.getFragments()) {
            if (other != fragment && other.getId() == fragment.getId() && !other.isHidden()) {
                ft.hide(other);
            }
        }
        commit(ft, "showHideFragment " + tag(fragment));
    }

    /**
     * Adds the fragment over "from" in from's container, hides "from" and records the step on the
     * back stack, so pop() brings "from" back. Without "from" it goes over the window content.
     */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        int containerId = from != null ? from.getId() : android.R.id.content;
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, tag(fragment));
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(tag(fragment));
        commit(ft, "start " + tag(fragment));
    }

    static void pop(final FragmentManager fm) {
        run(new Runnable() {
            @Override
            public void run() {
                fm.popBackStack();
            }
        }, "pop");
    }

    /** True when the back stack holds more than a root entry. */
    static boolean canPop(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            return false;
        }
        String first = fm.getBackStackEntryAt(0).getName();
        return first != null && first.startsWith(ROOT) ? count > 1 : true;
    }

    static <T> T find(FragmentManager fm, Class<T> type) {
        Fragment byTag = fm.findFragmentByTag(type.getName());
        if (type.isInstance(byTag)) {
            return type.cast(byTag);
        }
        for (Fragment fragment : fm.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The last added shown fragment that sits in a container, or null. */
    static Fragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() != 0) {
                return fragment;
            }
        }
        return null;
    }

    /** The deepest shown, resumed support fragment: the one Back goes to first. */
    @SuppressWarnings("deprecation")
    static Fragment active(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                Fragment child = active(fragment.getChildFragmentManager());
                return child != null ? child : fragment;
            }
        }
        return null;
    }

    /** Gives Back to the active fragment and then its parents; true when one of them took it. */
    static boolean dispatchBack(FragmentManager fm) {
        for (Fragment fragment = active(fm); fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return true;
            }
        }
        return false;
    }

    private static void commit(final FragmentTransaction ft, String what) {
        run(new Runnable() {
            @Override
            public void run() {
                ft.commit();
            }
        }, what);
    }

    /** Runs a transaction; a state-loss error goes to the installed handler when there is one. */
    private static void run(Runnable transaction, String what) {
        Fragmentation settings = Fragmentation.getDefault();
        if (settings.isDebug()) {
            Log.d(TAG, what);
        }
        try {
            transaction.run();
        } catch (IllegalStateException e) {
            if (settings.getHandler() == null) {
                throw e;
            }
            settings.getHandler().onException(e);
        }
    }
}
