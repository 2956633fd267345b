/*
 * Wraps a ConstraintLayout item view and holds five descendants in non-null final fields: a plain
 * View, an ImageView, a Guideline and two TextViews. Both inflate overloads end in bind, which
 * checks the five ids in turn. It constructs the binding only when all five are found, and
 * otherwise throws naming the first id that was absent.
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

public final class ListitemReviewPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLineView;

  @NonNull
  public final ImageView editedPictureImageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView pictureTitleTextView;

  /**
   * The field name is used as it stands; it mirrors the layout id that bind looks up for it.
   */
  @NonNull
  public final TextView pitcureDescriptionTextView;

  private ListitemReviewPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLineView, @NonNull ImageView editedPictureImageView,
      @NonNull Guideline guideline, @NonNull TextView pictureTitleTextView,
      @NonNull TextView pitcureDescriptionTextView) {
    // Both TextView parameters share a type, so their order in bind's call decides which view each
    // field holds.
    this.rootView = rootView;
    this.divideLineView = divideLineView;
    this.editedPictureImageView = editedPictureImageView;
    this.guideline = guideline;
    this.pictureTitleTextView = pictureTitleTextView;
    this.pitcureDescriptionTextView = pitcureDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.listitem_review_picture, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReviewPictureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.divide_line_view;
      // Typed as plain View, so only the presence of the id matters for this lookup.
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      id = R.id.edited_picture_imageView;
      ImageView editedPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (editedPictureImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.picture_title_textView;
      TextView pictureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitleTextView == null) {
        break missingId;
      }

      id = R.id.pitcure_description_textView;
      TextView pitcureDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pitcureDescriptionTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups; the root cast throws ClassCastException if bind was
      // given a view that is not a ConstraintLayout.
      return new ListitemReviewPictureBinding((ConstraintLayout) rootView, divideLineView,
          editedPictureImageView, guideline, pictureTitleTextView, pitcureDescriptionTextView);
    }
    // id holds the first failed lookup. For example, an absent guideline is reported by name even
    // if the two TextViews are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
