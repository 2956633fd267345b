/*
 * Wraps a ConstraintLayout item view and holds nineteen descendants in non-null final fields: a
 * plain View, eight Guidelines, eight ImageViews and a TextView. The inflate overloads inflate the
 * item layout, optionally add it to a parent, and call bind. bind resolves each id in declaration
 * order and constructs the binding only when all nineteen are present. Otherwise it throws for the
 * first absent one, so callers can rely on every field being non-null.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ListitemSignalContentBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the same view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View animatorShadow;

  /**
   * The eight Guideline fields are numbered one to one with the guideline_1 to guideline_8 ids
   * looked up in bind.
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
  public final ImageView imgVMatchCircle;

  /**
   * The seven tick ImageViews map in order to the imgV_tick_c1 to imgV_tick_c7 ids.
   */
  @NonNull
  public final ImageView imgVTickC1;

  @NonNull
  public final ImageView imgVTickC2;

  @NonNull
  public final ImageView imgVTickC3;

  @NonNull
  public final ImageView imgVTickC4;

  @NonNull
  public final ImageView imgVTickC5;

  @NonNull
  public final ImageView imgVTickC6;

  @NonNull
  public final ImageView imgVTickC7;

  @NonNull
  public final TextView tvMatchNumber;

  private ListitemSignalContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animatorShadow, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull ImageView imgVMatchCircle, @NonNull ImageView imgVTickC1,
      @NonNull ImageView imgVTickC2, @NonNull ImageView imgVTickC3, @NonNull ImageView imgVTickC4,
      @NonNull ImageView imgVTickC5, @NonNull ImageView imgVTickC6, @NonNull ImageView imgVTickC7,
      @NonNull TextView tvMatchNumber) {
    // The constructor receives nineteen arguments by position, with eight Guidelines and eight
    // ImageViews sharing types. Swapping two of them in bind, such as guideline3 and guideline4,
    // still compiles but silently binds each field to the other's view.
    this.rootView = rootView;
    this.animatorShadow = animatorShadow;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imgVMatchCircle = imgVMatchCircle;
    this.imgVTickC1 = imgVTickC1;
    this.imgVTickC2 = imgVTickC2;
    this.imgVTickC3 = imgVTickC3;
    this.imgVTickC4 = imgVTickC4;
    this.imgVTickC5 = imgVTickC5;
    this.imgVTickC6 = imgVTickC6;
    this.imgVTickC7 = imgVTickC7;
    this.tvMatchNumber = tvMatchNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSignalContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSignalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately so that inflate
    // returns the item root for bind.
    View root = inflater.inflate(R.layout.listitem_signal_content, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or NullPointerException is thrown before
      // any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSignalContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    // The nineteen checks run top to bottom, and the block exits at the first null. If both
    // guideline_5 and imgV_tick_c2 were absent, only guideline_5 would be reported.
    missingId: {
      id = R.id.animatorShadow;
      // Any lookup whose view exists but has a class other than the local's type throws
      // ClassCastException through the generic return; this first one cannot, because its type is
      // plain View.
      View animatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (animatorShadow == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      // Each guideline lookup expects a Guideline; another view class under the id ends in
      // ClassCastException here, not in the missing-view error.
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

      id = R.id.imgV_match_circle;
      ImageView imgVMatchCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgVMatchCircle == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c1;
      // The tick lookups follow the same pattern for ImageView, continuing the fixed order after
      // imgV_match_circle.
      ImageView imgVTickC1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC1 == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c2;
      ImageView imgVTickC2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC2 == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c3;
      ImageView imgVTickC3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC3 == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c4;
      ImageView imgVTickC4 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC4 == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c5;
      ImageView imgVTickC5 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC5 == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c6;
      ImageView imgVTickC6 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC6 == null) {
        break missingId;
      }

      id = R.id.imgV_tick_c7;
      ImageView imgVTickC7 = ViewBindings.findChildViewById(rootView, id);
      if (imgVTickC7 == null) {
        break missingId;
      }

      id = R.id.tv_match_number;
      // The last check; passing it means every field below has a view.
      TextView tvMatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchNumber == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a root that is not a ConstraintLayout but
      // holds every id still throws ClassCastException here.
      return new ListitemSignalContentBinding((ConstraintLayout) rootView, animatorShadow,
          guideline1, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7,
          guideline8, imgVMatchCircle, imgVTickC1, imgVTickC2, imgVTickC3, imgVTickC4, imgVTickC5,
          imgVTickC6, imgVTickC7, tvMatchNumber);
    }
    // Converts the id left by the failing lookup into its full resource name, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
