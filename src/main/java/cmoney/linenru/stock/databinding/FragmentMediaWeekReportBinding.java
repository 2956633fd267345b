/*
 * Gives typed access to the views of the fragment_media_week_report layout: a FrameLayout root
 * holding a SwipeRefreshLayout, an OverScrollLayout and a RecyclerView. The inflate overloads
 * create the tree from the layout and delegate to bind. bind checks the three ids one after
 * another and stops at the first one it cannot find. That id's resource name goes into a
 * NullPointerException, so a partially built binding is never returned.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.privovio.stockauthorityforum.view.forum.OverScrollLayout;

public final class FragmentMediaWeekReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final RecyclerView weekReportRecyclerView;

  private FragmentMediaWeekReportBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull OverScrollLayout overScrollLayout,
      @NonNull RecyclerView weekReportRecyclerView) {
    this.rootView = rootView;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.overScrollLayout = overScrollLayout;
    this.weekReportRecyclerView = weekReportRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still applies parent's layout parameters to the new
    // root. The root is added to parent only below, and only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_media_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaWeekReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      // findChildViewById searches below rootView rather than only its direct children, so a view
      // nested inside the refresh layout is still found. The lookup order here does not need to
      // follow the nesting.
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      // The found view is cast to OverScrollLayout when it is assigned, so a view of another type
      // under this id raises ClassCastException rather than returning null.
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      id = R.id.week_report_recyclerView;
      RecyclerView weekReportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekReportRecyclerView == null) {
        break missingId;
      }

      // All three views are known to be non-null here, which is what lets the constructor's
      // @NonNull fields hold.
      return new FragmentMediaWeekReportBinding((FrameLayout) rootView,
          articleSwipeRefreshLayout, overScrollLayout, weekReportRecyclerView);
    }
    // Only the id set just before the failed lookup reaches this point. If both the refresh layout
    // and the RecyclerView are absent, the refresh layout's id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
