/*
 * Binds the doodle_create_text layout, exposing a text entry field and two texts used as cancel
 * and enter buttons on a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which resolves the three children in turn and builds the binding only when all are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class DoodleCreateTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText doodleSelectableEdit;

  @NonNull
  public final TextView doodleTextCancelBtn;

  @NonNull
  public final TextView doodleTextEnterBtn;

  private DoodleCreateTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText doodleSelectableEdit, @NonNull TextView doodleTextCancelBtn,
      @NonNull TextView doodleTextEnterBtn) {
    this.rootView = rootView;
    this.doodleSelectableEdit = doodleSelectableEdit;
    this.doodleTextCancelBtn = doodleTextCancelBtn;
    this.doodleTextEnterBtn = doodleTextEnterBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and without container layout params.
   */
  @NonNull
  public static DoodleCreateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoodleCreateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout root; attaching, if asked, happens in the next
    // step.
    View root = inflater.inflate(R.layout.doodle_create_text, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each id must name a view of the declared type, or the
   * cast at assignment throws ClassCastException.
   */
  @NonNull
  public static DoodleCreateTextBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.doodle_selectable_edit;
      EditText doodleSelectableEdit = ViewBindings.findChildViewById(rootView, id);
      if (doodleSelectableEdit == null) {
        break missingId;
      }

      id = R.id.doodle_text_cancel_btn;
      TextView doodleTextCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (doodleTextCancelBtn == null) {
        break missingId;
      }

      id = R.id.doodle_text_enter_btn;
      TextView doodleTextEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (doodleTextEnterBtn == null) {
        break missingId;
      }

      return new DoodleCreateTextBinding((ConstraintLayout) rootView, doodleSelectableEdit,
          doodleTextCancelBtn, doodleTextEnterBtn);
    }
    // For example, if doodle_text_enter_btn is the only absent id, the first two lookups pass and
    // the message names doodle_text_enter_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
