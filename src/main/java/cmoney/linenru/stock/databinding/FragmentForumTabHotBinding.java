/*
 * Binds the hot tab layout, which holds a RecyclerView and a SwipeRefreshLayout under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which requires both children and
 * throws if either is missing.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class FragmentForumTabHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articleRecyclerView;

  /**
   * This view is looked up as a descendant of the root, so the SwipeRefreshLayout sits inside the
   * ConstraintLayout rather than being the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentForumTabHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articleRecyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.articleRecyclerView = articleRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumTabHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumTabHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false whatever attachToParent says. The branch
    // below does the attaching and needs a non-null parent when it runs.
    View root = inflater.inflate(R.layout.fragment_forum_tab_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumTabHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The RecyclerView is checked first, so when both views are absent the message names
    // article_recycler_view.
    missingId: {
      id = R.id.article_recycler_view;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentForumTabHotBinding((ConstraintLayout) rootView, articleRecyclerView,
          refreshLayout);
    }
    // Reached only through a break, so id always holds the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
