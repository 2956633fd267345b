/*
 * Binds the fragment_media_live_school layout to typed fields for a swipe-refresh layout, a
 * RecyclerView and an OverScrollLayout; its root is a FrameLayout rather than the ConstraintLayout
 * the other bindings use. inflate builds the tree and passes it to bind. bind resolves the three
 * children in order and throws, naming the first missing ID; otherwise it wraps them in an
 * immutable binding.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.privovio.stockauthorityforum.view.forum.OverScrollLayout;

public final class FragmentMediaLiveSchoolBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout articleSwipeRefreshLayout;

    @NonNull
    public final RecyclerView liveSchoolRecyclerView;

    @NonNull
    public final OverScrollLayout overScrollLayout;

    private FragmentMediaLiveSchoolBinding(@NonNull FrameLayout rootView,
            @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
            @NonNull RecyclerView liveSchoolRecyclerView,
            @NonNull OverScrollLayout overScrollLayout) {
        this.rootView = rootView;
        this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
        this.liveSchoolRecyclerView = liveSchoolRecyclerView;
        this.overScrollLayout = overScrollLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaLiveSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaLiveSchoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the explicit addView below does any
        // attachment.
        View root = inflater.inflate(R.layout.fragment_media_live_school, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if the flag is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMediaLiveSchoolBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each child is searched from the root through all descendants, so their nesting
            // inside one another does not matter to bind.
            id = R.id.article_swipeRefreshLayout;
            SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (articleSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.live_school_recyclerView;
            RecyclerView liveSchoolRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (liveSchoolRecyclerView == null) {
                break missingId;
            }

            id = R.id.overScrollLayout;
            OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (overScrollLayout == null) {
                break missingId;
            }

            return new FragmentMediaLiveSchoolBinding((FrameLayout) rootView,
                    articleSwipeRefreshLayout, liveSchoolRecyclerView, overScrollLayout);
        }
        // Built from the ID the failed lookup left in id. For example, if only the
        // overScrollLayout child is absent, the message names the overScrollLayout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
