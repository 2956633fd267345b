/*
 * Binds the texture_grid_item layout, a LinearLayout root holding one ImageView. inflate builds
 * the layout and passes the root to bind. bind returns a binding when the ImageView is found and
 * otherwise throws with its resource name.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class TextureGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stickersImageView;

  private TextureGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stickersImageView) {
    this.rootView = rootView;
    this.stickersImageView = stickersImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextureGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextureGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind sees the item root itself. Passing a parent still
    // gives the root LayoutParams from that parent.
    View root = inflater.inflate(R.layout.texture_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextureGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // The single lookup. A failure here means the exception names stickers_imageView.
      id = R.id.stickers_imageView;
      ImageView stickersImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickersImageView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the lookup succeeds. A root of another type
      // that contains the ImageView throws ClassCastException here instead of the missing-view
      // error.
      return new TextureGridItemBinding((LinearLayout) rootView, stickersImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
