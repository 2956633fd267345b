/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which the registry does not
 * serve: the base activity of the app's screens. It loads root fragments, starts fragments over
 * the top one, finds fragments by class, and gives Back first to the visible fragments.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after the fragment manager's own callback, so it runs first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!TransactionHelper.dispatchBack(getSupportFragmentManager())) {
                    onBackPressedSupport();
                }
            }
        });
    }

    /** Called when no fragment handled Back: leaves the top started fragment, else finishes. */
    public void onBackPressedSupport() {
        if (TransactionHelper.canPop(getSupportFragmentManager())) {
            TransactionHelper.pop(getSupportFragmentManager());
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, true);
    }

    /** Puts the fragment into the container; allowAnim has no effect (no animations here). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        TransactionHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    /** Opens the fragment over the top fragment, in its container; Back comes back to it. */
    public void start(ISupportFragment toFragment) {
        TransactionHelper.start(getSupportFragmentManager(), TransactionHelper.top(getSupportFragmentManager()), toFragment);
    }

    public <T> T findFragment(Class<T> fragmentClass) {
        return TransactionHelper.find(getSupportFragmentManager(), fragmentClass);
    }
}
