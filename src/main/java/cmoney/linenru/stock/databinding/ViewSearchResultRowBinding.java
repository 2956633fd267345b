/*
 * Wraps the view_search_result_row layout, giving callers typed access to its two guidelines, an
 * ImageButton, two TextViews and a separator View. Both inflate overloads funnel into bind. bind
 * finds each child by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewSearchResultRowBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot. It is the ConstraintLayout that bind cast from its
   * argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineNameStart;

  @NonNull
  public final ImageButton imageButtonAddTarget;

  @NonNull
  public final TextView textViewTargetId;

  @NonNull
  public final TextView textViewTargetName;

  @NonNull
  public final View viewSeparationLine;

  /**
   * Reached only from bind after all six lookups succeeded, so none of the public fields can be
   * null.
   */
  private ViewSearchResultRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineNameStart,
      @NonNull ImageButton imageButtonAddTarget, @NonNull TextView textViewTargetId,
      @NonNull TextView textViewTargetName, @NonNull View viewSeparationLine) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineNameStart = guidelineNameStart;
    this.imageButtonAddTarget = imageButtonAddTarget;
    this.textViewTargetId = textViewTargetId;
    this.textViewTargetName = textViewTargetName;
    this.viewSeparationLine = viewSeparationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater create LayoutParams for the root. The root joins
    // parent solely through the addView call below.
    View root = inflater.inflate(R.layout.view_search_result_row, parent, false);
    // A true flag requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the final constructor call means bind accepts only a ConstraintLayout root, even
   * if every id is found.
   */
  @NonNull
  public static ViewSearchResultRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides the error text. If imageButton_addTarget and
      // view_separationLine are both absent, id still holds imageButton_addTarget when the block
      // exits, and that is the name reported.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_nameStart;
      Guideline guidelineNameStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNameStart == null) {
        break missingId;
      }

      id = R.id.imageButton_addTarget;
      ImageButton imageButtonAddTarget = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAddTarget == null) {
        break missingId;
      }

      id = R.id.textView_targetId;
      TextView textViewTargetId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetId == null) {
        break missingId;
      }

      id = R.id.textView_targetName;
      TextView textViewTargetName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetName == null) {
        break missingId;
      }

      id = R.id.view_separationLine;
      View viewSeparationLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparationLine == null) {
        break missingId;
      }

      return new ViewSearchResultRowBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineNameStart, imageButtonAddTarget, textViewTargetId, textViewTargetName,
          viewSeparationLine);
    }
    // The integer id becomes a package:type/entry name here, for example one ending in
    // id/textView_targetName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
