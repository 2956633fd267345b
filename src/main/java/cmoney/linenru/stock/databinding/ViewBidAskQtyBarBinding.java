/*
 * Binds the ask and bid quantity text views of the bid/ask bar layout. The layout's views are
 * inflated straight into a parent that the caller supplies, and that parent then becomes the
 * binding's root.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewBidAskQtyBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textViewAskQty;

  @NonNull
  public final TextView textViewBidQty;

  private ViewBidAskQtyBarBinding(@NonNull View rootView, @NonNull TextView textViewAskQty,
      @NonNull TextView textViewBidQty) {
    this.rootView = rootView;
    this.textViewAskQty = textViewAskQty;
    this.textViewBidQty = textViewBidQty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBidAskQtyBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent itself.
    inflater.inflate(R.layout.view_bid_ask_qty_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBidAskQtyBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textView_askQty;
      TextView textViewAskQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewAskQty == null) {
        break missingId;
      }

      id = R.id.textView_bidQty;
      TextView textViewBidQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewBidQty == null) {
        break missingId;
      }

      // The root is kept as a plain View, so this constructor call has no cast that could fail for
      // an unexpected root type.
      return new ViewBidAskQtyBarBinding((View) rootView, textViewAskQty, textViewBidQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
