/*
 * Gives typed access to the views of the target editor row: text views for a target's ID and name,
 * delete and move image buttons, a plain view, and four guidelines. Callers either inflate
 * R.layout.view_target_editor_row through an inflate overload, which passes the root straight to
 * bind, or call bind on a row that already exists. Bind looks up all nine children in a fixed
 * order and builds the binding only when each one is present. Once an instance exists, every
 * public field is non-null and fixed to that single view tree.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewTargetEditorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTargetId;

  @NonNull
  public final Guideline guidelineTargetName;

  @NonNull
  public final ImageButton imageButtonDelete;

  @NonNull
  public final ImageButton imageButtonMove;

  @NonNull
  public final TextView textViewTargetId;

  @NonNull
  public final TextView textViewTargetName;

  /**
   * Named after its ID R.id.view and typed only as View, so anything beyond base View methods
   * needs a cast by the caller.
   */
  @NonNull
  public final View view;

  /**
   * Private, so only bind creates instances, after checking that all nine lookups succeeded.
   */
  private ViewTargetEditorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTargetId, @NonNull Guideline guidelineTargetName,
      @NonNull ImageButton imageButtonDelete, @NonNull ImageButton imageButtonMove,
      @NonNull TextView textViewTargetId, @NonNull TextView textViewTargetName,
      @NonNull View view) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTargetId = guidelineTargetId;
    this.guidelineTargetName = guidelineTargetName;
    this.imageButtonDelete = imageButtonDelete;
    this.imageButtonMove = imageButtonMove;
    this.textViewTargetId = textViewTargetId;
    this.textViewTargetName = textViewTargetName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast and stored, which is the view to add to a
    // hierarchy or hand to a list adapter.
    return rootView;
  }

  @NonNull
  public static ViewTargetEditorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the row has no container layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTargetEditorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because attach is false; when attachToParent is
    // true, the row is added by addView below, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_target_editor_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTargetEditorRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to one shared
    // throw, instead of repeating it for each of the nine views.
    missingId: {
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

      id = R.id.guideline_targetId;
      Guideline guidelineTargetId = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTargetId == null) {
        break missingId;
      }

      id = R.id.guideline_targetName;
      Guideline guidelineTargetName = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTargetName == null) {
        break missingId;
      }

      id = R.id.imageButton_delete;
      ImageButton imageButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.imageButton_move;
      ImageButton imageButtonMove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMove == null) {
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

      // Last in the order, so if several views are missing, the message names the earliest one;
      // for example, guideline_end is reported before view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here even though every child was found.
      return new ViewTargetEditorRowBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, guidelineTargetId, guidelineTargetName, imageButtonDelete, imageButtonMove,
          textViewTargetId, textViewTargetName, view);
    }
    // The ID left in id by the failing lookup is resolved to its resource name, so the exception
    // states which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
