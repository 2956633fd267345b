/*
 * Gives typed access to the frament_forum_main layout: a ConstraintLayout root containing a nested
 * ConstraintLayout, a FrameLayout container and a TabLayout. Callers get an instance from inflate
 * or bind, and inflate always ends in bind. bind checks the three children by id and throws,
 * naming the first one that is absent.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class FramentForumMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerToolBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tabLayoutForumCategory;

  private FramentForumMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerToolBar, @NonNull FrameLayout fragmentContainer,
      @NonNull TabLayout tabLayoutForumCategory) {
    this.rootView = rootView;
    this.containerToolBar = containerToolBar;
    this.fragmentContainer = fragmentContainer;
    this.tabLayoutForumCategory = tabLayoutForumCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentForumMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentForumMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frament_forum_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentForumMainBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    missingId: {
      // container_toolBar is looked up first, so it is the one reported when several children are
      // missing.
      id = R.id.container_toolBar;
      ConstraintLayout containerToolBar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout_forum_category;
      TabLayout tabLayoutForumCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutForumCategory == null) {
        break missingId;
      }

      // Both the root and containerToolBar are ConstraintLayouts, and the root must be one for
      // this cast to hold.
      return new FramentForumMainBinding((ConstraintLayout) rootView, containerToolBar,
          fragmentContainer, tabLayoutForumCategory);
    }
    // id here is the last id assigned before the break, that is, the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
