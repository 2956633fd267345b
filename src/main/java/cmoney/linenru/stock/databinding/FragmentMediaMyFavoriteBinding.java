/*
 * Gives typed access to the views of the fragment_media_my_favorite layout: a FrameLayout root, an
 * included empty-favorite view wrapped in its own binding, and a RecyclerView. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required child by id
 * in a fixed order. It then either builds the binding or throws, naming the first id it could not
 * find. Instances come only from bind, since the constructor is private and every field is final.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class FragmentMediaMyFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemMediaEmptyFavoriteViewBinding itemMediaEmptyFavoriteView;

  @NonNull
  public final RecyclerView myFavoriteRecyclerView;

  private FragmentMediaMyFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull ItemMediaEmptyFavoriteViewBinding itemMediaEmptyFavoriteView,
      @NonNull RecyclerView myFavoriteRecyclerView) {
    this.rootView = rootView;
    this.itemMediaEmptyFavoriteView = itemMediaEmptyFavoriteView;
    this.myFavoriteRecyclerView = myFavoriteRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters, and attaching
    // is done separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_my_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaMyFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      View itemMediaEmptyFavoriteView;
      id = R.id.item_media_empty_favorite_view;
      itemMediaEmptyFavoriteView = ViewBindings.findChildViewById(rootView, id);
      if (itemMediaEmptyFavoriteView == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own bind call before the RecyclerView is
      // checked. If the RecyclerView is then missing, this nested binding is discarded and the
      // exception reports the RecyclerView id.
      ItemMediaEmptyFavoriteViewBinding binding_itemMediaEmptyFavoriteView = ItemMediaEmptyFavoriteViewBinding.bind(itemMediaEmptyFavoriteView);

      id = R.id.my_favorite_recyclerView;
      RecyclerView myFavoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the view passed to bind to be
      // the FrameLayout root of this layout.
      return new FragmentMediaMyFavoriteBinding((FrameLayout) rootView,
          binding_itemMediaEmptyFavoriteView, myFavoriteRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
