/*
 * Binds the item_media_empty_favorite_view layout's ConstraintLayout root and its three children
 * to final fields. The inflate methods create the views and then defer to bind. bind locates each
 * child by ID and returns a binding only if all are present; otherwise it throws, naming the first
 * ID it failed to find.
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

public final class ItemMediaEmptyFavoriteViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element under add_favorite_imageButton is cast to TextView during bind, so it must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView addFavoriteImageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  private ItemMediaEmptyFavoriteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFavoriteImageButton, @NonNull ImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.addFavoriteImageButton = addFavoriteImageButton;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaEmptyFavoriteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout_ attributes are not applied until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaEmptyFavoriteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; actually adding it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_media_empty_favorite_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaEmptyFavoriteViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is fixed: addFavoriteImageButton, imageView, textView2. If the first and last are
    // both absent, the error names add_favorite_imageButton.
    missingId: {
      id = R.id.add_favorite_imageButton;
      TextView addFavoriteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteImageButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemMediaEmptyFavoriteViewBinding((ConstraintLayout) rootView,
          addFavoriteImageButton, imageView, textView2);
    }
    // The ID captured before the break is turned into its resource name, so the message names the
    // specific missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
