/*
 * Binds the fragment_article layout, exposing a TabLayout and a ViewPager2 that sit under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up the tab
 * layout and then the pager and builds the binding only if both exist.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout articlesTabLayout;

  @NonNull
  public final ViewPager2 articlesViewPagerTwo;

  private FragmentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout articlesTabLayout, @NonNull ViewPager2 articlesViewPagerTwo) {
    this.rootView = rootView;
    this.articlesTabLayout = articlesTabLayout;
    this.articlesViewPagerTwo = articlesViewPagerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is returned detached, with no layout params from a container.
   */
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the fragment layout's root as the return value; the parent, when given, only
    // sets layout params.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the constructor call, and the two ids must
   * name a TabLayout and a ViewPager2 respectively.
   */
  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.articles_tabLayout;
      TabLayout articlesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlesTabLayout == null) {
        break missingId;
      }

      id = R.id.articles_viewPagerTwo;
      ViewPager2 articlesViewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (articlesViewPagerTwo == null) {
        break missingId;
      }

      return new FragmentArticleBinding((ConstraintLayout) rootView, articlesTabLayout,
          articlesViewPagerTwo);
    }
    // If both children are absent, only articles_tabLayout is named, because its lookup comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
