/*
 * Exposes the views of the page_monitor layout as public fields, so callers reach them without
 * their own id lookups. The inflate methods build the tree and pass it to bind; callers with an
 * already inflated tree can call bind themselves. bind finds each id under the root in a fixed
 * order and constructs the binding only if all of them resolve. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a ConstraintLayout,
 * which getRoot returns.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * Only bind calls the private constructor, so a binding exists only when every lookup below
 * succeeded. The final fields keep the references found at bind time for as long as the binding is
 * held.
 */
public final class PageMonitorBinding implements ViewBinding {
  /**
   * This field is kept private behind getRoot; its type is ConstraintLayout because bind casts the
   * root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTitleBar;

  @NonNull
  public final TextView dialogActionTextView;

  @NonNull
  public final TextView dialogContentTextView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout noTargetLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMonitorGroup;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewMonitor;

  @NonNull
  public final TextView textViewTargetName;

  /**
   * This field is typed as plain View, so any view class with this id satisfies the lookup;
   * callers get only View methods without casting.
   */
  @NonNull
  public final View turnOnNotificationBeforeMonitorBackground;

  @NonNull
  public final ConstraintLayout turnOnNotificationBeforeMonitorLayout;

  /**
   * The constructor stores the references and nothing more; bind has already rejected every null
   * before calling it.
   */
  private PageMonitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTitleBar, @NonNull TextView dialogActionTextView,
      @NonNull TextView dialogContentTextView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineRight,
      @NonNull LinearLayout noTargetLabel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewMonitorGroup, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textViewCondition, @NonNull TextView textViewDescription,
      @NonNull TextView textViewMonitor, @NonNull TextView textViewTargetName,
      @NonNull View turnOnNotificationBeforeMonitorBackground,
      @NonNull ConstraintLayout turnOnNotificationBeforeMonitorLayout) {
    this.rootView = rootView;
    this.constraintlayoutTitleBar = constraintlayoutTitleBar;
    this.dialogActionTextView = dialogActionTextView;
    this.dialogContentTextView = dialogContentTextView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineRight = guidelineRight;
    this.noTargetLabel = noTargetLabel;
    this.progressBar = progressBar;
    this.recyclerViewMonitorGroup = recyclerViewMonitorGroup;
    this.refreshLayout = refreshLayout;
    this.textViewCondition = textViewCondition;
    this.textViewDescription = textViewDescription;
    this.textViewMonitor = textViewMonitor;
    this.textViewTargetName = textViewTargetName;
    this.turnOnNotificationBeforeMonitorBackground = turnOnNotificationBeforeMonitorBackground;
    this.turnOnNotificationBeforeMonitorLayout = turnOnNotificationBeforeMonitorLayout;
  }

  /**
   * getRoot returns ConstraintLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not resolved against any container, and
   * the tree is left detached.
   */
  @NonNull
  public static PageMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters; attaching
    // is done explicitly next, and bind gets the same root in both cases.
    View root = inflater.inflate(R.layout.page_monitor, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMonitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, so control reaches the error
    // path below and the remaining lookups are skipped.
    missingId: {
      id = R.id.constraintlayout_titleBar;
      // The lookup searches below rootView; because findChildViewById is generic, a view with this
      // id but of another class throws ClassCastException here instead of returning null.
      ConstraintLayout constraintlayoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.dialog_action_textView;
      TextView dialogActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionTextView == null) {
        break missingId;
      }

      id = R.id.dialog_content_textView;
      TextView dialogContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTextView == null) {
        break missingId;
      }

      // This id name also appears in other layouts, but the search is confined to this root, so it
      // finds only this layout's guideline.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.noTargetLabel;
      LinearLayout noTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (noTargetLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This lookup and the next stop at the first view with the id, so an id repeated inside the
      // tree resolves to one view only.
      id = R.id.recyclerView_monitorGroup;
      RecyclerView recyclerViewMonitorGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMonitorGroup == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_condition;
      TextView textViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCondition == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_monitor;
      TextView textViewMonitor = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonitor == null) {
        break missingId;
      }

      id = R.id.textView_targetName;
      TextView textViewTargetName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetName == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_before_monitor_background;
      View turnOnNotificationBeforeMonitorBackground = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationBeforeMonitorBackground == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_before_monitor_layout;
      ConstraintLayout turnOnNotificationBeforeMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationBeforeMonitorLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, after all the
      // lookups have passed.
      return new PageMonitorBinding((ConstraintLayout) rootView, constraintlayoutTitleBar,
          dialogActionTextView, dialogContentTextView, guidelineLeft, guidelineMiddle,
          guidelineRight, noTargetLabel, progressBar, recyclerViewMonitorGroup, refreshLayout,
          textViewCondition, textViewDescription, textViewMonitor, textViewTargetName,
          turnOnNotificationBeforeMonitorBackground, turnOnNotificationBeforeMonitorLayout);
    }
    // getResourceName turns the id into its package:type/entry form. For example, if every view
    // through progressBar is found but recyclerView_monitorGroup is absent, the message ends in
    // id/recyclerView_monitorGroup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field, so no half-filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
