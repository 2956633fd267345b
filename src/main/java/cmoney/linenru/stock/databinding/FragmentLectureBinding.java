/*
 * Inflates or binds the fragment_lecture layout and holds its TabLayout and ViewPager2 as final
 * fields, with the root ConstraintLayout behind getRoot. inflate delegates to bind, which finds
 * both children by id and constructs the binding only if both exist.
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

public final class FragmentLectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout lectureTabLayout;

  @NonNull
  public final ViewPager2 lectureViewPager;

  private FragmentLectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout lectureTabLayout, @NonNull ViewPager2 lectureViewPager) {
    this.rootView = rootView;
    this.lectureTabLayout = lectureTabLayout;
    this.lectureViewPager = lectureViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, but it must be a ConstraintLayout containing both ids, or
   * construction fails with an exception.
   */
  @NonNull
  public static FragmentLectureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // lecture_tabLayout is looked up first, so if both views are missing the message names
    // lecture_tabLayout; if only the pager is missing, id has already moved on to
    // lecture_viewPager.
    missingId: {
      id = R.id.lecture_tabLayout;
      TabLayout lectureTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (lectureTabLayout == null) {
        break missingId;
      }

      id = R.id.lecture_viewPager;
      ViewPager2 lectureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lectureViewPager == null) {
        break missingId;
      }

      return new FragmentLectureBinding((ConstraintLayout) rootView, lectureTabLayout,
          lectureViewPager);
    }
    // Reached only after a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
