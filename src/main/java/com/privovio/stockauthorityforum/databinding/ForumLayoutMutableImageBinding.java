/*
 * Gives typed access to the mutable image layout: a guideline and three image views that are
 * inflated straight into a caller-supplied parent instead of under a root of their own. Unlike the
 * other bindings, inflate takes a required parent, attaches the inflated views to it and binds the
 * parent itself, so getRoot returns that parent. bind looks up the guideline first and then the
 * three image views in order. It throws naming the first id that is not found.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutMutableImageBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view was passed to bind, normally the parent
   * given to inflate; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline appendImageGuideline;

  @NonNull
  public final ImageView firstAppendImageView;

  @NonNull
  public final ImageView secondAppendImageView;

  @NonNull
  public final ImageView thirdAppendImageView;

  private ForumLayoutMutableImageBinding(@NonNull View rootView,
      @NonNull Guideline appendImageGuideline, @NonNull ImageView firstAppendImageView,
      @NonNull ImageView secondAppendImageView, @NonNull ImageView thirdAppendImageView) {
    this.rootView = rootView;
    this.appendImageGuideline = appendImageGuideline;
    this.firstAppendImageView = firstAppendImageView;
    this.secondAppendImageView = secondAppendImageView;
    this.thirdAppendImageView = thirdAppendImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutMutableImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated children are added to it and it becomes the
    // root; a null parent throws with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to that
    // parent, so no separate addView follows.
    inflater.inflate(R.layout.forum_layout_mutable_image, parent);
    // Binding parent rather than the inflated result means the lookups search all of parent's
    // children, including any it held before.
    return bind(parent);
  }

  @NonNull
  public static ForumLayoutMutableImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The checks run in the order guideline, first, second, third image view. For example, if
      // only the second image view is absent, the message names second_append_imageView.
      id = R.id.append_image_guideline;
      Guideline appendImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appendImageGuideline == null) {
        break missingId;
      }

      id = R.id.first_append_imageView;
      ImageView firstAppendImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstAppendImageView == null) {
        break missingId;
      }

      id = R.id.second_append_imageView;
      ImageView secondAppendImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondAppendImageView == null) {
        break missingId;
      }

      id = R.id.third_append_imageView;
      ImageView thirdAppendImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAppendImageView == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts any view whose descendants carry these four
      // ids.
      return new ForumLayoutMutableImageBinding(rootView, appendImageGuideline,
          firstAppendImageView, secondAppendImageView, thirdAppendImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
