/*
 * Gives typed access to the views of the forum_activity_post_detail layout, so callers do not
 * repeat id lookups. An instance comes from one of the two inflate methods, which build the view
 * tree and pass it to bind, or from calling bind directly on a tree that already exists. bind
 * finds all 33 child views by id and then either builds the binding or throws, naming the first id
 * it could not find. The binding holds no state beyond these references: the private constructor
 * sets each field once, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.forum.MultipleImageView;
import com.google.android.flexbox.FlexboxLayout;

public final class ForumActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout articleDetailCoordinatorLayout;

  @NonNull
  public final AppCompatTextView authRankingTextView;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  @NonNull
  public final ImageView backImageView;

  /**
   * A ConstraintLayout Barrier positions other views and draws no content of its own, yet bind
   * still requires it, so a layout that drops the barrier_authorInfo id fails binding just as a
   * missing widget would.
   */
  @NonNull
  public final Barrier barrierAuthorInfo;

  @NonNull
  public final MultipleImageView contentMutableImageView;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView createTimeTextview;

  @NonNull
  public final ConstraintLayout forumContentConstraintLayout;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final AppCompatEditText inputReplyEditText;

  /**
   * Typed as plain View, so any view class that carries like_and_reply_boundary_View in the layout
   * satisfies the lookup, while the other fields need the matching widget class or a subclass of
   * it.
   */
  @NonNull
  public final View likeAndReplyBoundaryView;

  @NonNull
  public final FrameLayout likeButtonFrameLayout;

  @NonNull
  public final AppCompatTextView likeButtonTextView;

  @NonNull
  public final AppCompatImageView likeCountImageView;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final AppCompatImageView likeImageView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final AppCompatTextView noReplyTextView;

  @NonNull
  public final CardView postContainerCardView;

  @NonNull
  public final ConstraintLayout replyAndLikeCountConstraintLayout;

  @NonNull
  public final ConstraintLayout replyArticleConstraintLayout;

  @NonNull
  public final FrameLayout replyButtonFrameLayout;

  @NonNull
  public final AppCompatImageView replyButtonImageView;

  @NonNull
  public final AppCompatTextView replyButtonTextView;

  @NonNull
  public final AppCompatTextView replyCountTextView;

  @NonNull
  public final RecyclerView replyImagesPreviewRecyclerView;

  @NonNull
  public final RecyclerView replyRecyclerView;

  @NonNull
  public final AppCompatImageView sendImageView;

  @NonNull
  public final AppCompatImageView smileButtonImageView;

  @NonNull
  public final FlexboxLayout stockTagsFlexboxLayout;

  /**
   * This is the AppCompat Toolbar, so a layout that puts the framework android.widget.Toolbar
   * under this id fails in bind with a ClassCastException, because the two classes are unrelated.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView uploadImageView;

  /**
   * Private, so bind is the only way to obtain an instance; it only stores each argument and
   * performs no checks of its own, relying on bind having already rejected every null lookup.
   */
  private ForumActivityPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout articleDetailCoordinatorLayout,
      @NonNull AppCompatTextView authRankingTextView, @NonNull AppCompatTextView authorNameTextView,
      @NonNull ImageView backImageView, @NonNull Barrier barrierAuthorInfo,
      @NonNull MultipleImageView contentMutableImageView,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView createTimeTextview,
      @NonNull ConstraintLayout forumContentConstraintLayout, @NonNull ImageView headImageView,
      @NonNull AppCompatEditText inputReplyEditText, @NonNull View likeAndReplyBoundaryView,
      @NonNull FrameLayout likeButtonFrameLayout, @NonNull AppCompatTextView likeButtonTextView,
      @NonNull AppCompatImageView likeCountImageView, @NonNull AppCompatTextView likeCountTextView,
      @NonNull AppCompatImageView likeImageView, @NonNull ImageView moreImageView,
      @NonNull AppCompatTextView noReplyTextView, @NonNull CardView postContainerCardView,
      @NonNull ConstraintLayout replyAndLikeCountConstraintLayout,
      @NonNull ConstraintLayout replyArticleConstraintLayout,
      @NonNull FrameLayout replyButtonFrameLayout, @NonNull AppCompatImageView replyButtonImageView,
      @NonNull AppCompatTextView replyButtonTextView, @NonNull AppCompatTextView replyCountTextView,
      @NonNull RecyclerView replyImagesPreviewRecyclerView,
      @NonNull RecyclerView replyRecyclerView, @NonNull AppCompatImageView sendImageView,
      @NonNull AppCompatImageView smileButtonImageView,
      @NonNull FlexboxLayout stockTagsFlexboxLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView uploadImageView) {
    this.rootView = rootView;
    this.articleDetailCoordinatorLayout = articleDetailCoordinatorLayout;
    this.authRankingTextView = authRankingTextView;
    this.authorNameTextView = authorNameTextView;
    this.backImageView = backImageView;
    this.barrierAuthorInfo = barrierAuthorInfo;
    this.contentMutableImageView = contentMutableImageView;
    this.contentTextView = contentTextView;
    this.createTimeTextview = createTimeTextview;
    this.forumContentConstraintLayout = forumContentConstraintLayout;
    this.headImageView = headImageView;
    this.inputReplyEditText = inputReplyEditText;
    this.likeAndReplyBoundaryView = likeAndReplyBoundaryView;
    this.likeButtonFrameLayout = likeButtonFrameLayout;
    this.likeButtonTextView = likeButtonTextView;
    this.likeCountImageView = likeCountImageView;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.moreImageView = moreImageView;
    this.noReplyTextView = noReplyTextView;
    this.postContainerCardView = postContainerCardView;
    this.replyAndLikeCountConstraintLayout = replyAndLikeCountConstraintLayout;
    this.replyArticleConstraintLayout = replyArticleConstraintLayout;
    this.replyButtonFrameLayout = replyButtonFrameLayout;
    this.replyButtonImageView = replyButtonImageView;
    this.replyButtonTextView = replyButtonTextView;
    this.replyCountTextView = replyCountTextView;
    this.replyImagesPreviewRecyclerView = replyImagesPreviewRecyclerView;
    this.replyRecyclerView = replyRecyclerView;
    this.sendImageView = sendImageView;
    this.smileButtonImageView = smileButtonImageView;
    this.stockTagsFlexboxLayout = stockTagsFlexboxLayout;
    this.toolbar = toolbar;
    this.uploadImageView = uploadImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the tree, which is the view to pass to setContentView or add to a parent,
    // rather than any of the child fields.
    return rootView;
  }

  @NonNull
  public static ForumActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no parent type from which to build the root's
    // layout params, and the root's layout_ attributes in the XML take no effect until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; passing parent still
    // lets LayoutInflater build layout params suited to it, and the attaching is done by hand
    // below so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.forum_activity_post_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required view in the fresh tree, so a layout file that has lost an id
    // fails here at inflation time and not later at first use.
    return bind(root);
  }

  @NonNull
  public static ForumActivityPostDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump straight past construction to the error code
    // after the block; only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      // The id is stored before each lookup so that, if the lookup fails, the error code after the
      // block can name exactly this id.
      id = R.id.article_detail_coordinatorLayout;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view that has this id but is of an unrelated class throws ClassCastException
      // and does not yield null.
      CoordinatorLayout articleDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.auth_ranking_textView;
      // Lookups search the views below rootView, not rootView itself, and every lookup starts
      // again from rootView, so nesting inside the containers bound here does not change how a
      // view is found.
      AppCompatTextView authRankingTextView = ViewBindings.findChildViewById(rootView, id);
      if (authRankingTextView == null) {
        break missingId;
      }

      id = R.id.author_name_textView;
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.barrier_authorInfo;
      Barrier barrierAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierAuthorInfo == null) {
        break missingId;
      }

      id = R.id.content_mutableImageView;
      // The layout must declare content_mutableImageView as MultipleImageView or a subclass of it,
      // or this assignment fails with a cast error.
      MultipleImageView contentMutableImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentMutableImageView == null) {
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

      id = R.id.forum_content_constraintLayout;
      // This container is bound like any other view; the views inside it that have their own
      // fields are still located from rootView and not through this reference.
      ConstraintLayout forumContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.head_imageView;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.input_reply_editText;
      AppCompatEditText inputReplyEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputReplyEditText == null) {
        break missingId;
      }

      id = R.id.like_and_reply_boundary_View;
      View likeAndReplyBoundaryView = ViewBindings.findChildViewById(rootView, id);
      if (likeAndReplyBoundaryView == null) {
        break missingId;
      }

      id = R.id.like_button_frameLayout;
      FrameLayout likeButtonFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonFrameLayout == null) {
        break missingId;
      }

      id = R.id.like_button_textView;
      AppCompatTextView likeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonTextView == null) {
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

      id = R.id.like_imageView;
      AppCompatImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.no_reply_textView;
      AppCompatTextView noReplyTextView = ViewBindings.findChildViewById(rootView, id);
      if (noReplyTextView == null) {
        break missingId;
      }

      id = R.id.post_container_cardView;
      CardView postContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (postContainerCardView == null) {
        break missingId;
      }

      id = R.id.reply_and_like_count_constraintLayout;
      ConstraintLayout replyAndLikeCountConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyAndLikeCountConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reply_article_constraintLayout;
      ConstraintLayout replyArticleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyArticleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.reply_button_frameLayout;
      FrameLayout replyButtonFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonFrameLayout == null) {
        break missingId;
      }

      id = R.id.reply_button_imageView;
      AppCompatImageView replyButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonImageView == null) {
        break missingId;
      }

      id = R.id.reply_button_textView;
      AppCompatTextView replyButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonTextView == null) {
        break missingId;
      }

      id = R.id.reply_count_textView;
      AppCompatTextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_images_preview_recyclerView;
      RecyclerView replyImagesPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyImagesPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_recyclerView;
      // Both RecyclerViews are only located here, and bind sets no adapter or layout manager on
      // them, so callers must attach both before either list shows items.
      RecyclerView replyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyRecyclerView == null) {
        break missingId;
      }

      id = R.id.send_imageView;
      AppCompatImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.smile_button_imageView;
      AppCompatImageView smileButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (smileButtonImageView == null) {
        break missingId;
      }

      id = R.id.stock_tags_flexboxLayout;
      FlexboxLayout stockTagsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockTagsFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Example: if the layout lacks both toolbar and upload_imageView, the 31 earlier lookups
      // succeed, this one returns null, id stays at R.id.toolbar, and upload_imageView is never
      // looked up, so only toolbar is reported.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_imageView;
      AppCompatImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; calling bind on a view of
      // another type that still contains all the ids throws ClassCastException here, after every
      // lookup has passed.
      return new ForumActivityPostDetailBinding((ConstraintLayout) rootView,
          articleDetailCoordinatorLayout, authRankingTextView, authorNameTextView, backImageView,
          barrierAuthorInfo, contentMutableImageView, contentTextView, createTimeTextview,
          forumContentConstraintLayout, headImageView, inputReplyEditText, likeAndReplyBoundaryView,
          likeButtonFrameLayout, likeButtonTextView, likeCountImageView, likeCountTextView,
          likeImageView, moreImageView, noReplyTextView, postContainerCardView,
          replyAndLikeCountConstraintLayout, replyArticleConstraintLayout, replyButtonFrameLayout,
          replyButtonImageView, replyButtonTextView, replyCountTextView,
          replyImagesPreviewRecyclerView, replyRecyclerView, sendImageView, smileButtonImageView,
          stockTagsFlexboxLayout, toolbar, uploadImageView);
    }
    // Reached only through a break, with id holding the id of the failed lookup; getResourceName
    // expands it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, for instance ending in id/toolbar, so the failure points
    // to the layout id to restore and not to a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
