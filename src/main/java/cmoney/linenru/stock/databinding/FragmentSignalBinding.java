/*
 * Inflates or wraps the signal layout and binds its twenty-two required views: a title
 * ConstraintLayout, nine guidelines, a horizontal scroll view, two RecyclerViews and nine
 * SortButtons. The inflate methods produce the root and always finish in bind. bind searches for
 * each id in a fixed order and either constructs the binding with every view or throws naming the
 * first id it could not find. Callers read the public final fields directly and get the root view
 * from getRoot.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.stock.custom.SortButton;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class FragmentSignalBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTitleContainer;

  /**
   * Guideline is a View, so bind finds each guideline by id like any other child and requires it
   * to exist in the layout.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guidelineNameEnd;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewTitle;

  /**
   * SortButton is the project's own view class; bind assigns each lookup result to this type, so
   * an element with one of these ids but another class fails with ClassCastException.
   */
  @NonNull
  public final SortButton sortButtonMatchCount;

  @NonNull
  public final SortButton sortButtonTarget;

  @NonNull
  public final SortButton sortButtonTitleC1;

  @NonNull
  public final SortButton sortButtonTitleC2;

  @NonNull
  public final SortButton sortButtonTitleC3;

  @NonNull
  public final SortButton sortButtonTitleC4;

  @NonNull
  public final SortButton sortButtonTitleC5;

  @NonNull
  public final SortButton sortButtonTitleC6;

  @NonNull
  public final SortButton sortButtonTitleC7;

  /**
   * Stores the references unchanged; null checks are done beforehand in bind.
   */
  private FragmentSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTitleContainer, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guidelineNameEnd,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull RecyclerView recyclerViewContent,
      @NonNull RecyclerView recyclerViewTitle, @NonNull SortButton sortButtonMatchCount,
      @NonNull SortButton sortButtonTarget, @NonNull SortButton sortButtonTitleC1,
      @NonNull SortButton sortButtonTitleC2, @NonNull SortButton sortButtonTitleC3,
      @NonNull SortButton sortButtonTitleC4, @NonNull SortButton sortButtonTitleC5,
      @NonNull SortButton sortButtonTitleC6, @NonNull SortButton sortButtonTitleC7) {
    this.rootView = rootView;
    this.constraintLayoutTitleContainer = constraintLayoutTitleContainer;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guidelineNameEnd = guidelineNameEnd;
    this.horizontalScrollView = horizontalScrollView;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewTitle = recyclerViewTitle;
    this.sortButtonMatchCount = sortButtonMatchCount;
    this.sortButtonTarget = sortButtonTarget;
    this.sortButtonTitleC1 = sortButtonTitleC1;
    this.sortButtonTitleC2 = sortButtonTitleC2;
    this.sortButtonTitleC3 = sortButtonTitleC3;
    this.sortButtonTitleC4 = sortButtonTitleC4;
    this.sortButtonTitleC5 = sortButtonTitleC5;
    this.sortButtonTitleC6 = sortButtonTitleC6;
    this.sortButtonTitleC7 = sortButtonTitleC7;
  }

  /**
   * Returns the same object given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so that the inflater returns the layout's own root, not the
    // parent. The parent is still passed so that it supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_signal, parent, false);
    // When true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Lookups search beneath rootView in declaration order. The first absent id ends the search, and
   * the views after it are never looked for.
   */
  @NonNull
  public static FragmentSignalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Example: if guideline_1 through guideline_4 are found but guideline_5 is absent, the break
    // leaves id as R.id.guideline_5. The message then names that guideline, and guideline_6 onward
    // is not searched.
    missingId: {
      id = R.id.constraintLayout_title_container;
      ConstraintLayout constraintLayoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline_5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline_6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline_7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline_8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline_name_end;
      Guideline guidelineNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNameEnd == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView_content;
      RecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.recyclerView_title;
      RecyclerView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.sort_button_match_count;
      SortButton sortButtonMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonMatchCount == null) {
        break missingId;
      }

      id = R.id.sort_button_target;
      SortButton sortButtonTarget = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTarget == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c1;
      SortButton sortButtonTitleC1 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC1 == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c2;
      SortButton sortButtonTitleC2 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC2 == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c3;
      SortButton sortButtonTitleC3 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC3 == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c4;
      SortButton sortButtonTitleC4 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC4 == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c5;
      SortButton sortButtonTitleC5 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC5 == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c6;
      SortButton sortButtonTitleC6 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC6 == null) {
        break missingId;
      }

      id = R.id.sort_button_title_c7;
      SortButton sortButtonTitleC7 = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTitleC7 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the cast throws
      // ClassCastException unless the layout's root element is a ConstraintLayout.
      return new FragmentSignalBinding((ConstraintLayout) rootView, constraintLayoutTitleContainer,
          guideline1, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7,
          guideline8, guidelineNameEnd, horizontalScrollView, recyclerViewContent, recyclerViewTitle,
          sortButtonMatchCount, sortButtonTarget, sortButtonTitleC1, sortButtonTitleC2,
          sortButtonTitleC3, sortButtonTitleC4, sortButtonTitleC5, sortButtonTitleC6,
          sortButtonTitleC7);
    }
    // getResourceName turns the id from the failed step into its package:type/entry name so the
    // message identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as this NullPointerException with the resource name attached, so no
    // binding is ever returned with a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
