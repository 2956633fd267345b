/*
 * Gives typed access to the seventeen required child views of the
 * fragment_monitor_condition_setter layout under a ConstraintLayout root. These are two Buttons, a
 * nested ConstraintLayout, three Guidelines, an EditText, three SwitchButtons from the app's
 * custom view package and seven TextViews. The inflate overloads create the tree and pass the root
 * to bind. bind resolves each id in a fixed sequence, casting each view to its field type. The
 * first id not found stops the sequence and is reported in a NullPointerException. Only a fully
 * resolved set of views reaches the private constructor, so every public field is non-null once a
 * binding exists.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.SwitchButton;

public final class FragmentMonitorConditionSetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Guidelines only position other views in a ConstraintLayout and are not drawn. They are still
   * required here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineContent;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The field type is EditText regardless of its name. The view under numberStepper_price must be
   * an EditText or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText numberStepperPrice;

  /**
   * SwitchButton is the app's own view class. The three fields of this type each need a matching
   * id in the layout, and each found view must be a SwitchButton or a subclass of it.
   */
  @NonNull
  public final SwitchButton switchButtonAverage;

  @NonNull
  public final SwitchButton switchButtonCondition;

  @NonNull
  public final SwitchButton switchButtonStrategy;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView textViewStrategyDescription;

  @NonNull
  public final TextView textViewTargetName;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitlePrice;

  @NonNull
  public final TextView textViewTitleTargetName;

  @NonNull
  public final TextView textViewTitlesStrategy;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, so a swapped pair would compile and silently bind the wrong view to a field.
   */
  private FragmentMonitorConditionSetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guidelineContent,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull EditText numberStepperPrice, @NonNull SwitchButton switchButtonAverage,
      @NonNull SwitchButton switchButtonCondition, @NonNull SwitchButton switchButtonStrategy,
      @NonNull TextView textViewCondition, @NonNull TextView textViewStrategyDescription,
      @NonNull TextView textViewTargetName, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitlePrice, @NonNull TextView textViewTitleTargetName,
      @NonNull TextView textViewTitlesStrategy) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineContent = guidelineContent;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.numberStepperPrice = numberStepperPrice;
    this.switchButtonAverage = switchButtonAverage;
    this.switchButtonCondition = switchButtonCondition;
    this.switchButtonStrategy = switchButtonStrategy;
    this.textViewCondition = textViewCondition;
    this.textViewStrategyDescription = textViewStrategyDescription;
    this.textViewTargetName = textViewTargetName;
    this.textViewTitle = textViewTitle;
    this.textViewTitlePrice = textViewTitlePrice;
    this.textViewTitleTargetName = textViewTitleTargetName;
    this.textViewTitlesStrategy = textViewTitlesStrategy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorConditionSetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorConditionSetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachToParent and always passes false. A non-null parent therefore only
    // contributes layout parameters until addView attaches the root below.
    View root = inflater.inflate(R.layout.fragment_monitor_condition_setter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorConditionSetterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before searching, so when the search returns null, id still names
      // the view that was missing. The order runs alphabetically by field name, which is also the
      // order in which missing views are reported.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The nested ConstraintLayout is looked up like any leaf view. Views inside it are found by
      // later lookups because the search covers the whole subtree under rootView.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // guideline_content, guideline_end and guideline_start are app-wide id constants. The same
      // constant can appear in other layouts, so the search is limited only by which rootView is
      // passed in.
      id = R.id.guideline_content;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Cast to EditText on assignment. A view of another type under this id fails with
      // ClassCastException before the null check.
      id = R.id.numberStepper_price;
      EditText numberStepperPrice = ViewBindings.findChildViewById(rootView, id);
      if (numberStepperPrice == null) {
        break missingId;
      }

      // The three SwitchButton lookups are independent. A layout with only some of them still
      // fails at the first one absent.
      id = R.id.switchButton_average;
      SwitchButton switchButtonAverage = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonAverage == null) {
        break missingId;
      }

      id = R.id.switchButton_condition;
      SwitchButton switchButtonCondition = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonCondition == null) {
        break missingId;
      }

      id = R.id.switchButton_strategy;
      SwitchButton switchButtonStrategy = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonStrategy == null) {
        break missingId;
      }

      // Seven TextView lookups follow. Any single missing label is enough to make the whole
      // binding fail.
      id = R.id.textView_condition;
      TextView textViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCondition == null) {
        break missingId;
      }

      id = R.id.textView_strategyDescription;
      TextView textViewStrategyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrategyDescription == null) {
        break missingId;
      }

      id = R.id.textView_targetName;
      TextView textViewTargetName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetName == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_titlePrice;
      TextView textViewTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePrice == null) {
        break missingId;
      }

      id = R.id.textView_titleTargetName;
      TextView textViewTitleTargetName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTargetName == null) {
        break missingId;
      }

      id = R.id.textView_titlesStrategy;
      TextView textViewTitlesStrategy = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlesStrategy == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The root cast needs the view
      // given to bind to be a ConstraintLayout.
      return new FragmentMonitorConditionSetterBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, constraintLayout2, guidelineContent, guidelineEnd, guidelineStart,
          numberStepperPrice, switchButtonAverage, switchButtonCondition, switchButtonStrategy,
          textViewCondition, textViewStrategyDescription, textViewTargetName, textViewTitle,
          textViewTitlePrice, textViewTitleTargetName, textViewTitlesStrategy);
    }
    // When several views are absent, only the first in lookup order is reported. For example,
    // missing both button_confirm and textView_title yields a message naming button_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
