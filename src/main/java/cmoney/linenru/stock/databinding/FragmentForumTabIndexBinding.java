/*
 * Binds the forum index tab layout: a FrameLayout container, a ComposeView page indicator, a plain
 * separator View and a ViewPager, all under a ConstraintLayout root. Both inflate overloads pass
 * the inflated root to bind. bind finds the four children in order and either returns the binding
 * or throws a NullPointerException naming the first one absent.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cmoney.linenru.stock.R;

public final class FragmentForumTabIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This FrameLayout is a child found by id under the root, not the root itself, so bind fails if
   * the layout lacks fragment_container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ComposeView pageIndicator;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup for separator_line.
   */
  @NonNull
  public final View separatorLine;

  /**
   * This is the older ViewPager widget, not ViewPager2; code using it needs a PagerAdapter rather
   * than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPagerIndex;

  private FragmentForumTabIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ComposeView pageIndicator,
      @NonNull View separatorLine, @NonNull ViewPager viewPagerIndex) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.pageIndicator = pageIndicator;
    this.separatorLine = separatorLine;
    this.viewPagerIndex = viewPagerIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumTabIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumTabIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_tab_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumTabIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ComposeView is only located here; nothing in the binding sets content on it, so it shows
    // nothing until a caller does.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      ComposeView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.viewPager_index;
      ViewPager viewPagerIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndex == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded. A layout missing only viewPager_index
      // would instead have broken out after three successful finds, with id set to
      // R.id.viewPager_index.
      return new FragmentForumTabIndexBinding((ConstraintLayout) rootView, fragmentContainer,
          pageIndicator, separatorLine, viewPagerIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
