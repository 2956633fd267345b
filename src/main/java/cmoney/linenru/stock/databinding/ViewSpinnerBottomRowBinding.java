/*
 * Wraps the view_spinner_bottom_row layout, exposing a Button, a LinearLayout and two TextViews as
 * typed fields. Both inflate overloads end in bind. bind looks the four children up in order,
 * casts the root to ConstraintLayout and builds the binding, or throws naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewSpinnerBottomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSpinner;

  @NonNull
  public final LinearLayout linearLayoutSwitchGroup;

  /**
   * Bound to the id texView_Title, spelled as in the layout. It is a separate view from
   * textViewHeader, which is bound to textView_Header.
   */
  @NonNull
  public final TextView texViewTitle;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Private, so only bind constructs instances, after each of the four lookups has returned
   * non-null.
   */
  private ViewSpinnerBottomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSpinner, @NonNull LinearLayout linearLayoutSwitchGroup,
      @NonNull TextView texViewTitle, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.buttonSpinner = buttonSpinner;
    this.linearLayoutSwitchGroup = linearLayoutSwitchGroup;
    this.texViewTitle = texViewTitle;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerBottomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent-derived LayoutParams are set on
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerBottomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build LayoutParams here. Attachment is decided by the flag below, and
    // a true flag requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_spinner_bottom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the four id checks, the root must be a ConstraintLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewSpinnerBottomRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_spinner;
      Button buttonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.linearLayout_SwitchGroup;
      LinearLayout linearLayoutSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSwitchGroup == null) {
        break missingId;
      }

      // If both texView_Title and textView_Header are missing, id still holds texView_Title when
      // the block exits, so that is the one reported.
      id = R.id.texView_Title;
      TextView texViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (texViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_Header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      return new ViewSpinnerBottomRowBinding((ConstraintLayout) rootView, buttonSpinner,
          linearLayoutSwitchGroup, texViewTitle, textViewHeader);
    }
    // The resulting name has the package:type/entry form, for example ending in id/button_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
