/*
 * Wraps the views of the fragment_main layout in typed fields so callers avoid repeated lookups.
 * Both inflate overloads create the view tree and pass its root to bind. bind finds each required
 * child by ID and throws at the first one that is absent; otherwise it builds the immutable
 * binding. The root ConstraintLayout is exposed through both getRoot and the container field,
 * because bind reuses the root for that field rather than searching for it.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout fullScreenContainer;

    @NonNull
    public final ImageView mianCoverAllView;

    @NonNull
    public final PageNavigationView pageNavigationView;

    private FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout fullScreenContainer, @NonNull ImageView mianCoverAllView,
            @NonNull PageNavigationView pageNavigationView) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.fullScreenContainer = fullScreenContainer;
        this.mianCoverAllView = mianCoverAllView;
        this.pageNavigationView = pageNavigationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent, and bind receives that root. Passing parent still lets the root's layout
        // parameters be generated for that parent type.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // A true flag with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails with a ClassCastException here, before
            // any ID is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.full_screen_container;
            FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenContainer == null) {
                break missingId;
            }

            id = R.id.mian_cover_all_view;
            ImageView mianCoverAllView = ViewBindings.findChildViewById(rootView, id);
            if (mianCoverAllView == null) {
                break missingId;
            }

            id = R.id.pageNavigationView;
            PageNavigationView pageNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (pageNavigationView == null) {
                break missingId;
            }

            return new FragmentMainBinding((ConstraintLayout) rootView, container, fragmentContainer,
                    fullScreenContainer, mianCoverAllView, pageNavigationView);
        }
        // Reached only through a break. For example, if full_screen_container is absent, the
        // message ends with that ID's full resource name, and the later IDs are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
