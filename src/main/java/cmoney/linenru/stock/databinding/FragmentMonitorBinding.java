/*
 * Gives typed access to the views of the fragment_monitor layout, whose root is a
 * ConstraintLayout. The bound views are a FrameLayout container, two ImageButtons, a Material
 * TabLayout and a nested ConstraintLayout with the id toolbar. Either inflate overload builds the
 * tree and then calls bind. bind resolves the five ids in order and returns a binding only when
 * every one is present; otherwise it throws naming the first absent id. Callers reach the root
 * through getRoot and the children through the public final fields.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMonitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton imageButtonContactAdd;

  @NonNull
  public final ImageButton imageButtonToolbarStart;

  @NonNull
  public final TabLayout tablayoutMonitorToolbar;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentMonitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton imageButtonContactAdd,
      @NonNull ImageButton imageButtonToolbarStart, @NonNull TabLayout tablayoutMonitorToolbar,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imageButtonContactAdd = imageButtonContactAdd;
    this.imageButtonToolbarStart = imageButtonToolbarStart;
    this.tablayoutMonitorToolbar = tablayoutMonitorToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that attaching is decided by attachToParent alone. parent
    // must be non-null when that flag is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the alphabetical field order rather than the view nesting. Views placed
      // inside the toolbar are still found, because the search covers the whole subtree under
      // rootView.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Both ImageButton fields are checked separately. Removing either id from the layout makes
      // bind throw, even if the other button remains.
      id = R.id.imageButton_contactAdd;
      ImageButton imageButtonContactAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonContactAdd == null) {
        break missingId;
      }

      id = R.id.imageButton_toolbarStart;
      ImageButton imageButtonToolbarStart = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonToolbarStart == null) {
        break missingId;
      }

      id = R.id.tablayout_monitorToolbar;
      // The assignment casts to TabLayout, so the view under this id must be a TabLayout or a
      // subclass.
      TabLayout tablayoutMonitorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutMonitorToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar container is itself a required field. It must be a ConstraintLayout, or the
      // cast at assignment fails.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a ConstraintLayout. Binding a
      // different layout's root with matching child ids would still fail here.
      return new FragmentMonitorBinding((ConstraintLayout) rootView, fragmentContainer,
          imageButtonContactAdd, imageButtonToolbarStart, tablayoutMonitorToolbar, toolbar);
    }
    // The resource name includes package, type and entry, which identifies the missing view
    // precisely in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
