/*
 * Wraps the view_selected_targets_row layout, exposing its animatorShadow View, three guidelines,
 * the KBarView kBar and five TextViews as typed fields. Construction always goes through bind,
 * either directly for an existing root or via the inflate overloads. bind checks all ten children
 * in declaration order before calling the private constructor. If any child is absent, bind
 * converts the first missing id into its resource name and throws instead of returning a partial
 * binding.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.KBarView;

public final class ViewSelectedTargetsRowBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the incoming root to ConstraintLayout, so a
   * layout whose root has another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animatorShadow;

  @NonNull
  public final Guideline guideline25percent;

  @NonNull
  public final Guideline guideline50percent;

  @NonNull
  public final Guideline guideline75percent;

  @NonNull
  public final KBarView kBar;

  @NonNull
  public final TextView textViewLastPrice;

  @NonNull
  public final TextView textViewPriceChange;

  @NonNull
  public final TextView textViewQuoteChange;

  @NonNull
  public final TextView textViewStockID;

  @NonNull
  public final TextView textViewStockName;

  /**
   * Private, so every instance comes from bind with all ten children already confirmed non-null.
   */
  private ViewSelectedTargetsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animatorShadow, @NonNull Guideline guideline25percent,
      @NonNull Guideline guideline50percent, @NonNull Guideline guideline75percent,
      @NonNull KBarView kBar, @NonNull TextView textViewLastPrice,
      @NonNull TextView textViewPriceChange, @NonNull TextView textViewQuoteChange,
      @NonNull TextView textViewStockID, @NonNull TextView textViewStockName) {
    this.rootView = rootView;
    this.animatorShadow = animatorShadow;
    this.guideline25percent = guideline25percent;
    this.guideline50percent = guideline50percent;
    this.guideline75percent = guideline75percent;
    this.kBar = kBar;
    this.textViewLastPrice = textViewLastPrice;
    this.textViewPriceChange = textViewPriceChange;
    this.textViewQuoteChange = textViewQuoteChange;
    this.textViewStockID = textViewStockID;
    this.textViewStockName = textViewStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedTargetsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses a null parent and false, so the root's layout_ attributes yield
    // no LayoutParams until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectedTargetsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever the caller passed. parent is used only to derive
    // LayoutParams, and attaching is handled by the flag check below.
    View root = inflater.inflate(R.layout.view_selected_targets_row, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields are declared. The ConstraintLayout cast happens
   * only in the final constructor call, after all ten children were found.
   */
  @NonNull
  public static ViewSelectedTargetsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is set before each lookup, the first failure wins. For example, with both
      // animatorShadow and textView_stockName absent, the block exits here, and only
      // animatorShadow appears in the exception.
      id = R.id.animatorShadow;
      View animatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (animatorShadow == null) {
        break missingId;
      }

      id = R.id.guideline_25percent;
      Guideline guideline25percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline25percent == null) {
        break missingId;
      }

      id = R.id.guideline_50percent;
      Guideline guideline50percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline50percent == null) {
        break missingId;
      }

      id = R.id.guideline_75percent;
      Guideline guideline75percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline75percent == null) {
        break missingId;
      }

      // A null result means no child carries the kBar id. A child with that id but a different
      // class instead throws ClassCastException on this assignment, since the generic lookup is
      // cast to KBarView.
      id = R.id.kBar;
      KBarView kBar = ViewBindings.findChildViewById(rootView, id);
      if (kBar == null) {
        break missingId;
      }

      id = R.id.textView_lastPrice;
      TextView textViewLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastPrice == null) {
        break missingId;
      }

      id = R.id.textView_priceChange;
      TextView textViewPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceChange == null) {
        break missingId;
      }

      id = R.id.textView_quoteChange;
      TextView textViewQuoteChange = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuoteChange == null) {
        break missingId;
      }

      id = R.id.textView_stockID;
      TextView textViewStockID = ViewBindings.findChildViewById(rootView, id);
      if (textViewStockID == null) {
        break missingId;
      }

      id = R.id.textView_stockName;
      TextView textViewStockName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStockName == null) {
        break missingId;
      }

      return new ViewSelectedTargetsRowBinding((ConstraintLayout) rootView, animatorShadow,
          guideline25percent, guideline50percent, guideline75percent, kBar, textViewLastPrice,
          textViewPriceChange, textViewQuoteChange, textViewStockID, textViewStockName);
    }
    // getResourceName maps the integer id to its package:type/entry name, so the message ends in
    // something like id/kBar instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
