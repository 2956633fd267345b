/*
 * Gives typed access to nine views of layout forum_activity_new_article under a ConstraintLayout
 * root, including the app's PublishButton and MultipleImageView and a FlexboxLayout from the
 * flexbox library. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves all nine views by id in declaration order and throws on the first one that is absent,
 * so a returned binding never holds a missing view.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.customview.PublishButton;
import com.privovio.stockauthorityforum.view.forum.MultipleImageView;
import com.google.android.flexbox.FlexboxLayout;

public final class ForumActivityNewArticleBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addPictureTextView;

  @NonNull
  public final AppCompatEditText articleEditText;

  @NonNull
  public final MultipleImageView articleMultipleImageView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final PublishButton publishButton;

  /**
   * Comes from the flexbox library, so the view with id stock_tags_flexboxLayout must be that
   * library's FlexboxLayout.
   */
  @NonNull
  public final FlexboxLayout stockTagsFlexboxLayout;

  @NonNull
  public final AppCompatTextView tagStockButtonTextView;

  @NonNull
  public final AppCompatTextView takePhotoButtonTextView;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar; the view with id toolbar must match
   * it or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind and therefore has all nine views resolved.
   */
  private ForumActivityNewArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addPictureTextView,
      @NonNull AppCompatEditText articleEditText,
      @NonNull MultipleImageView articleMultipleImageView,
      @NonNull AppCompatImageView backImageView, @NonNull PublishButton publishButton,
      @NonNull FlexboxLayout stockTagsFlexboxLayout,
      @NonNull AppCompatTextView tagStockButtonTextView,
      @NonNull AppCompatTextView takePhotoButtonTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPictureTextView = addPictureTextView;
    this.articleEditText = articleEditText;
    this.articleMultipleImageView = articleMultipleImageView;
    this.backImageView = backImageView;
    this.publishButton = publishButton;
    this.stockTagsFlexboxLayout = stockTagsFlexboxLayout;
    this.tagStockButtonTextView = tagStockButtonTextView;
    this.takePhotoButtonTextView = takePhotoButtonTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumActivityNewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no parent to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityNewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent, so
    // bind always receives the ConstraintLayout; attaching happens separately below.
    View root = inflater.inflate(R.layout.forum_activity_new_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityNewArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so breaking out leaves the id of the missing view. With
    // add_picture_textView through publish_button found but stock_tags_flexboxLayout missing, id
    // is R.id.stock_tags_flexboxLayout, and the three later views are never looked up.
    missingId: {
      id = R.id.add_picture_textView;
      AppCompatTextView addPictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPictureTextView == null) {
        break missingId;
      }

      id = R.id.article_editText;
      AppCompatEditText articleEditText = ViewBindings.findChildViewById(rootView, id);
      if (articleEditText == null) {
        break missingId;
      }

      id = R.id.article_multipleImageView;
      MultipleImageView articleMultipleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleMultipleImageView == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.publish_button;
      PublishButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.stock_tags_flexboxLayout;
      FlexboxLayout stockTagsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockTagsFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.tag_stock_button_textView;
      AppCompatTextView tagStockButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagStockButtonTextView == null) {
        break missingId;
      }

      id = R.id.take_photo_button_textView;
      AppCompatTextView takePhotoButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButtonTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine checks pass, so every argument is non-null as the
      // constructor's annotations require.
      return new ForumActivityNewArticleBinding((ConstraintLayout) rootView, addPictureTextView,
          articleEditText, articleMultipleImageView, backImageView, publishButton,
          stockTagsFlexboxLayout, tagStockButtonTextView, takePhotoButtonTextView, toolbar);
    }
    // Using the resource name rather than the integer id makes the message show which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
