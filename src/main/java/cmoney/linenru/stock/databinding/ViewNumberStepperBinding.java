/*
 * Binds the tree from view_number_stepper, whose root is a LinearLayout, exposing buttonMinus,
 * buttonPlus and the textViewValue TextView. inflate builds the tree and calls bind, and bind
 * finds the three children in that order and constructs the binding only if all of them exist. No
 * listeners or values are set here, so wiring the buttons to the text view is up to the caller.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewNumberStepperBinding implements ViewBinding {
  /**
   * This root is typed LinearLayout and getRoot returns that type. bind casts to LinearLayout, so
   * a root of another class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMinus;

  @NonNull
  public final Button buttonPlus;

  @NonNull
  public final TextView textViewValue;

  private ViewNumberStepperBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMinus,
      @NonNull Button buttonPlus, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching later with addView keeps the returned view the inflated LinearLayout itself. A
    // null parent is accepted unless attachToParent is true.
    View root = inflater.inflate(R.layout.view_number_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberStepperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If button_minus resolves but button_plus does not, the break leaves id at button_plus and
      // textView_value is never searched.
      id = R.id.button_minus;
      Button buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      Button buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.textView_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only with all three views non-null; the LinearLayout cast is the last step that
      // can fail.
      return new ViewNumberStepperBinding((LinearLayout) rootView, buttonMinus, buttonPlus,
          textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
