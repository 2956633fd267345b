/*
 * Binds the filter-setting screen, which holds cancel and confirm buttons, a LinearLayout, a
 * ScrollView and a ToolBar. inflate creates the tree from R.layout.activity_filter_setting and
 * passes its root to bind. bind looks up the five required children in a fixed order and returns a
 * binding only when all of them are found. Otherwise it throws NullPointerException naming the
 * first missing id. Callers reach those views through the public fields and use getRoot to place
 * the whole tree.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class ActivityFilterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final LinearLayout linearLayoutRowsContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolBar toolBar;

  private ActivityFilterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull LinearLayout linearLayoutRowsContainer, @NonNull ScrollView scrollView,
      @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.linearLayoutRowsContainer = linearLayoutRowsContainer;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates without a parent and never attaches, so placing the root is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the root is added to
    // the parent exactly once, by addView below.
    View root = inflater.inflate(R.layout.activity_filter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, rows container, scroll view, toolbar. For example,
    // if both the confirm button and the toolbar were absent, the block exits at the confirm
    // check, and only the confirm id appears in the message.
    missingId: {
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

      id = R.id.linearLayoutRowsContainer;
      LinearLayout linearLayoutRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRowsContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other root type
      // raises ClassCastException instead of the missing-id message.
      return new ActivityFilterSettingBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, linearLayoutRowsContainer, scrollView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
