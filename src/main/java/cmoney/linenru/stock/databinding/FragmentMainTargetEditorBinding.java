/*
 * Gives typed access to the back button, tab strip, toolbar and fragment container of the
 * fragment_main_target_editor layout. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up the four children in a fixed order and either constructs the binding or
 * throws, naming the first missing ID. All fields are final, so a binding keeps the views it was
 * bound to and is not refreshed if those views are later replaced.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMainTargetEditorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    private FragmentMainTargetEditorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull FrameLayout fragmentContainer,
            @NonNull TabLayout tabLayout, @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainTargetEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainTargetEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the explicit addView below, so bind always gets the inflated root.
        View root = inflater.inflate(R.layout.fragment_main_target_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainTargetEditorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID before searching. A null result breaks out of this block to
        // the throw below, with that ID still set.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found, so a wrong root type
            // shows up as a ClassCastException rather than a missing-ID error.
            return new FragmentMainTargetEditorBinding((ConstraintLayout) rootView, backButton,
                    fragmentContainer, tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
