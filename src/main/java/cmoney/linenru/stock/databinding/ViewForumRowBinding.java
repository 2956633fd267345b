/*
 * Binds the sixteen child views of the forum row layout to final fields. Among them are image
 * buttons, three guidelines, a circular profile image from the CircleImageView library, a content
 * image, text views and two plain views. inflate builds the layout and passes its root to bind.
 * bind can also take a row view that already exists. bind resolves the views in a fixed order and
 * throws on the first missing id, so callers never see a half-filled binding.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewForumRowBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot, as a ConstraintLayout, because bind casts the root
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The more-action control is typed ImageButton, so its lookup requires a view of that class even
   * though its id says imageView.
   */
  @NonNull
  public final ImageButton articleMoreActionImageView;

  @NonNull
  public final ImageButton buttonLike;

  @NonNull
  public final ImageButton buttonReply;

  /**
   * The three guidelines are required just like the visible views, so a layout without any one of
   * them fails in bind.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * The profile image must be a CircleImageView, since bind assigns the lookup result to that
   * type.
   */
  @NonNull
  public final CircleImageView imageViewProfile;

  @NonNull
  public final ImageView ivContentImage;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewCreatedDate;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReplyCount;

  @NonNull
  public final TextView textViewStockTitle;

  /**
   * The two plain View fields accept a view of any class with their ids.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTag;

  /**
   * Only bind calls this, after all sixteen lookups have succeeded.
   */
  private ViewForumRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton articleMoreActionImageView, @NonNull ImageButton buttonLike,
      @NonNull ImageButton buttonReply, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull CircleImageView imageViewProfile, @NonNull ImageView ivContentImage,
      @NonNull TextView textViewContent, @NonNull TextView textViewCreatedDate,
      @NonNull TextView textViewLikeCount, @NonNull TextView textViewName,
      @NonNull TextView textViewReplyCount, @NonNull TextView textViewStockTitle,
      @NonNull View viewBottomLine, @NonNull View viewTag) {
    this.rootView = rootView;
    this.articleMoreActionImageView = articleMoreActionImageView;
    this.buttonLike = buttonLike;
    this.buttonReply = buttonReply;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageViewProfile = imageViewProfile;
    this.ivContentImage = ivContentImage;
    this.textViewContent = textViewContent;
    this.textViewCreatedDate = textViewCreatedDate;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewName = textViewName;
    this.textViewReplyCount = textViewReplyCount;
    this.textViewStockTitle = textViewStockTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForumRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach request, so the root's layout attributes are not applied
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForumRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the row's own root. The parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_forum_row, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForumRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the failing id. The return
    // inside the block runs only when every view was found.
    missingId: {
      id = R.id.article_more_action_imageView;
      // The variable's type fixes the inferred type, so a view with this id of a different class
      // throws ClassCastException instead of returning null.
      ImageButton articleMoreActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleMoreActionImageView == null) {
        break missingId;
      }

      id = R.id.button_like;
      ImageButton buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.button_reply;
      ImageButton buttonReply = ViewBindings.findChildViewById(rootView, id);
      if (buttonReply == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // A matching id on a plain ImageView still fails here, with ClassCastException, because the
      // variable is a CircleImageView.
      id = R.id.imageView_profile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.iv_content_image;
      ImageView ivContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivContentImage == null) {
        break missingId;
      }

      id = R.id.textView_content;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textView_created_date;
      TextView textViewCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatedDate == null) {
        break missingId;
      }

      id = R.id.textView_like_count;
      TextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_reply_count;
      TextView textViewReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReplyCount == null) {
        break missingId;
      }

      // Lookups stop at the first gap. For example, if textView_content and view_tag are both
      // absent, the exception names textView_content and view_tag is never checked.
      id = R.id.textView_stockTitle;
      TextView textViewStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStockTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ViewForumRowBinding((ConstraintLayout) rootView, articleMoreActionImageView,
          buttonLike, buttonReply, guidelineLeft, guidelineRight, guidelineTop, imageViewProfile,
          ivContentImage, textViewContent, textViewCreatedDate, textViewLikeCount, textViewName,
          textViewReplyCount, textViewStockTitle, viewBottomLine, viewTag);
    }
    // getResourceName converts the failing id into its package:type/entry name, so the message
    // identifies the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
