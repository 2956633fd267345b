/*
 * Wraps a ConstraintLayout item view and holds five of its descendant views in typed, non-null
 * final fields. Both inflate overloads end in bind. bind looks each child up by id in a fixed
 * order, then either builds the binding through the private constructor or throws for the first id
 * it cannot find. An instance therefore exists only when every field has a view.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ListitemEditGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewEditPen;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View view;

  private ListitemEditGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewDelete,
      @NonNull ImageView imageViewEditPen, @NonNull TextView textViewTitle, @NonNull View view) {
    // All the arguments come from bind. Two of them share the ImageView type, so swapping them in
    // bind's call would still compile but would bind the wrong views.
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.imageViewDelete = imageViewDelete;
    this.imageViewEditPen = imageViewEditPen;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the item root
    // itself comes back here; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.listitem_edit_group, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEditGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.guideline_start;
      // The lookup is generic, so a view found under this id that is not a Guideline fails the
      // implicit cast here with ClassCastException.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageView_delete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageView_edit_pen;
      ImageView imageViewEditPen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditPen == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ListitemEditGroupBinding((ConstraintLayout) rootView, guidelineStart,
          imageViewDelete, imageViewEditPen, textViewTitle, view);
    }
    // For example, if only imageView_edit_pen is absent, id still holds that id at the break, so
    // the message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
