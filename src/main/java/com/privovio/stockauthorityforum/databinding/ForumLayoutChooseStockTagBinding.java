/*
 * Gives typed access to the choose-stock-tag layout, a CardView holding a cancel image view and a
 * stock name text view. Both inflate overloads build the tree and pass it to bind. bind looks up
 * the two children in a fixed order and builds the binding only when both are found. If either
 * lookup fails, bind throws with the resource name of the first missing id, so a layout lacking
 * both views reports only the cancel image.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;

public final class ForumLayoutChooseStockTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView stockCancelImageView;

  @NonNull
  public final AppCompatTextView stockNameTextView;

  private ForumLayoutChooseStockTagBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView stockCancelImageView,
      @NonNull AppCompatTextView stockNameTextView) {
    this.rootView = rootView;
    this.stockCancelImageView = stockCancelImageView;
    this.stockNameTextView = stockNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutChooseStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached, and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutChooseStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment happens solely through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_layout_choose_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutChooseStockTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cancel image is checked first. id is overwritten before each lookup, so after a break
      // it holds exactly the id that failed.
      id = R.id.stock_cancel_imageView;
      AppCompatImageView stockCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (stockCancelImageView == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      AppCompatTextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a CardView, otherwise ClassCastException is thrown.
      return new ForumLayoutChooseStockTagBinding((CardView) rootView, stockCancelImageView,
          stockNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
