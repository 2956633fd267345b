/*
 * Binds the fragment container, tab strip and toolbar of the fragment_main_video layout to typed
 * fields. inflate creates the tree, optionally adds it to the parent, and passes the root to bind.
 * bind resolves each child and throws at the first one that is absent.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMainVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TabLayout tablayoutToolbar;

    @NonNull
    public final ConstraintLayout toolbar;

    private FragmentMainVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull TabLayout tablayoutToolbar,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tablayoutToolbar = tablayoutToolbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_video, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainVideoBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order: fragment_container, tablayout_toolbar, then toolbar. So if
        // both the tab strip and the toolbar are absent, the error names tablayout_toolbar.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.tablayout_toolbar;
            TabLayout tablayoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tablayoutToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentMainVideoBinding((ConstraintLayout) rootView, fragmentContainer,
                    tablayoutToolbar, toolbar);
        }
        // getResourceName yields the package-qualified form package:id/name rather than the bare
        // integer, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
