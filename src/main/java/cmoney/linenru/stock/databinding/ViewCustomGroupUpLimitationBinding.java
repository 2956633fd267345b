/*
 * Binds the five views of the custom-group limit layout to final fields: three text views, an info
 * image and a divider. inflate builds the layout, adds it to parent only when asked, and hands the
 * new root to bind. bind looks up each view by id in a fixed order and throws as soon as one is
 * absent, so a returned binding never holds a null field.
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

public final class ViewCustomGroupUpLimitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customGroupLimitContentTextView;

  @NonNull
  public final ImageView customGroupLimitInfoImageView;

  @NonNull
  public final TextView customGroupLimitTitleTextView;

  /**
   * The divider is typed as a plain View, so a view of any class with this id satisfies its
   * lookup.
   */
  @NonNull
  public final View divideLineView;

  @NonNull
  public final TextView editCustomGroupButtonTextView;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null.
   */
  private ViewCustomGroupUpLimitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customGroupLimitContentTextView,
      @NonNull ImageView customGroupLimitInfoImageView,
      @NonNull TextView customGroupLimitTitleTextView, @NonNull View divideLineView,
      @NonNull TextView editCustomGroupButtonTextView) {
    this.rootView = rootView;
    this.customGroupLimitContentTextView = customGroupLimitContentTextView;
    this.customGroupLimitInfoImageView = customGroupLimitInfoImageView;
    this.customGroupLimitTitleTextView = customGroupLimitTitleTextView;
    this.divideLineView = divideLineView;
    this.editCustomGroupButtonTextView = editCustomGroupButtonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomGroupUpLimitationBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false: the caller places the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomGroupUpLimitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root even when a parent
    // is given. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_custom_group_up_limitation, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomGroupUpLimitationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id. The return
    // inside the block is reached only when all five succeed.
    missingId: {
      // This id is checked first. So if it and divide_line_view are both missing, only the content
      // text view is named in the error.
      id = R.id.custom_group_limit_content_textView;
      TextView customGroupLimitContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (customGroupLimitContentTextView == null) {
        break missingId;
      }

      id = R.id.custom_group_limit_info_imageView;
      ImageView customGroupLimitInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (customGroupLimitInfoImageView == null) {
        break missingId;
      }

      id = R.id.custom_group_limit_title_textView;
      TextView customGroupLimitTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (customGroupLimitTitleTextView == null) {
        break missingId;
      }

      id = R.id.divide_line_view;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      id = R.id.edit_custom_group_button_textView;
      TextView editCustomGroupButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (editCustomGroupButtonTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ViewCustomGroupUpLimitationBinding((ConstraintLayout) rootView,
          customGroupLimitContentTextView, customGroupLimitInfoImageView,
          customGroupLimitTitleTextView, divideLineView, editCustomGroupButtonTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
