/*
 * Binds the dialog_turn_on_notification layout: a title, close icon, content image and text, an
 * action text, a progress bar, a divider and an inner content container, plus the root itself
 * under a second field name. inflate creates the tree and defers to bind, which checks each
 * required child before the private constructor runs. The first absent id aborts binding with an
 * exception that names it. The root is stored twice, as rootView and as
 * dialogTemplateBackgroundConstraintLayout, so both refer to one object.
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

public final class DialogTurnOnNotificationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the same instance is also the public
   * dialogTemplateBackgroundConstraintLayout field.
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
   * Not a separate child: bind fills it with the root view, so changes made through it apply to
   * the whole dialog background and to getRoot().
   */
  @NonNull
  public final ConstraintLayout dialogTemplateBackgroundConstraintLayout;

  /**
   * Typed as plain View, so a widget of any class under divide_line_view satisfies the lookup.
   */
  @NonNull
  public final View divideLineView;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogTurnOnNotificationBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static DialogTurnOnNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurnOnNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root instead of parent; the parent, when
    // present, only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_turn_on_notification, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast twice before construction. Lookups
   * search only below the root, which is why the root's own field is taken by cast rather than
   * looked up.
   */
  @NonNull
  public static DialogTurnOnNotificationBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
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

      // Assigned by cast, not by lookup, so it cannot take the missing-id path, and id is not
      // updated here.
      ConstraintLayout dialogTemplateBackgroundConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.divide_line_view;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new DialogTurnOnNotificationBinding((ConstraintLayout) rootView, dialogActionTextView,
          dialogActivityCloseImageView, dialogActivityTitleTextView, dialogContentConstraintLayout,
          dialogContentImageView, dialogContentTextView, dialogProcessProgressBar,
          dialogTemplateBackgroundConstraintLayout, divideLineView);
    }
    // Built from whichever id was last assigned before the break; if both the progress bar and the
    // divider are absent, only dialog_process_progressBar is named, because lookup stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
