/*
 * Binds the main content layout: a TabLayout and a ViewPager2 under a ConstraintLayout root. Both
 * inflate overloads end in bind, which finds the two children in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FragmentContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields expose the found views directly; each is assigned once in the constructor
   * and never reassigned.
   */
  @NonNull
  public final TabLayout mainContentTabLayout;

  @NonNull
  public final ViewPager2 mainContentViewPagerTwo;

  private FragmentContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout mainContentTabLayout, @NonNull ViewPager2 mainContentViewPagerTwo) {
    this.rootView = rootView;
    this.mainContentTabLayout = mainContentTabLayout;
    this.mainContentViewPagerTwo = mainContentViewPagerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_main, parent, false);
    // Passing true with a null parent would call addView on null, so callers that pass true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the TabLayout is missing, the ViewPager2 lookup is skipped entirely and the thrown
    // message names main_content_tabLayout.
    missingId: {
      id = R.id.main_content_tabLayout;
      TabLayout mainContentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentTabLayout == null) {
        break missingId;
      }

      id = R.id.main_content_viewPagerTwo;
      ViewPager2 mainContentViewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (mainContentViewPagerTwo == null) {
        break missingId;
      }

      return new FragmentContentMainBinding((ConstraintLayout) rootView, mainContentTabLayout,
          mainContentViewPagerTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
