/*
 * Holds direct references to three children of the activity_bind_cell_phone layout: the action bar
 * container, the back image view and the frame layout. Either inflate overload inflates the layout
 * and passes its root to bind, or a caller can pass a view it already inflated straight to bind.
 * bind looks up each child by ID and builds the instance only when all three are found; otherwise
 * it throws.
 */
package com.privovio.community_white_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community_white_list.R;

public final class ActivityBindCellPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraintLayout;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityBindCellPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraintLayout,
      @NonNull AppCompatImageView backImageView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.actionBarConstraintLayout = actionBarConstraintLayout;
    this.backImageView = backImageView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCellPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCellPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, so the
    // inflater never attaches it. Attaching is left to addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_cell_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCellPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it holding the first missing ID. For
    // example, if back_imageView is absent, id stays R.id.back_imageView, frame_layout is never
    // searched, and the message names back_imageView.
    missingId: {
      id = R.id.action_bar_constraintLayout;
      ConstraintLayout actionBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a ConstraintLayout.
      return new ActivityBindCellPhoneBinding((ConstraintLayout) rootView,
          actionBarConstraintLayout, backImageView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
