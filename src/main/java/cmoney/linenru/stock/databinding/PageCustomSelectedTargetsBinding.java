/*
 * Holds the views of the page_custom_selected_targets layout: a root ConstraintLayout and thirteen
 * child views, including a TabLayout, a RecyclerView, a ProgressBar and nested layouts. Both
 * inflate overloads funnel into bind. bind looks up each ID in field order and builds the holder
 * through the private constructor only when all thirteen are found. Otherwise it stops at the
 * first gap and throws, so a holder is never left with some fields unset.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

public final class PageCustomSelectedTargetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material TabLayout; the lookup in bind requires a view of this type under this ID.
   */
  @NonNull
  public final TabLayout customgroupListTabLayout;

  @NonNull
  public final ImageView imageViewPlusBigger;

  /**
   * A nested ConstraintLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout labelLimitTargetAmount;

  @NonNull
  public final LinearLayout labelPlus;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The lookup only checks that this view exists; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * textView2 to textView5 are separate IDs, and each is required on its own, so removing any one
   * from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewClick;

  @NonNull
  public final TextView textViewUpdate;

  private PageCustomSelectedTargetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout customgroupListTabLayout, @NonNull ImageView imageViewPlusBigger,
      @NonNull ConstraintLayout labelLimitTargetAmount, @NonNull LinearLayout labelPlus,
      @NonNull LinearLayout linearLayoutTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textViewClick,
      @NonNull TextView textViewUpdate) {
    this.rootView = rootView;
    this.customgroupListTabLayout = customgroupListTabLayout;
    this.imageViewPlusBigger = imageViewPlusBigger;
    this.labelLimitTargetAmount = labelLimitTargetAmount;
    this.labelPlus = labelPlus;
    this.linearLayoutTitle = linearLayoutTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewClick = textViewClick;
    this.textViewUpdate = textViewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCustomSelectedTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCustomSelectedTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attachment is never done by the inflater
    // here.
    View root = inflater.inflate(R.layout.page_custom_selected_targets, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCustomSelectedTargetsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Thirteen checks run in the order of the fields. The first null jumps past the return, and id
    // still holds that lookup's ID. For example, if progressBar and textView_update are both
    // missing, the exception names progressBar.
    missingId: {
      id = R.id.customgroup_list_tabLayout;
      TabLayout customgroupListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customgroupListTabLayout == null) {
        break missingId;
      }

      id = R.id.imageView_plusBigger;
      ImageView imageViewPlusBigger = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlusBigger == null) {
        break missingId;
      }

      id = R.id.label_limitTargetAmount;
      // The assignment checks the found view's type, so a view of another type with this ID throws
      // ClassCastException rather than giving null.
      ConstraintLayout labelLimitTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelLimitTargetAmount == null) {
        break missingId;
      }

      id = R.id.label_plus;
      LinearLayout labelPlus = ViewBindings.findChildViewById(rootView, id);
      if (labelPlus == null) {
        break missingId;
      }

      id = R.id.linearLayout_title;
      LinearLayout linearLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView_click;
      TextView textViewClick = ViewBindings.findChildViewById(rootView, id);
      if (textViewClick == null) {
        break missingId;
      }

      id = R.id.textView_update;
      TextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      // All thirteen children are non-null at this point; the root must also be a
      // ConstraintLayout, or the cast throws.
      return new PageCustomSelectedTargetsBinding((ConstraintLayout) rootView,
          customgroupListTabLayout, imageViewPlusBigger, labelLimitTargetAmount, labelPlus,
          linearLayoutTitle, progressBar, recyclerView, textView2, textView3, textView4, textView5,
          textViewClick, textViewUpdate);
    }
    // getResourceName gives the package:type/entry name for the ID that failed, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
