/*
 * Binds the container layout, whose FrameLayout root doubles as the fragment container and holds
 * one required ImageView. Both inflate overloads delegate to bind, which throws if the ImageView
 * is absent.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView mianCoverAllView;

  /**
   * bind passes the same object for fragmentContainer and rootView, so both fields refer to one
   * FrameLayout.
   */
  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView mianCoverAllView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mianCoverAllView = mianCoverAllView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // The root view itself is the fragment container.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    int id;
    // ViewBindings.findChildViewById searches below the root and skips the root itself. The
    // container is therefore taken from the cast above rather than looked up, and only the
    // ImageView can make this block fail.
    missingId: {
      id = R.id.mian_cover_all_view;
      ImageView mianCoverAllView = ViewBindings.findChildViewById(rootView, id);
      if (mianCoverAllView == null) {
        break missingId;
      }

      return new FragmentContainerBinding((FrameLayout) rootView, fragmentContainer,
          mianCoverAllView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
