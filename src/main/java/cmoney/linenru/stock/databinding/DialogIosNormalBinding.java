/*
 * Binds the dialog_ios_normal layout: a ConstraintLayout root holding title, subtitle, confirm and
 * cancel text views plus four guidelines. Both inflate overloads feed the new tree to bind. bind
 * resolves the eight children in declaration order, stops at the first gap to report its resource
 * name, and otherwise hands every reference to the private constructor. The guidelines are
 * required just like the text views, so a layout missing any one of them cannot be bound, even
 * though guidelines never draw and only position other views.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class DialogIosNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogIosCancelTextView;

  @NonNull
  public final TextView dialogIosConfirmTextView;

  @NonNull
  public final TextView dialogIosSubTitleTextView;

  @NonNull
  public final TextView dialogIosTitleTextView;

  /**
   * Guidelines are ConstraintLayout helpers with no visible content; holding them lets callers
   * read or change their position.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  private DialogIosNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogIosCancelTextView, @NonNull TextView dialogIosConfirmTextView,
      @NonNull TextView dialogIosSubTitleTextView, @NonNull TextView dialogIosTitleTextView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5) {
    this.rootView = rootView;
    this.dialogIosCancelTextView = dialogIosCancelTextView;
    this.dialogIosConfirmTextView = dialogIosConfirmTextView;
    this.dialogIosSubTitleTextView = dialogIosSubTitleTextView;
    this.dialogIosTitleTextView = dialogIosTitleTextView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment is done by addView below, so the view passed to bind is
    // always the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_ios_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Text views are searched before guidelines, so if both a text view and a guideline are
      // missing, the text view's id is the one reported.
      id = R.id.dialog_ios_cancel_textView;
      TextView dialogIosCancelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogIosCancelTextView == null) {
        break missingId;
      }

      id = R.id.dialog_ios_confirm_textView;
      TextView dialogIosConfirmTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogIosConfirmTextView == null) {
        break missingId;
      }

      id = R.id.dialog_ios_sub_title_textView;
      TextView dialogIosSubTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogIosSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.dialog_ios_title_textView;
      TextView dialogIosTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogIosTitleTextView == null) {
        break missingId;
      }

      // A missing guideline throws just like a missing text view; for example, dropping only
      // guideline4 gives a message naming the guideline4 entry after the first six lookups
      // succeed.
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // The root type is checked only here; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new DialogIosNormalBinding((ConstraintLayout) rootView, dialogIosCancelTextView,
          dialogIosConfirmTextView, dialogIosSubTitleTextView, dialogIosTitleTextView, guideline2,
          guideline3, guideline4, guideline5);
    }
    // At the break, id still holds the value assigned just before the failed lookup, so the name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
