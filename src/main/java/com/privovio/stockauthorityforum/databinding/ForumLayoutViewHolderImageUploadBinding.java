/*
 * Holds references to the two image views of the image upload row layout, built either by
 * inflating that layout or by binding a root inflated elsewhere. bind requires both ids below a
 * ConstraintLayout root and otherwise throws with the resource name of the first missing id.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutViewHolderImageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView newPostSendImageImageView;

  private ForumLayoutViewHolderImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull ImageView newPostSendImageImageView) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.newPostSendImageImageView = newPostSendImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutViewHolderImageUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutViewHolderImageUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // if bind fails, the root stays attached to the parent.
    View root = inflater.inflate(R.layout.forum_layout_view_holder_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutViewHolderImageUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // cancel_imageView is checked before newPost_send_image_imageView, so if both are absent, the
    // message names cancel_imageView.
    missingId: {
      id = R.id.cancel_imageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.newPost_send_image_imageView;
      ImageView newPostSendImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (newPostSendImageImageView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new ForumLayoutViewHolderImageUploadBinding((ConstraintLayout) rootView,
          cancelImageView, newPostSendImageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
