/*
 * Holds the views of the message_dialog_fragment layout: the root ConstraintLayout, four TextViews
 * and two plain Views. The inflate overloads delegate to bind, which looks up all six IDs in a
 * fixed order. bind builds the holder only when every ID is found, so callers can use every public
 * field without a null check.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class MessageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final TextView contentTextView;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup.
   */
  @NonNull
  public final View divideHorizontalLineView;

  @NonNull
  public final View divideVerticalLineView;

  @NonNull
  public final TextView titleTextView;

  private MessageDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView confirmTextView,
      @NonNull TextView contentTextView, @NonNull View divideHorizontalLineView,
      @NonNull View divideVerticalLineView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
    this.contentTextView = contentTextView;
    this.divideHorizontalLineView = divideHorizontalLineView;
    this.divideVerticalLineView = divideVerticalLineView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no layout params come from a container, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; inflation never attaches, so the manual addView below is
    // the only attach step.
    View root = inflater.inflate(R.layout.message_dialog_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // The block ends at the first missing view. If confirm_textView and title_textView were both
    // missing, only confirm_textView would be reported, because it is checked earlier.
    missingId: {
      id = R.id.cancel_textView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirm_textView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.divide_horizontal_line_view;
      View divideHorizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideHorizontalLineView == null) {
        break missingId;
      }

      id = R.id.divide_vertical_line_view;
      View divideVerticalLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideVerticalLineView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type throws
      // ClassCastException here.
      return new MessageDialogFragmentBinding((ConstraintLayout) rootView, cancelTextView,
          confirmTextView, contentTextView, divideHorizontalLineView, divideVerticalLineView,
          titleTextView);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
