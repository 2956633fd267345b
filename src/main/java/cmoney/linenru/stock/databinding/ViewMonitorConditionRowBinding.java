/*
 * Binds the row tree from view_monitor_condition_row, holding three Guidelines, an ImageButton, an
 * ImageView and three TextViews next to the ConstraintLayout root. A caller gets an instance from
 * inflate, which inflates the layout, optionally adds it to a parent and calls bind, or from bind
 * on a tree it already holds. bind must find all eight children before it builds the object. The
 * first absent one, in the order the fields are declared, stops it with a NullPointerException
 * naming that id.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewMonitorConditionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Guideline fields are looked up like any other child. An absent guideline fails bind
   * just as an absent text view does, even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This field is typed ImageButton, so the view with id imageButton_active must be an ImageButton
   * or a subclass of it. findChildViewById returns a generic type and the assignment in bind casts
   * it, failing with ClassCastException otherwise.
   */
  @NonNull
  public final ImageButton imageButtonActive;

  @NonNull
  public final ImageView imageViewStrategy;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTargetId;

  @NonNull
  public final TextView textViewTargetName;

  private ViewMonitorConditionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineMiddle,
      @NonNull Guideline guidelineStart, @NonNull ImageButton imageButtonActive,
      @NonNull ImageView imageViewStrategy, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTargetId, @NonNull TextView textViewTargetName) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.imageButtonActive = imageButtonActive;
    this.imageViewStrategy = imageViewStrategy;
    this.textViewDescription = textViewDescription;
    this.textViewTargetId = textViewTargetId;
    this.textViewTargetName = textViewTargetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonitorConditionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonitorConditionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root is inflated with the parent's layout params, while
    // attachToParent is forced false here; addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.view_monitor_condition_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonitorConditionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Eight lookups follow, each setting id first. If guideline_end and textView_targetName were
      // both absent, the break after the first lookup leaves id at guideline_end, so the message
      // names only that view and the later lookups are skipped.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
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

      id = R.id.imageButton_active;
      ImageButton imageButtonActive = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonActive == null) {
        break missingId;
      }

      id = R.id.imageView_strategy;
      ImageView imageViewStrategy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStrategy == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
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

      // Reached only when all eight lookups returned non-null. The root cast comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new ViewMonitorConditionRowBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineMiddle, guidelineStart, imageButtonActive, imageViewStrategy, textViewDescription,
          textViewTargetId, textViewTargetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
