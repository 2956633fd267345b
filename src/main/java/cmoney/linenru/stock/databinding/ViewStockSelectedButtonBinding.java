/*
 * Binds the view_stock_selected_button layout, which has no root of its own. inflate places its
 * views directly inside the given parent, and bind then locates imageView_selected under that
 * parent, keeping the parent as the binding's root.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewStockSelectedButtonBinding implements ViewBinding {
  /**
   * Stored uncast. When created through inflate, it is the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewSelected;

  private ViewStockSelectedButtonBinding(@NonNull View rootView,
      @NonNull ImageView imageViewSelected) {
    this.rootView = rootView;
    this.imageViewSelected = imageViewSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockSelectedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check throws with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with only a parent argument attaches the views to it, so the lookup in bind
    // searches parent's children.
    inflater.inflate(R.layout.view_stock_selected_button, parent);
    return bind(parent);
  }

  /**
   * Accepts any View root with no type cast. The only failure it reports is a missing
   * imageView_selected, named through getResourceName.
   */
  @NonNull
  public static ViewStockSelectedButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_selected;
      ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      return new ViewStockSelectedButtonBinding(rootView, imageViewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
