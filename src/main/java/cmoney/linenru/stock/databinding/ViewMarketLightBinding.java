/*
 * Binds the tree from view_market_light and exposes its two TextViews, textViewSignal and
 * textViewTitle, beside the root. The inflate overloads build the tree and pass it to bind. bind
 * checks both children in field order and only then constructs the instance, so every public field
 * is non-null once an instance exists.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewMarketLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSignal;

  @NonNull
  public final TextView textViewTitle;

  private ViewMarketLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSignal, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewSignal = textViewSignal;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params and no
    // attachment, so the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_market_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are absent the exception names
      // textView_signal, the first id checked, and textView_title is never looked up.
      id = R.id.textView_signal;
      TextView textViewSignal = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignal == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ViewMarketLightBinding((ConstraintLayout) rootView, textViewSignal, textViewTitle);
    }
    // Reached only by a break, which leaves id as the id whose lookup returned null. The resource
    // name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
