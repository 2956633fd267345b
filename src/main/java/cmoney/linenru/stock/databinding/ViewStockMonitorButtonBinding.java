/*
 * Binds the view_stock_monitor_button layout, which is inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view of its own. inflate attaches the
 * layout's views to parent, then bind finds imageView_monitor beneath it.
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

public final class ViewStockMonitorButtonBinding implements ViewBinding {
  /**
   * A plain View with no cast. After inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewMonitor;

  private ViewStockMonitorButtonBinding(@NonNull View rootView,
      @NonNull ImageView imageViewMonitor) {
    this.rootView = rootView;
    this.imageViewMonitor = imageViewMonitor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockMonitorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" instead of letting inflation proceed with nothing to
    // attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, which is why bind is then given
    // parent itself.
    inflater.inflate(R.layout.view_stock_monitor_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockMonitorButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_monitor;
      ImageView imageViewMonitor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMonitor == null) {
        break missingId;
      }

      return new ViewStockMonitorButtonBinding(rootView, imageViewMonitor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
