/*
 * Binds the views of the custom-targets layout: five radio buttons, the radio group, and three
 * text views. inflate builds the layout and passes its root to bind. bind can also be used on a
 * view that already holds this layout. bind resolves the nine views one after another in a fixed
 * order and throws at the first missing id, so every public field of a returned binding refers to
 * a real view.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewCustomTargetsAddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five radio buttons are exposed one by one, numbered 1 to 5, and are looked up in that
   * order.
   */
  @NonNull
  public final RadioButton radioButtonTargetsName1;

  @NonNull
  public final RadioButton radioButtonTargetsName2;

  @NonNull
  public final RadioButton radioButtonTargetsName3;

  @NonNull
  public final RadioButton radioButtonTargetsName4;

  @NonNull
  public final RadioButton radioButtonTargetsName5;

  /**
   * The group is looked up separately from its buttons, so finding it does not depend on the
   * buttons, and a missing group fails on its own id.
   */
  @NonNull
  public final RadioGroup radioGroupTargetsNameGroup;

  @NonNull
  public final TextView textViewTarget;

  @NonNull
  public final TextView textViewTitleLeft;

  @NonNull
  public final TextView textViewTitleRight;

  private ViewCustomTargetsAddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonTargetsName1, @NonNull RadioButton radioButtonTargetsName2,
      @NonNull RadioButton radioButtonTargetsName3, @NonNull RadioButton radioButtonTargetsName4,
      @NonNull RadioButton radioButtonTargetsName5,
      @NonNull RadioGroup radioGroupTargetsNameGroup, @NonNull TextView textViewTarget,
      @NonNull TextView textViewTitleLeft, @NonNull TextView textViewTitleRight) {
    this.rootView = rootView;
    this.radioButtonTargetsName1 = radioButtonTargetsName1;
    this.radioButtonTargetsName2 = radioButtonTargetsName2;
    this.radioButtonTargetsName3 = radioButtonTargetsName3;
    this.radioButtonTargetsName4 = radioButtonTargetsName4;
    this.radioButtonTargetsName5 = radioButtonTargetsName5;
    this.radioGroupTargetsNameGroup = radioGroupTargetsNameGroup;
    this.textViewTarget = textViewTarget;
    this.textViewTitleLeft = textViewTitleLeft;
    this.textViewTitleRight = textViewTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTargetsAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTargetsAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The inflater never attaches here, so the return
    // value is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.view_custom_targets_adding, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTargetsAddingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and leaving id set to
    // the failing id for the report below.
    missingId: {
      id = R.id.radioButton_targetsName1;
      // The variable's type fixes the inferred type, so a view with this id of another class
      // throws ClassCastException rather than yielding null.
      RadioButton radioButtonTargetsName1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTargetsName1 == null) {
        break missingId;
      }

      id = R.id.radioButton_targetsName2;
      RadioButton radioButtonTargetsName2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTargetsName2 == null) {
        break missingId;
      }

      id = R.id.radioButton_targetsName3;
      RadioButton radioButtonTargetsName3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTargetsName3 == null) {
        break missingId;
      }

      id = R.id.radioButton_targetsName4;
      RadioButton radioButtonTargetsName4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTargetsName4 == null) {
        break missingId;
      }

      id = R.id.radioButton_targetsName5;
      RadioButton radioButtonTargetsName5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTargetsName5 == null) {
        break missingId;
      }

      // The order matters for error messages. For example, if radioButton_targetsName3 and
      // textView_target are both missing, only radioButton_targetsName3 is named.
      id = R.id.radioGroup_targetsNameGroup;
      RadioGroup radioGroupTargetsNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTargetsNameGroup == null) {
        break missingId;
      }

      id = R.id.textView_target;
      TextView textViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textViewTarget == null) {
        break missingId;
      }

      id = R.id.textView_titleLeft;
      TextView textViewTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleLeft == null) {
        break missingId;
      }

      id = R.id.textView_titleRight;
      TextView textViewTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleRight == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ViewCustomTargetsAddingBinding((ConstraintLayout) rootView,
          radioButtonTargetsName1, radioButtonTargetsName2, radioButtonTargetsName3,
          radioButtonTargetsName4, radioButtonTargetsName5, radioGroupTargetsNameGroup,
          textViewTarget, textViewTitleLeft, textViewTitleRight);
    }
    // Reached only after a break. The numeric id is turned into its package:type/entry name so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
