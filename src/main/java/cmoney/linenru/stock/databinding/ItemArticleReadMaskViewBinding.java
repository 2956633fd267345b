/*
 * Gives typed access to the item_article_read_mask_view layout: a ConstraintLayout root with a
 * single ImageView. Besides standalone inflation, its bind is called by the two article item
 * bindings on the root of their embedded sub-layout. A failure here therefore surfaces from their
 * bind calls.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ItemArticleReadMaskViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hasReadImageView;

  private ItemArticleReadMaskViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hasReadImageView) {
    this.rootView = rootView;
    this.hasReadImageView = hasReadImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleReadMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleReadMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation, and attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.item_article_read_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleReadMaskViewBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    missingId: {
      // This is the only required child; if it is absent, the error names has_read_imageView.
      id = R.id.has_read_imageView;
      ImageView hasReadImageView = ViewBindings.findChildViewById(rootView, id);
      if (hasReadImageView == null) {
        break missingId;
      }

      // The cast means any view passed to bind, including an embedded sub-layout root, must be a
      // ConstraintLayout.
      return new ItemArticleReadMaskViewBinding((ConstraintLayout) rootView, hasReadImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
