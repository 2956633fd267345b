/*
 * Binds the seven child views of the item_lecture_purchase_view layout and its ConstraintLayout
 * root to final fields for direct access. Both inflate overloads build the view tree from that
 * layout and delegate to bind. bind resolves every child by ID in a fixed sequence and creates the
 * binding only if none is missing. The result does not change afterwards, and getRoot returns the
 * root for the caller to attach or display.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ItemLecturePurchaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up and cast as an AppCompatButton, so the element under enter_lecture_imageView must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton enterLectureImageView;

  @NonNull
  public final ImageView lectureCoverImageView;

  @NonNull
  public final TextView lectureDateTextView;

  @NonNull
  public final TextView lecturePriceTextView;

  @NonNull
  public final TextView lectureSubNameTextView;

  @NonNull
  public final TextView lectureTimeTextView;

  @NonNull
  public final TextView lectureTitleTextView;

  /**
   * Private: only bind calls this, after every lookup has succeeded, so all fields are guaranteed
   * non-null.
   */
  private ItemLecturePurchaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton enterLectureImageView, @NonNull ImageView lectureCoverImageView,
      @NonNull TextView lectureDateTextView, @NonNull TextView lecturePriceTextView,
      @NonNull TextView lectureSubNameTextView, @NonNull TextView lectureTimeTextView,
      @NonNull TextView lectureTitleTextView) {
    this.rootView = rootView;
    this.enterLectureImageView = enterLectureImageView;
    this.lectureCoverImageView = lectureCoverImageView;
    this.lectureDateTextView = lectureDateTextView;
    this.lecturePriceTextView = lecturePriceTextView;
    this.lectureSubNameTextView = lectureSubNameTextView;
    this.lectureTimeTextView = lectureTimeTextView;
    this.lectureTitleTextView = lectureTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLecturePurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLecturePurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. parent is used only to
    // derive layout params, and attachToParent decides the addView below.
    View root = inflater.inflate(R.layout.item_lecture_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLecturePurchaseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks stop at the first failure. If the cover image and title are both missing, id holds
    // lecture_cover_imageView, since that lookup comes earlier.
    missingId: {
      id = R.id.enter_lecture_imageView;
      // The generic lookup casts its result to the declared type of the local variable, so a type
      // mismatch surfaces here rather than as null.
      AppCompatButton enterLectureImageView = ViewBindings.findChildViewById(rootView, id);
      if (enterLectureImageView == null) {
        break missingId;
      }

      id = R.id.lecture_cover_imageView;
      ImageView lectureCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (lectureCoverImageView == null) {
        break missingId;
      }

      id = R.id.lecture_date_textView;
      TextView lectureDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureDateTextView == null) {
        break missingId;
      }

      id = R.id.lecture_price_textView;
      TextView lecturePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (lecturePriceTextView == null) {
        break missingId;
      }

      id = R.id.lecture_sub_name_textView;
      TextView lectureSubNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureSubNameTextView == null) {
        break missingId;
      }

      id = R.id.lecture_time_textView;
      TextView lectureTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureTimeTextView == null) {
        break missingId;
      }

      id = R.id.lecture_title_textView;
      TextView lectureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lectureTitleTextView == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown before any binding exists.
      return new ItemLecturePurchaseViewBinding((ConstraintLayout) rootView, enterLectureImageView,
          lectureCoverImageView, lectureDateTextView, lecturePriceTextView, lectureSubNameTextView,
          lectureTimeTextView, lectureTitleTextView);
    }
    // Only the break path reaches this line. The stored ID becomes its readable resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout missing any of the seven IDs stops
    // at bind instead of yielding a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
