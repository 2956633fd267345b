/*
 * Inflates or binds the fragment_instant_index layout and exposes its containers, guidelines and
 * text views as final fields. inflate calls bind, which looks up each id under the root in field
 * order and builds the instance through the private constructor only when all of them are found.
 * Otherwise it throws NullPointerException naming the first absent id. The root ConstraintLayout
 * is reachable only through getRoot.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class FragmentInstantIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerEndIndex;

  @NonNull
  public final LinearLayout containerStartIndex;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView tvPriceEnd;

  @NonNull
  public final TextView tvPriceStart;

  @NonNull
  public final TextView tvTitleEnd;

  @NonNull
  public final TextView tvTitleStart;

  @NonNull
  public final TextView tvUpDownEnd;

  @NonNull
  public final TextView tvUpDownStart;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentInstantIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerEndIndex, @NonNull LinearLayout containerStartIndex,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineStart,
      @NonNull TextView tvPriceEnd, @NonNull TextView tvPriceStart, @NonNull TextView tvTitleEnd,
      @NonNull TextView tvTitleStart, @NonNull TextView tvUpDownEnd,
      @NonNull TextView tvUpDownStart) {
    this.rootView = rootView;
    this.containerEndIndex = containerEndIndex;
    this.containerStartIndex = containerStartIndex;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.tvPriceEnd = tvPriceEnd;
    this.tvPriceStart = tvPriceStart;
    this.tvTitleEnd = tvTitleEnd;
    this.tvTitleStart = tvTitleStart;
    this.tvUpDownEnd = tvUpDownEnd;
    this.tvUpDownStart = tvUpDownStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, whose type bind's cast has already ensured.
    return rootView;
  }

  @NonNull
  public static FragmentInstantIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root stays unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_instant_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only when the result is built, so a wrong root type
   * surfaces as ClassCastException after all ten lookups succeed, while a missing view is reported
   * before that.
   */
  @NonNull
  public static FragmentInstantIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if tv_title_end is missing, the six lookups before it succeed, the break skips
    // tvTitleStart and the rest, and id stays R.id.tv_title_end for the message.
    missingId: {
      id = R.id.container_end_index;
      LinearLayout containerEndIndex = ViewBindings.findChildViewById(rootView, id);
      if (containerEndIndex == null) {
        break missingId;
      }

      id = R.id.container_start_index;
      LinearLayout containerStartIndex = ViewBindings.findChildViewById(rootView, id);
      if (containerStartIndex == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.tv_price_end;
      TextView tvPriceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceEnd == null) {
        break missingId;
      }

      id = R.id.tv_price_start;
      TextView tvPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStart == null) {
        break missingId;
      }

      id = R.id.tv_title_end;
      TextView tvTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnd == null) {
        break missingId;
      }

      id = R.id.tv_title_start;
      TextView tvTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStart == null) {
        break missingId;
      }

      id = R.id.tv_upDown_end;
      TextView tvUpDownEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownEnd == null) {
        break missingId;
      }

      id = R.id.tv_upDown_start;
      TextView tvUpDownStart = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownStart == null) {
        break missingId;
      }

      return new FragmentInstantIndexBinding((ConstraintLayout) rootView, containerEndIndex,
          containerStartIndex, guidelineMiddle, guidelineStart, tvPriceEnd, tvPriceStart,
          tvTitleEnd, tvTitleStart, tvUpDownEnd, tvUpDownStart);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
