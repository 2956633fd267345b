/*
 * Gives typed access to the views of the fragment_monitor_editor_home layout under a
 * ConstraintLayout root. These are two Buttons, three Guidelines, a LinearLayout, four TextViews,
 * the app's custom ToolBar and two plain Views. Both inflate overloads inflate this layout and
 * route the root through bind. bind searches each of the thirteen ids in field order and either
 * constructs the binding or throws naming the first id it could not find. The constructor is
 * private, so a binding with missing views cannot be created elsewhere.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class FragmentMonitorEditorHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final Button buttonSelectFromCutomGroup;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Like the other two guidelines, this one only positions views but is still required by bind.
   */
  @NonNull
  public final Guideline guidelineSeperation;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewLabelFromCusomGroup;

  @NonNull
  public final TextView textViewLabelSearchButton;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final TextView textViewTitleSelectedTarget;

  /**
   * ToolBar here is the app's own class from its custom view package. The view under the toolBar
   * id must be that type or a subclass of it.
   */
  @NonNull
  public final ToolBar toolBar;

  /**
   * Typed as plain View, so any view class under view_end or view_start satisfies bind. Only the
   * absence of the id causes failure.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  /**
   * Argument order in bind must match this parameter list. Several neighbouring parameters share
   * types, such as three Guidelines and four TextViews, so a swap would still compile.
   */
  private FragmentMonitorEditorHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSearch, @NonNull Button buttonSelectFromCutomGroup,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineSeperation,
      @NonNull Guideline guidelineStart, @NonNull LinearLayout linearLayout,
      @NonNull TextView textViewLabelFromCusomGroup, @NonNull TextView textViewLabelSearchButton,
      @NonNull TextView textViewOr, @NonNull TextView textViewTitleSelectedTarget,
      @NonNull ToolBar toolBar, @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.buttonSelectFromCutomGroup = buttonSelectFromCutomGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineSeperation = guidelineSeperation;
    this.guidelineStart = guidelineStart;
    this.linearLayout = linearLayout;
    this.textViewLabelFromCusomGroup = textViewLabelFromCusomGroup;
    this.textViewLabelSearchButton = textViewLabelSearchButton;
    this.textViewOr = textViewOr;
    this.textViewTitleSelectedTarget = textViewTitleSelectedTarget;
    this.toolBar = toolBar;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorEditorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorEditorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment happens below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_monitor_editor_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorEditorHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so a null result leaves the missing id in place for
      // the message after the block.
      id = R.id.button_search;
      Button buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_selectFromCutomGroup;
      Button buttonSelectFromCutomGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFromCutomGroup == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_seperation;
      Guideline guidelineSeperation = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSeperation == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The found view is cast to LinearLayout on assignment. Children inside it are still
      // reachable by later lookups because the search covers the whole subtree under rootView.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView_labelFromCusomGroup;
      TextView textViewLabelFromCusomGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelFromCusomGroup == null) {
        break missingId;
      }

      id = R.id.textView_labelSearchButton;
      TextView textViewLabelSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelSearchButton == null) {
        break missingId;
      }

      id = R.id.textView_or;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textView_titleSelectedTarget;
      TextView textViewTitleSelectedTarget = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSelectedTarget == null) {
        break missingId;
      }

      // A view under this id of another type fails with ClassCastException rather than the
      // missing-view exception.
      id = R.id.toolBar;
      ToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // No cast can fail for viewEnd and viewStart because their field type is View. Only a null
      // result ends the block here.
      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // All thirteen views are non-null at this point. Casting rootView to ConstraintLayout
      // requires bind to be given this layout's root type.
      return new FragmentMonitorEditorHomeBinding((ConstraintLayout) rootView, buttonSearch,
          buttonSelectFromCutomGroup, guidelineEnd, guidelineSeperation, guidelineStart,
          linearLayout, textViewLabelFromCusomGroup, textViewLabelSearchButton, textViewOr,
          textViewTitleSelectedTarget, toolBar, viewEnd, viewStart);
    }
    // Resolving the id to its resource name makes the message readable. If toolBar and view_start
    // were both missing, toolBar would be named, since it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
