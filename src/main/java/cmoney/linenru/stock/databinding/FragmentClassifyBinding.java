/*
 * Holds typed references to the views of the classify layout: a title container, three guidelines,
 * a RecyclerView and four SortButton instances under a ConstraintLayout root. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every required child and either returns a fully
 * populated binding or throws. All fields are final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.stock.custom.SortButton;

public final class FragmentClassifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerTitles;

  @NonNull
  public final Guideline guideline20per;

  @NonNull
  public final Guideline guideline50per;

  @NonNull
  public final Guideline guideline75per;

  @NonNull
  public final RecyclerView recyclerViewClassify;

  @NonNull
  public final SortButton sortButtonDealAmount;

  @NonNull
  public final SortButton sortButtonIndustry;

  @NonNull
  public final SortButton sortButtonShareCapital;

  @NonNull
  public final SortButton sortButtonTarget;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTitles, @NonNull Guideline guideline20per,
      @NonNull Guideline guideline50per, @NonNull Guideline guideline75per,
      @NonNull RecyclerView recyclerViewClassify, @NonNull SortButton sortButtonDealAmount,
      @NonNull SortButton sortButtonIndustry, @NonNull SortButton sortButtonShareCapital,
      @NonNull SortButton sortButtonTarget) {
    this.rootView = rootView;
    this.containerTitles = containerTitles;
    this.guideline20per = guideline20per;
    this.guideline50per = guideline50per;
    this.guideline75per = guideline75per;
    this.recyclerViewClassify = recyclerViewClassify;
    this.sortButtonDealAmount = sortButtonDealAmount;
    this.sortButtonIndustry = sortButtonIndustry;
    this.sortButtonShareCapital = sortButtonShareCapital;
    this.sortButtonTarget = sortButtonTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while the attach step is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_classify, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in a fixed order. For example, if guideline_50per is absent, the first
    // three lookups succeed, id still holds R.id.guideline_50per when the break runs, and the
    // remaining five views are never searched for.
    missingId: {
      id = R.id.container_titles;
      ConstraintLayout containerTitles = ViewBindings.findChildViewById(rootView, id);
      if (containerTitles == null) {
        break missingId;
      }

      id = R.id.guideline_20per;
      Guideline guideline20per = ViewBindings.findChildViewById(rootView, id);
      if (guideline20per == null) {
        break missingId;
      }

      id = R.id.guideline_50per;
      Guideline guideline50per = ViewBindings.findChildViewById(rootView, id);
      if (guideline50per == null) {
        break missingId;
      }

      id = R.id.guideline_75per;
      Guideline guideline75per = ViewBindings.findChildViewById(rootView, id);
      if (guideline75per == null) {
        break missingId;
      }

      id = R.id.recyclerView_classify;
      RecyclerView recyclerViewClassify = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClassify == null) {
        break missingId;
      }

      id = R.id.sort_button_deal_amount;
      SortButton sortButtonDealAmount = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonDealAmount == null) {
        break missingId;
      }

      id = R.id.sort_button_industry;
      SortButton sortButtonIndustry = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonIndustry == null) {
        break missingId;
      }

      id = R.id.sort_button_share_capital;
      SortButton sortButtonShareCapital = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonShareCapital == null) {
        break missingId;
      }

      id = R.id.sort_button_target;
      SortButton sortButtonTarget = ViewBindings.findChildViewById(rootView, id);
      if (sortButtonTarget == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException even when every child was found.
      return new FragmentClassifyBinding((ConstraintLayout) rootView, containerTitles,
          guideline20per, guideline50per, guideline75per, recyclerViewClassify,
          sortButtonDealAmount, sortButtonIndustry, sortButtonShareCapital, sortButtonTarget);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
