/*
 * Binds the views of the item_lecture_all_view layout to typed final fields, so callers reach its
 * seven child views without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each child by ID in a fixed order and constructs an
 * instance only once all of them are found. After construction the binding does not change, and
 * getRoot exposes the ConstraintLayout so a caller can place the whole item.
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

public final class ItemLectureAllViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyLectureButton;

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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemLectureAllViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyLectureButton, @NonNull ImageView lectureCoverImageView,
      @NonNull TextView lectureDateTextView, @NonNull TextView lecturePriceTextView,
      @NonNull TextView lectureSubNameTextView, @NonNull TextView lectureTimeTextView,
      @NonNull TextView lectureTitleTextView) {
    this.rootView = rootView;
    this.applyLectureButton = applyLectureButton;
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
  public static ItemLectureAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureAllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type,
    // while attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_lecture_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureAllViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order. If both the date and price views are absent, id ends as
    // lecture_date_textView, because the date lookup breaks out first.
    missingId: {
      id = R.id.apply_lecture_button;
      // findChildViewById is generic, so this assignment casts the found view to AppCompatButton.
      // A view of another class under this ID fails here with ClassCastException rather than
      // returning null.
      AppCompatButton applyLectureButton = ViewBindings.findChildViewById(rootView, id);
      if (applyLectureButton == null) {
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

      // The inflated root itself must be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-ID error below.
      return new ItemLectureAllViewBinding((ConstraintLayout) rootView, applyLectureButton,
          lectureCoverImageView, lectureDateTextView, lecturePriceTextView, lectureSubNameTextView,
          lectureTimeTextView, lectureTitleTextView);
    }
    // This is reached only through a break. getResourceName turns the stored int ID into its
    // package:type/entry name, so the message points at one exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException reports the absent view, so callers need no try/catch, but
    // a layout that lacks a required ID fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
