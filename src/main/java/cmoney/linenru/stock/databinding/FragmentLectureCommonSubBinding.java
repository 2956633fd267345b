/*
 * Inflates or binds the fragment_lecture_common_sub layout, whose root is a FrameLayout holding a
 * RecyclerView and an included sub-layout. bind finds the sub-layout's root by id and wraps it in
 * its own ItemLectureEmptyViewOneBinding, so callers reach its views through itemEmptyLectureView.
 * A missing child stops binding with a NullPointerException naming its id.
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

public final class FragmentLectureCommonSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View; its root is the view found under item_empty_lecture_view.
   */
  @NonNull
  public final ItemLectureEmptyViewOneBinding itemEmptyLectureView;

  @NonNull
  public final RecyclerView lectureCommonRecyclerView;

  private FragmentLectureCommonSubBinding(@NonNull FrameLayout rootView,
      @NonNull ItemLectureEmptyViewOneBinding itemEmptyLectureView,
      @NonNull RecyclerView lectureCommonRecyclerView) {
    this.rootView = rootView;
    this.itemEmptyLectureView = itemEmptyLectureView;
    this.lectureCommonRecyclerView = lectureCommonRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureCommonSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureCommonSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lecture_common_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureCommonSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_empty_lecture_view;
      // Typed as plain View because it is only handed to the nested bind.
      View itemEmptyLectureView = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyLectureView == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView lookup, so any exception it throws comes
      // before lecture_common_recyclerView is checked, even when that view is missing too.
      ItemLectureEmptyViewOneBinding binditemEmptyLectureView = ItemLectureEmptyViewOneBinding.bind(itemEmptyLectureView);

      id = R.id.lecture_common_recyclerView;
      RecyclerView lectureCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lectureCommonRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups have succeeded.
      return new FragmentLectureCommonSubBinding((FrameLayout) rootView, binditemEmptyLectureView,
          lectureCommonRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
