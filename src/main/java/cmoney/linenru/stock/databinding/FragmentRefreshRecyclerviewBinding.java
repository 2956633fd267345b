/*
 * Inflates or wraps the refresh-recyclerview layout and binds four required views under a
 * ConstraintLayout root: a FrameLayout, a RecyclerView, a SwipeRefreshLayout and a TextView.
 * inflate hands the root to bind, which checks each id in turn and throws naming the first missing
 * one, so a returned binding has every field set.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class FragmentRefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmptyNote;

  /**
   * Private and only called from bind after all four views were found.
   */
  private FragmentRefreshRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvEmptyNote) {
    this.rootView = rootView;
    this.flEmptyView = flEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmptyNote = tvEmptyNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater builds no layout parameters for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as the layout root, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.fragment_refresh_recyclerview, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Example: if fl_empty_view and recyclerView exist but refresh_layout does not, the break
    // leaves id at R.id.refresh_layout, the error names it, and tv_empty_note is never looked up.
    missingId: {
      id = R.id.fl_empty_view;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_note;
      TextView tvEmptyNote = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNote == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ConstraintLayout.
      return new FragmentRefreshRecyclerviewBinding((ConstraintLayout) rootView, flEmptyView,
          recyclerView, refreshLayout, tvEmptyNote);
    }
    // The id left from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
