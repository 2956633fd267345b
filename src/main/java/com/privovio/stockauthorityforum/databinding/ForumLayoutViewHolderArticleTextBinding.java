/*
 * Holds direct references to the views of the forum article card layout, so a list row can fill in
 * the author, content, like and reply areas without searching the view tree again. Either inflate
 * overload creates the layout and hands its root to bind, or a caller passes a root that was
 * inflated elsewhere straight to bind. bind looks up each required child by id in a fixed order,
 * stops at the first one that is absent, and throws with that id's resource name. Only when every
 * lookup succeeds does it call the private constructor, which just stores the references. The root
 * is a CardView and is exposed twice, through getRoot() and as postContainerCardView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.forum.MultipleImageView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final. The
 * references therefore stay fixed to the views found when bind ran.
 */
public final class ForumLayoutViewHolderArticleTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView authRankingTextView;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  /**
   * A Barrier is a ConstraintLayout helper, not drawn content. It is still required, so bind fails
   * if the layout drops it.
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

  @NonNull
  public final View likeAndReplyBoundaryView;

  @NonNull
  public final ConstraintLayout likeAndReplyConstraintLayout;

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
  public final View managerReplyBoundaryView;

  @NonNull
  public final AppCompatImageView moreImageView;

  /**
   * This card is not found by id but taken from the root itself, so it always equals rootView.
   */
  @NonNull
  public final CardView postContainerCardView;

  @NonNull
  public final AppCompatTextView readMoreTextView;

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
  public final AppCompatImageView replyHeadImageView;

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

  @NonNull
  public final AppCompatImageView uploadImageView;

  private ForumLayoutViewHolderArticleTextBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView authRankingTextView, @NonNull AppCompatTextView authorNameTextView,
      @NonNull Barrier barrierAuthorInfo, @NonNull MultipleImageView contentMutableImageView,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView createTimeTextview,
      @NonNull ConstraintLayout forumContentConstraintLayout, @NonNull ImageView headImageView,
      @NonNull AppCompatEditText inputReplyEditText, @NonNull View likeAndReplyBoundaryView,
      @NonNull ConstraintLayout likeAndReplyConstraintLayout,
      @NonNull FrameLayout likeButtonFrameLayout, @NonNull AppCompatTextView likeButtonTextView,
      @NonNull AppCompatImageView likeCountImageView, @NonNull AppCompatTextView likeCountTextView,
      @NonNull AppCompatImageView likeImageView, @NonNull View managerReplyBoundaryView,
      @NonNull AppCompatImageView moreImageView, @NonNull CardView postContainerCardView,
      @NonNull AppCompatTextView readMoreTextView,
      @NonNull ConstraintLayout replyAndLikeCountConstraintLayout,
      @NonNull ConstraintLayout replyArticleConstraintLayout,
      @NonNull FrameLayout replyButtonFrameLayout, @NonNull AppCompatImageView replyButtonImageView,
      @NonNull AppCompatTextView replyButtonTextView, @NonNull AppCompatTextView replyCountTextView,
      @NonNull AppCompatImageView replyHeadImageView,
      @NonNull RecyclerView replyImagesPreviewRecyclerView, @NonNull RecyclerView replyRecyclerView,
      @NonNull AppCompatImageView sendImageView, @NonNull AppCompatImageView smileButtonImageView,
      @NonNull FlexboxLayout stockTagsFlexboxLayout, @NonNull AppCompatImageView uploadImageView) {
    this.rootView = rootView;
    this.authRankingTextView = authRankingTextView;
    this.authorNameTextView = authorNameTextView;
    this.barrierAuthorInfo = barrierAuthorInfo;
    this.contentMutableImageView = contentMutableImageView;
    this.contentTextView = contentTextView;
    this.createTimeTextview = createTimeTextview;
    this.forumContentConstraintLayout = forumContentConstraintLayout;
    this.headImageView = headImageView;
    this.inputReplyEditText = inputReplyEditText;
    this.likeAndReplyBoundaryView = likeAndReplyBoundaryView;
    this.likeAndReplyConstraintLayout = likeAndReplyConstraintLayout;
    this.likeButtonFrameLayout = likeButtonFrameLayout;
    this.likeButtonTextView = likeButtonTextView;
    this.likeCountImageView = likeCountImageView;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.managerReplyBoundaryView = managerReplyBoundaryView;
    this.moreImageView = moreImageView;
    this.postContainerCardView = postContainerCardView;
    this.readMoreTextView = readMoreTextView;
    this.replyAndLikeCountConstraintLayout = replyAndLikeCountConstraintLayout;
    this.replyArticleConstraintLayout = replyArticleConstraintLayout;
    this.replyButtonFrameLayout = replyButtonFrameLayout;
    this.replyButtonImageView = replyButtonImageView;
    this.replyButtonTextView = replyButtonTextView;
    this.replyCountTextView = replyCountTextView;
    this.replyHeadImageView = replyHeadImageView;
    this.replyImagesPreviewRecyclerView = replyImagesPreviewRecyclerView;
    this.replyRecyclerView = replyRecyclerView;
    this.sendImageView = sendImageView;
    this.smileButtonImageView = smileButtonImageView;
    this.stockTagsFlexboxLayout = stockTagsFlexboxLayout;
    this.uploadImageView = uploadImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutViewHolderArticleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root-level layout_ attributes of the layout are not applied.
    // Inside a ViewGroup such as a RecyclerView, use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutViewHolderArticleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it, while attaching is left to the next step. When attachToParent is true,
    // parent must be non-null, since addView is called on it. The root is added before bind runs,
    // so if bind then throws, the root is already in the parent.
    View root = inflater.inflate(R.layout.forum_layout_view_holder_article_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutViewHolderArticleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any failed lookup jumps straight to the error code after this labeled block, while id still
    // holds the id that failed. The order of the checks decides which id is reported when several
    // are missing. For example, with both like_imageView and upload_imageView absent,
    // like_imageView is looked up first and so is the one named.
    missingId: {
      id = R.id.auth_ranking_textView;
      // findChildViewById searches the views below rootView, not rootView itself. A null result
      // means no descendant carries this id. Assigning the result to a typed local casts it, so a
      // view of another class under this id throws ClassCastException instead of the missing-view
      // error.
      AppCompatTextView authRankingTextView = ViewBindings.findChildViewById(rootView, id);
      if (authRankingTextView == null) {
        break missingId;
      }

      id = R.id.author_name_textView;
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.barrier_authorInfo;
      // A Barrier found here counts like any other view; its lookup is checked the same way.
      Barrier barrierAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierAuthorInfo == null) {
        break missingId;
      }

      id = R.id.content_mutableImageView;
      // The lookup works the same for the app's own MultipleImageView type: a view under this id
      // of another class fails with ClassCastException.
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

      id = R.id.like_and_reply_constraintLayout;
      ConstraintLayout likeAndReplyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeAndReplyConstraintLayout == null) {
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

      id = R.id.manager_reply_boundary_view;
      View managerReplyBoundaryView = ViewBindings.findChildViewById(rootView, id);
      if (managerReplyBoundaryView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      AppCompatImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      // The card is the root itself, and findChildViewById only looks at descendants, so the card
      // is taken by casting rootView rather than by id. A root that is not a CardView throws
      // ClassCastException here. That happens after all the lookups above have succeeded and
      // before read_more_textView is checked, so a wrong root type can be hidden behind an earlier
      // missing-view error.
      CardView postContainerCardView = (CardView) rootView;

      id = R.id.read_more_textView;
      AppCompatTextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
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

      id = R.id.reply_head_imageView;
      AppCompatImageView replyHeadImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyHeadImageView == null) {
        break missingId;
      }

      id = R.id.reply_images_preview_recyclerView;
      RecyclerView replyImagesPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyImagesPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_recyclerView;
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

      id = R.id.upload_imageView;
      AppCompatImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }

      // This is reached only when every lookup found its view. rootView is passed both as the root
      // and, through postContainerCardView, as a view field, so the two fields point at one card.
      return new ForumLayoutViewHolderArticleTextBinding((CardView) rootView, authRankingTextView,
          authorNameTextView, barrierAuthorInfo, contentMutableImageView, contentTextView,
          createTimeTextview, forumContentConstraintLayout, headImageView, inputReplyEditText,
          likeAndReplyBoundaryView, likeAndReplyConstraintLayout, likeButtonFrameLayout,
          likeButtonTextView, likeCountImageView, likeCountTextView, likeImageView,
          managerReplyBoundaryView, moreImageView, postContainerCardView, readMoreTextView,
          replyAndLikeCountConstraintLayout, replyArticleConstraintLayout, replyButtonFrameLayout,
          replyButtonImageView, replyButtonTextView, replyCountTextView, replyHeadImageView,
          replyImagesPreviewRecyclerView, replyRecyclerView, sendImageView, smileButtonImageView,
          stockTagsFlexboxLayout, uploadImageView);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // "com.privovio.stockauthorityforum:id/upload_imageView". This makes the failing layout entry
    // easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the failed lookup here means bind never returns a binding holding a null
    // reference. The failure shows up at bind time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
