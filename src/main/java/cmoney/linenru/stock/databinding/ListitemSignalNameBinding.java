/*
 * Holds the views of the listitem_signal_name layout: its root ConstraintLayout and four child
 * views found by ID. Both inflate overloads end in bind, and bind is the only place an instance is
 * built. Because bind throws on the first required ID it cannot find, a holder either has every
 * view or is never created.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ListitemSignalNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animatorShadow;

  @NonNull
  public final ImageView imgVLock;

  @NonNull
  public final TextView tvStockId;

  @NonNull
  public final TextView tvStockName;

  private ListitemSignalNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animatorShadow, @NonNull ImageView imgVLock, @NonNull TextView tvStockId,
      @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.animatorShadow = animatorShadow;
    this.imgVLock = imgVLock;
    this.tvStockId = tvStockId;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSignalNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSignalNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root; attaching is kept
    // false here and done by hand below.
    View root = inflater.inflate(R.layout.listitem_signal_name, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSignalNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out of the block, so only that ID is
    // reported. For example, with tv_stockId and tv_stockName both absent, the message names
    // tv_stockId.
    missingId: {
      id = R.id.animatorShadow;
      View animatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (animatorShadow == null) {
        break missingId;
      }

      id = R.id.imgV_lock;
      ImageView imgVLock = ViewBindings.findChildViewById(rootView, id);
      if (imgVLock == null) {
        break missingId;
      }

      id = R.id.tv_stockId;
      TextView tvStockId = ViewBindings.findChildViewById(rootView, id);
      if (tvStockId == null) {
        break missingId;
      }

      id = R.id.tv_stockName;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListitemSignalNameBinding((ConstraintLayout) rootView, animatorShadow, imgVLock,
          tvStockId, tvStockName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
