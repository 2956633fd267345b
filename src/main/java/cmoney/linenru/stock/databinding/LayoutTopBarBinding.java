/*
 * Binds the layout_top_bar layout's ConstraintLayout root to four LinearLayout containers and two
 * Guideline helpers, each held in a final field. inflate builds the views and calls bind. bind
 * looks up all six IDs in a set order and returns a binding only when every one resolves. Callers
 * can then add content into the containers through these fields and place the bar via getRoot.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class LayoutTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftTopBarAddLayout;

  /**
   * A Guideline is a View, so it is looked up and required like any other child even though it
   * only positions the containers.
   */
  @NonNull
  public final Guideline middleLeftGuideline;

  @NonNull
  public final Guideline middleRightGuideline;

  @NonNull
  public final LinearLayout middleTopBarAddLayout;

  @NonNull
  public final LinearLayout rightSecondTopBarAddLinearLayout;

  @NonNull
  public final LinearLayout rightTopBarAddLayout;

  /**
   * Private, so a binding exists only after bind has found all six views.
   */
  private LayoutTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftTopBarAddLayout, @NonNull Guideline middleLeftGuideline,
      @NonNull Guideline middleRightGuideline, @NonNull LinearLayout middleTopBarAddLayout,
      @NonNull LinearLayout rightSecondTopBarAddLinearLayout,
      @NonNull LinearLayout rightTopBarAddLayout) {
    this.rootView = rootView;
    this.leftTopBarAddLayout = leftTopBarAddLayout;
    this.middleLeftGuideline = middleLeftGuideline;
    this.middleRightGuideline = middleRightGuideline;
    this.middleTopBarAddLayout = middleTopBarAddLayout;
    this.rightSecondTopBarAddLinearLayout = rightSecondTopBarAddLinearLayout;
    this.rightTopBarAddLayout = rightTopBarAddLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params type, while attaching is left to the explicit check below.
    View root = inflater.inflate(R.layout.layout_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go left container, both guidelines, middle container, then the two right containers.
    // If middle_right_guideline and right_top_bar_add_layout are both absent, the error names
    // middle_right_guideline.
    missingId: {
      id = R.id.left_top_bar_add_layout;
      LinearLayout leftTopBarAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTopBarAddLayout == null) {
        break missingId;
      }

      id = R.id.middle_left_guideline;
      // The generic lookup casts to Guideline on assignment, so a different view class under this
      // ID throws ClassCastException rather than counting as missing.
      Guideline middleLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleLeftGuideline == null) {
        break missingId;
      }

      id = R.id.middle_right_guideline;
      Guideline middleRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleRightGuideline == null) {
        break missingId;
      }

      id = R.id.middle_top_bar_add_layout;
      LinearLayout middleTopBarAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleTopBarAddLayout == null) {
        break missingId;
      }

      id = R.id.right_second_top_bar_add_linearLayout;
      LinearLayout rightSecondTopBarAddLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondTopBarAddLinearLayout == null) {
        break missingId;
      }

      id = R.id.right_top_bar_add_layout;
      LinearLayout rightTopBarAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTopBarAddLayout == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other type fails this
      // cast.
      return new LayoutTopBarBinding((ConstraintLayout) rootView, leftTopBarAddLayout,
          middleLeftGuideline, middleRightGuideline, middleTopBarAddLayout,
          rightSecondTopBarAddLinearLayout, rightTopBarAddLayout);
    }
    // Only the break path reaches this line. The ID of the first failed lookup is turned into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a missing container or guideline stops
    // binding instead of leaving a field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
