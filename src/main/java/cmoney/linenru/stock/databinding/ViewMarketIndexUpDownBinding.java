/*
 * Binds the tree from view_market_index_up_down, exposing imageViewArrow, labelMarketIndex and
 * textViewUpDown along with the root. bind also exposes the root itself as the container field, so
 * container and getRoot return the same ConstraintLayout object. inflate feeds into bind, which
 * resolves the three children in that order and throws on the first one that is absent.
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

public final class ViewMarketIndexUpDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the root cast in bind rather than from a child
   * lookup, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView labelMarketIndex;

  @NonNull
  public final TextView textViewUpDown;

  private ViewMarketIndexUpDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewArrow,
      @NonNull TextView labelMarketIndex, @NonNull TextView textViewUpDown) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewArrow = imageViewArrow;
    this.labelMarketIndex = labelMarketIndex;
    this.textViewUpDown = textViewUpDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketIndexUpDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketIndexUpDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the parent only supplies
    // layout params. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_market_index_up_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketIndexUpDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any id lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view NullPointerException. No id is set for the
      // root, because it is not searched for.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.label_marketIndex;
      TextView labelMarketIndex = ViewBindings.findChildViewById(rootView, id);
      if (labelMarketIndex == null) {
        break missingId;
      }

      // This is the last lookup. If imageViewArrow and labelMarketIndex were found but this one is
      // absent, id stays at textView_upDown and the message names it.
      id = R.id.textView_upDown;
      TextView textViewUpDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpDown == null) {
        break missingId;
      }

      return new ViewMarketIndexUpDownBinding((ConstraintLayout) rootView, container, imageViewArrow,
          labelMarketIndex, textViewUpDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
