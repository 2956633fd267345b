/*
 * Gives typed access to the texture_fragment layout, a ConstraintLayout root holding one
 * RecyclerView. inflate builds the layout and hands the root to bind. bind returns a binding only
 * when the RecyclerView is found and otherwise throws with that view's resource name.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class TextureFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout textureFragmentLayout;

  @NonNull
  public final RecyclerView textureRecyclerView;

  private TextureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout textureFragmentLayout,
      @NonNull RecyclerView textureRecyclerView) {
    this.rootView = rootView;
    this.textureFragmentLayout = textureFragmentLayout;
    this.textureRecyclerView = textureRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the root, then adds it to parent only when
    // asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.texture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextureFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // before the missing-view check.
      ConstraintLayout textureFragmentLayout = (ConstraintLayout) rootView;

      // This is the only child looked up. If it is absent, the exception below always names
      // texture_recyclerView.
      id = R.id.texture_recyclerView;
      RecyclerView textureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (textureRecyclerView == null) {
        break missingId;
      }

      return new TextureFragmentBinding((ConstraintLayout) rootView, textureFragmentLayout,
          textureRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
