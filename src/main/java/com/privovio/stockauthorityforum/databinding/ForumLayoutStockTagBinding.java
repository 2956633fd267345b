/*
 * Gives typed access to the stock tag layout, a CardView with an image view and a text view. The
 * inflate overloads inflate the layout detached, add it to parent only on request, and then call
 * bind. bind resolves the image view and then the text view by id, and builds the binding only
 * when both exist. Otherwise it throws NullPointerException naming the first missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutStockTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView stockTagImageView;

  @NonNull
  public final TextView stockTagTextView;

  private ForumLayoutStockTagBinding(@NonNull CardView rootView,
      @NonNull ImageView stockTagImageView, @NonNull TextView stockTagTextView) {
    this.rootView = rootView;
    this.stockTagImageView = stockTagImageView;
    this.stockTagTextView = stockTagTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a free-standing CardView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes resolve against parent without
    // attaching it. Attachment happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_layout_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutStockTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The image id is tried first, so if both children are missing, the message names the image
      // view's resource.
      id = R.id.stock_tag_imageView;
      ImageView stockTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagImageView == null) {
        break missingId;
      }

      id = R.id.stock_tag_textView;
      TextView stockTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagTextView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ForumLayoutStockTagBinding((CardView) rootView, stockTagImageView,
          stockTagTextView);
    }
    // getResourceName reads from the root's own resources, so the id must belong to the app's
    // resource table that the root was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
