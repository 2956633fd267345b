/*
 * Gives typed access to six views of layout forum_activity_image_preview under a ConstraintLayout
 * root. The inflate overloads build the view tree and hand its root to bind. bind looks up each
 * view by id in a fixed order and either returns a binding holding all six or throws, naming the
 * first id it could not find.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.customview.HandleTouchErrorViewPager;

public final class ForumActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView deleteImageTextView;

  @NonNull
  public final TextView downloadTextView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View downloadView;

  /**
   * bind assigns the view with id image_viewPager to this type, so the layout must declare it as
   * HandleTouchErrorViewPager or a subclass.
   */
  @NonNull
  public final HandleTouchErrorViewPager imageViewPager;

  @NonNull
  public final ProgressBar progressBar;

  private ForumActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImageView,
      @NonNull AppCompatTextView deleteImageTextView,
      @NonNull TextView downloadTextView, @NonNull View downloadView,
      @NonNull HandleTouchErrorViewPager imageViewPager, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.deleteImageTextView = deleteImageTextView;
    this.downloadTextView = downloadTextView;
    this.downloadView = downloadView;
    this.imageViewPager = imageViewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the missing view.
    // For example, if close_imageView is found but delete_image_textView is not, id equals
    // R.id.delete_image_textView after the break, and the later views are never searched.
    missingId: {
      id = R.id.close_imageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.delete_image_textView;
      AppCompatTextView deleteImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageTextView == null) {
        break missingId;
      }

      id = R.id.download_textView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.download_view;
      View downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.image_viewPager;
      HandleTouchErrorViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ForumActivityImagePreviewBinding((ConstraintLayout) rootView, closeImageView,
          deleteImageTextView, downloadTextView, downloadView, imageViewPager, progressBar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
