/*
 * Gives typed access to the article header text layout, a CardView root containing a
 * ConstraintLayout, an expansion image view and a title text view. The inflate overloads inflate
 * the layout detached, attach it only on request, and hand the root to bind. bind resolves the
 * three children in the order constraint layout, expansion image, title text. It reuses one id
 * variable, so a failed lookup reports the first missing resource by name, and the binding exists
 * only once all three are found.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutViewHolderArticleHeaderTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The inner ConstraintLayout found by id, distinct from the CardView root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView expansionImageView;

  @NonNull
  public final TextView titleTextView;

  private ForumLayoutViewHolderArticleHeaderTextBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView expansionImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.expansionImageView = expansionImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutViewHolderArticleHeaderTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutViewHolderArticleHeaderTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false regardless of the argument, so the addView below is the
    // only attaching step; parent still supplies layout parameters in both cases.
    View root = inflater.inflate(R.layout.forum_layout_view_holder_article_header_text, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutViewHolderArticleHeaderTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      // The lookups search every depth below rootView, so views nested inside constraintLayout are
      // still found from the CardView root.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.expansion_imageView;
      ImageView expansionImageView = ViewBindings.findChildViewById(rootView, id);
      if (expansionImageView == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when the other two views are present.
      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; a root of any other type throws
      // ClassCastException.
      return new ForumLayoutViewHolderArticleHeaderTextBinding((CardView) rootView,
          constraintLayout, expansionImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
