/*
 * Binds the template dialog layout. bind resolves eight child views by id and takes the root as
 * the background layout, and the private constructor stores them all as public final fields
 * alongside the root. The title, close image, content area, action text, progress bar and divider
 * are all required, and the first one missing stops the lookup with a NullPointerException naming
 * its id. The class only holds references; showing, hiding or filling these views is left to its
 * callers.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ActivityTemplateDialogBinding implements ViewBinding {
  /**
   * Same object as dialogTemplateBackgroundConstraintLayout, because bind takes both from the one
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogActionTextView;

  @NonNull
  public final ImageView dialogActivityCloseImageView;

  @NonNull
  public final TextView dialogActivityTitleTextView;

  @NonNull
  public final ConstraintLayout dialogContentConstraintLayout;

  @NonNull
  public final ImageView dialogContentImageView;

  @NonNull
  public final TextView dialogContentTextView;

  @NonNull
  public final ProgressBar dialogProcessProgressBar;

  /**
   * Not a child view: bind fills this from the root view, so it duplicates what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogTemplateBackgroundConstraintLayout;

  /**
   * Typed as plain View, so any view class carrying divide_line_view passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View divideLineView;

  private ActivityTemplateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogActionTextView, @NonNull ImageView dialogActivityCloseImageView,
      @NonNull TextView dialogActivityTitleTextView,
      @NonNull ConstraintLayout dialogContentConstraintLayout,
      @NonNull ImageView dialogContentImageView, @NonNull TextView dialogContentTextView,
      @NonNull ProgressBar dialogProcessProgressBar,
      @NonNull ConstraintLayout dialogTemplateBackgroundConstraintLayout,
      @NonNull View divideLineView) {
    this.rootView = rootView;
    this.dialogActionTextView = dialogActionTextView;
    this.dialogActivityCloseImageView = dialogActivityCloseImageView;
    this.dialogActivityTitleTextView = dialogActivityTitleTextView;
    this.dialogContentConstraintLayout = dialogContentConstraintLayout;
    this.dialogContentImageView = dialogContentImageView;
    this.dialogContentTextView = dialogContentTextView;
    this.dialogProcessProgressBar = dialogProcessProgressBar;
    this.dialogTemplateBackgroundConstraintLayout = dialogTemplateBackgroundConstraintLayout;
    this.divideLineView = divideLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment waits for the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateDialogBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first required view that is absent.
    int id;
    missingId: {
      // id is set before each search; for example, a layout lacking only dialog_content_imageView
      // lets the first four lookups succeed and then breaks out with that id.
      id = R.id.dialog_action_textView;
      TextView dialogActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionTextView == null) {
        break missingId;
      }

      id = R.id.dialog_activity_close_imageView;
      ImageView dialogActivityCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityCloseImageView == null) {
        break missingId;
      }

      id = R.id.dialog_activity_title_textView;
      TextView dialogActivityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityTitleTextView == null) {
        break missingId;
      }

      id = R.id.dialog_content_constraintLayout;
      ConstraintLayout dialogContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content_imageView;
      ImageView dialogContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentImageView == null) {
        break missingId;
      }

      id = R.id.dialog_content_textView;
      TextView dialogContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTextView == null) {
        break missingId;
      }

      id = R.id.dialog_process_progressBar;
      ProgressBar dialogProcessProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProcessProgressBar == null) {
        break missingId;
      }

      // Taken from the root rather than searched for among its children; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, before the divider is looked up.
      ConstraintLayout dialogTemplateBackgroundConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.divide_line_view;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the background layout, so both
      // fields reference the same ConstraintLayout.
      return new ActivityTemplateDialogBinding((ConstraintLayout) rootView, dialogActionTextView,
          dialogActivityCloseImageView, dialogActivityTitleTextView,
          dialogContentConstraintLayout, dialogContentImageView, dialogContentTextView,
          dialogProcessProgressBar, dialogTemplateBackgroundConstraintLayout, divideLineView);
    }
    // Reached only through a break; the numeric id is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
