/*
 * Wraps the dialog_on_save_edit_photo layout so callers reach its title, subtitle, filename field,
 * confirm and cancel texts and four guidelines as typed fields instead of repeated lookups.
 * Callers either inflate, which builds the view tree and hands it to bind, or call bind directly
 * on a tree they already have. bind resolves every required child and only then runs the private
 * constructor. A missing child stops binding with an exception naming that id, so a returned
 * binding has every field set.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class DialogOnSaveEditPhotoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView onSaveCancelTextView;

  @NonNull
  public final TextView onSaveConfirmTextView;

  @NonNull
  public final EditText onSaveFilenameEditText;

  @NonNull
  public final TextView onSaveSubTitleTextView;

  @NonNull
  public final TextView onSaveTitleTextView;

  /**
   * Private so that instances come only from bind, after every child has been found and checked
   * non-null.
   */
  private DialogOnSaveEditPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull TextView onSaveCancelTextView,
      @NonNull TextView onSaveConfirmTextView, @NonNull EditText onSaveFilenameEditText,
      @NonNull TextView onSaveSubTitleTextView, @NonNull TextView onSaveTitleTextView) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.onSaveCancelTextView = onSaveCancelTextView;
    this.onSaveConfirmTextView = onSaveConfirmTextView;
    this.onSaveFilenameEditText = onSaveFilenameEditText;
    this.onSaveSubTitleTextView = onSaveSubTitleTextView;
    this.onSaveTitleTextView = onSaveTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static DialogOnSaveEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnSaveEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_on_save_edit_photo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, because it is cast when the binding is built,
   * and it must contain every listed id with the matching widget type; a view found under an id
   * but of another class fails with ClassCastException at its assignment.
   */
  @NonNull
  public static DialogOnSaveEditPhotoBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.on_save_cancel_textView;
      TextView onSaveCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (onSaveCancelTextView == null) {
        break missingId;
      }

      id = R.id.on_save_confirm_textView;
      TextView onSaveConfirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (onSaveConfirmTextView == null) {
        break missingId;
      }

      id = R.id.on_save_filename_editText;
      EditText onSaveFilenameEditText = ViewBindings.findChildViewById(rootView, id);
      if (onSaveFilenameEditText == null) {
        break missingId;
      }

      id = R.id.on_save_sub_title_textView;
      TextView onSaveSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (onSaveSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.on_save_title_textView;
      TextView onSaveTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (onSaveTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, which is what backs the NonNull marks
      // on the fields.
      return new DialogOnSaveEditPhotoBinding((ConstraintLayout) rootView, guideline2, guideline3,
          guideline4, guideline5, onSaveCancelTextView, onSaveConfirmTextView,
          onSaveFilenameEditText, onSaveSubTitleTextView, onSaveTitleTextView);
    }
    // id still holds the lookup that failed; for example, with the filename field absent, the
    // message ends in a name of the form package:id/on_save_filename_editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
