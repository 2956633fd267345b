/*
 * Exposes the tab strip and ViewPager2 of the fragment_media layout under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind, which requires both children and throws, naming
 * the first one missing. The binding only holds references and does not connect the tabs to the
 * pager.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout mediaTabLayout;

    @NonNull
    public final ViewPager2 mediaViewPagerTwo;

    private FragmentMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout mediaTabLayout, @NonNull ViewPager2 mediaViewPagerTwo) {
        this.rootView = rootView;
        this.mediaTabLayout = mediaTabLayout;
        this.mediaViewPagerTwo = mediaViewPagerTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below, so bind receives the inflated root, not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMediaBinding bind(@NonNull View rootView) {
        int id;
        // media_tabLayout is checked first, so if both children are missing the message names it.
        missingId: {
            id = R.id.media_tabLayout;
            TabLayout mediaTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaTabLayout == null) {
                break missingId;
            }

            id = R.id.media_viewPagerTwo;
            ViewPager2 mediaViewPagerTwo = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewPagerTwo == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after both lookups succeed.
            return new FragmentMediaBinding((ConstraintLayout) rootView, mediaTabLayout,
                    mediaViewPagerTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
