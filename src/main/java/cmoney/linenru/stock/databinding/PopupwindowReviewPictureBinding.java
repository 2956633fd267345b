/*
 * Binds the review-picture popup layout, whose root ConstraintLayout also carries a RecyclerView.
 * inflate creates the hierarchy and passes it to bind, which casts the root, looks up the single
 * required child and builds the binding through the private constructor.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * A view binding for the R.layout.popupwindow_review_picture layout.
 */
public final class PopupwindowReviewPictureBinding implements ViewBinding {
    /**
     * Same object as reviewPictureWindowLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * The root view of the layout.
     */
    public final ConstraintLayout reviewPictureWindowLayout;

    /**
     * The R.id.review_picture_window_recyclerView view.
     */
    public final RecyclerView reviewPictureWindowRecyclerView;

    private PopupwindowReviewPictureBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout reviewPictureWindowLayout,
                                            @NonNull RecyclerView reviewPictureWindowRecyclerView) {
        this.rootView = rootView;
        this.reviewPictureWindowLayout = reviewPictureWindowLayout;
        this.reviewPictureWindowRecyclerView = reviewPictureWindowRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowReviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowReviewPictureBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // parent is passed only so the root gets matching layout params; attaching is done by the
        // addView below, and only when requested.
        View root = inflater.inflate(R.layout.popupwindow_review_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowReviewPictureBinding bind(@NonNull View rootView) {
        // The root itself is this named view, so it needs no lookup; the cast throws
        // ClassCastException if the layout's top view is not a ConstraintLayout.
        ConstraintLayout reviewPictureWindowLayout = (ConstraintLayout) rootView;

        int id = R.id.review_picture_window_recyclerView;
        RecyclerView reviewPictureWindowRecyclerView = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, no labeled block is needed and the id is reported
        // directly; for example, an absent RecyclerView yields "Missing required view with ID: "
        // followed by its resource name.
        if (reviewPictureWindowRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is passed twice, once as the root and once as reviewPictureWindowLayout, so
        // both fields reference the same view.
        return new PopupwindowReviewPictureBinding((ConstraintLayout) rootView,
                reviewPictureWindowLayout, reviewPictureWindowRecyclerView);
    }
}
