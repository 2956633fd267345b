/*
 * Gives typed access to the views of the fragment_sub_articles layout: a FrameLayout root holding
 * a SwipeRefreshLayout, an OverScrollLayout and a RecyclerView. Both inflate methods inflate the
 * layout and then call bind. bind looks up each child by id and builds the instance only once all
 * three are found. The fields are set once in the private constructor, so an instance keeps
 * pointing at the same views.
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

public final class FragmentSubArticlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout articleSwipeRefreshLayout;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final RecyclerView subArticlesRecyclerView;

  private FragmentSubArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout articleSwipeRefreshLayout,
      @NonNull OverScrollLayout overScrollLayout, @NonNull RecyclerView subArticlesRecyclerView) {
    this.rootView = rootView;
    this.articleSwipeRefreshLayout = articleSwipeRefreshLayout;
    this.overScrollLayout = overScrollLayout;
    this.subArticlesRecyclerView = subArticlesRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout parameters, while
    // attaching happens separately below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sub_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubArticlesBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path. Children are checked in the
    // order below, so only the first missing one is reported.
    missingId: {
      id = R.id.article_swipeRefreshLayout;
      SwipeRefreshLayout articleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      id = R.id.sub_articles_recyclerView;
      RecyclerView subArticlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subArticlesRecyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSubArticlesBinding((FrameLayout) rootView, articleSwipeRefreshLayout,
          overScrollLayout, subArticlesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
