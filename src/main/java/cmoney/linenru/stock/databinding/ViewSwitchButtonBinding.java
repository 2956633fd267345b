/*
 * Wraps the view_switch_button layout, whose root is a LinearLayout. Its children include a
 * SegmentedGroup from the segmented library, two RadioButtons and a TextView label. Both inflate
 * overloads end in bind. bind finds the four children in order, casts the root to LinearLayout and
 * builds the binding, or throws with the name of the first absent id.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewSwitchButtonBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts its argument to LinearLayout, so a layout with
   * another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonLeftTitle;

  @NonNull
  public final RadioButton radioButtonRightTitle;

  /**
   * Typed as SegmentedGroup, so the view with id radioGroup_switchButton must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SegmentedGroup radioGroupSwitchButton;

  @NonNull
  public final TextView textViewLabel;

  /**
   * Private, so bind is the only source of instances, and all four fields are checked before it is
   * called.
   */
  private ViewSwitchButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonLeftTitle, @NonNull RadioButton radioButtonRightTitle,
      @NonNull SegmentedGroup radioGroupSwitchButton, @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.radioButtonLeftTitle = radioButtonLeftTitle;
    this.radioButtonRightTitle = radioButtonRightTitle;
    this.radioGroupSwitchButton = radioGroupSwitchButton;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. A true attachToParent then calls addView on it, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast in the final constructor call means a root of another type throws
   * ClassCastException even when all four ids resolve.
   */
  @NonNull
  public static ViewSwitchButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so the first failure is the one reported. If
      // radioButton_leftTitle and textView_label are both absent, the message names only
      // radioButton_leftTitle.
      id = R.id.radioButton_leftTitle;
      RadioButton radioButtonLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLeftTitle == null) {
        break missingId;
      }

      id = R.id.radioButton_rightTitle;
      RadioButton radioButtonRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRightTitle == null) {
        break missingId;
      }

      id = R.id.radioGroup_switchButton;
      SegmentedGroup radioGroupSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSwitchButton == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      return new ViewSwitchButtonBinding((LinearLayout) rootView, radioButtonLeftTitle,
          radioButtonRightTitle, radioGroupSwitchButton, textViewLabel);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/textView_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
