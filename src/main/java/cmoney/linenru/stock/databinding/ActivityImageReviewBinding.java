/*
 * Binds the image-review screen, which holds an ImageView and an included top-bar layout. bind
 * finds the ImageView by id. It then finds the include's root view and wraps it in its own
 * LayoutTopBarBinding, so the nested views are reached through webTopBarLayout rather than
 * directly.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ActivityImageReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reviewImageActivityImageView;

  /**
   * Nested binding for the included layout; the views inside it are checked by
   * LayoutTopBarBinding.bind, not by this class.
   */
  @NonNull
  public final LayoutTopBarBinding webTopBarLayout;

  private ActivityImageReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reviewImageActivityImageView, @NonNull LayoutTopBarBinding webTopBarLayout) {
    this.rootView = rootView;
    this.reviewImageActivityImageView = reviewImageActivityImageView;
    this.webTopBarLayout = webTopBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_image_activity_imageView;
      ImageView reviewImageActivityImageView = ViewBindings.findChildViewById(rootView, id);
      if (reviewImageActivityImageView == null) {
        break missingId;
      }

      id = R.id.web_top_bar_layout;
      // The include root is first fetched as a plain View, so this null check covers only that
      // root. Its type and its children are handled inside the nested bind call.
      View webTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (webTopBarLayout == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here, so they reach the caller
      // unchanged and skip this class's missing-id message.
      LayoutTopBarBinding binding_webTopBarLayout = LayoutTopBarBinding.bind(webTopBarLayout);

      return new ActivityImageReviewBinding((ConstraintLayout) rootView,
          reviewImageActivityImageView, binding_webTopBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
