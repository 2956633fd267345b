/*
 * Holds references to the ten child views of the reply row layout, covering the author, time,
 * text, an image, the like count and action controls. inflate creates the layout and passes its
 * root to bind, and bind can also wrap a root inflated elsewhere. bind looks up each child under
 * the root in a fixed order and throws on the first one missing, so a returned binding always has
 * every field set. The root must be a ConstraintLayout, and getRoot returns it with that type.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumViewHolderContentReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  /**
   * A Barrier is a ConstraintLayout helper, not drawn content. It is still required, so bind fails
   * if the layout drops it.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView createTimeTextview;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final AppCompatImageView likeCountImageView;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final AppCompatTextView likeReplyTextView;

  @NonNull
  public final AppCompatImageView moreImageView;

  @NonNull
  public final ImageView replyContentImageView;

  /**
   * The constructor only assigns. bind is its sole caller, so every argument has already passed
   * its null check.
   */
  private ForumViewHolderContentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authorNameTextView, @NonNull Barrier contentBarrier,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView createTimeTextview,
      @NonNull ImageView headImageView, @NonNull AppCompatImageView likeCountImageView,
      @NonNull AppCompatTextView likeCountTextView, @NonNull AppCompatTextView likeReplyTextView,
      @NonNull AppCompatImageView moreImageView, @NonNull ImageView replyContentImageView) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.contentBarrier = contentBarrier;
    this.contentTextView = contentTextView;
    this.createTimeTextview = createTimeTextview;
    this.headImageView = headImageView;
    this.likeCountImageView = likeCountImageView;
    this.likeCountTextView = likeCountTextView;
    this.likeReplyTextView = likeReplyTextView;
    this.moreImageView = moreImageView;
    this.replyContentImageView = replyContentImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumViewHolderContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root-level layout_ attributes of the layout are not applied.
    // Inside a list, prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumViewHolderContentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. When attachToParent is true, parent must be non-null, and the root is added to it before
    // bind runs.
    View root = inflater.inflate(R.layout.forum_view_holder_content_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumViewHolderContentReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order. For example, a layout lacking both head_imageView and
    // more_imageView reports head_imageView, because it is looked up fifth and more_imageView
    // ninth.
    missingId: {
      id = R.id.author_name_textView;
      // Assigning the result to a typed local casts the found view. An id carried by a view of
      // another class therefore throws ClassCastException rather than the missing-view error.
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.content_textView;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.create_time_textview;
      AppCompatTextView createTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextview == null) {
        break missingId;
      }

      id = R.id.head_imageView;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.like_count_imageView;
      AppCompatImageView likeCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountImageView == null) {
        break missingId;
      }

      id = R.id.like_count_textView;
      AppCompatTextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_reply_textView;
      AppCompatTextView likeReplyTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyTextView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      AppCompatImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.reply_content_imageView;
      ImageView replyContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyContentImageView == null) {
        break missingId;
      }

      // Casting rootView needs a ConstraintLayout root. Any other root type fails here with
      // ClassCastException, even though all ten lookups succeeded.
      return new ForumViewHolderContentReplyBinding((ConstraintLayout) rootView, authorNameTextView,
          contentBarrier, contentTextView, createTimeTextview, headImageView, likeCountImageView,
          likeCountTextView, likeReplyTextView, moreImageView, replyContentImageView);
    }
    // getResourceName turns the numeric id into its package:id/name form, such as
    // com.privovio.stockauthorityforum:id/like_reply_textView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
