/*
 * Binds the three child views of the item_lecture_empty_view_one layout, plus its ConstraintLayout
 * root, to final fields. The inflate overloads create the view tree and pass its root to bind.
 * bind finds each child by ID and builds the binding only when all three exist; otherwise it
 * throws with the name of the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ItemLectureEmptyViewOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView: bind casts whatever is found under add_lecture_imageButton to that class,
   * so the layout element must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView addLectureImageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  private ItemLectureEmptyViewOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addLectureImageButton, @NonNull ImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.addLectureImageButton = addLectureImageButton;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureEmptyViewOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build params from
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureEmptyViewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_lecture_empty_view_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureEmptyViewOneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so with imageView and textView2 both absent, the reported ID is
    // imageView.
    missingId: {
      id = R.id.add_lecture_imageButton;
      TextView addLectureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addLectureImageButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemLectureEmptyViewOneBinding((ConstraintLayout) rootView, addLectureImageButton,
          imageView, textView2);
    }
    // getResourceName yields the full resource name for the ID stored before the break, so the
    // message identifies a single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
