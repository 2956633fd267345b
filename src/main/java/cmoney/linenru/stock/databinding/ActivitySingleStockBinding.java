/*
 * Binds the single-stock screen layout, whose root is the only view it exposes. The same
 * FrameLayout is stored both as the root and as fragmentContainer, so bind does no child lookup
 * and fails only on a null root or a root that is not a FrameLayout.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cmoney.linenru.stock.R;

public final class ActivitySingleStockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySingleStockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleStockBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups below, and a cast of null would
    // succeed, so a null root would otherwise be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one object, so anything done through fragmentContainer acts on the
    // root itself.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivitySingleStockBinding((FrameLayout) rootView, fragmentContainer);
  }
}
