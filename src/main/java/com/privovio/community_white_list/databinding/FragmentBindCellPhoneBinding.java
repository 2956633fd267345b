/*
 * Holds direct references to the children of the fragment_bind_cell_phone layout: a title text
 * view, the phone input container, the phone number edit text, the next step and region number
 * text views, and a separator view. Either inflate overload inflates the layout, adds it to the
 * parent only on request, and passes the root to bind. bind resolves the six children in a fixed
 * order and constructs the binding only when every one is found. The first ID that cannot be found
 * is named in a NullPointerException.
 */
package com.privovio.community_white_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community_white_list.R;

public final class FragmentBindCellPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView inputMobilePhoneNumberTitleTextView;

  @NonNull
  public final ConstraintLayout inputPhoneConstraintLayout;

  @NonNull
  public final AppCompatEditText mobilePhoneInputEditText;

  @NonNull
  public final AppCompatTextView nextStepTextView;

  @NonNull
  public final AppCompatTextView regionNumberTextView;

  /**
   * Typed as a plain View, so this lookup accepts whatever view class the layout uses for
   * split_view.
   */
  @NonNull
  public final View splitView;

  private FragmentBindCellPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView inputMobilePhoneNumberTitleTextView,
      @NonNull ConstraintLayout inputPhoneConstraintLayout,
      @NonNull AppCompatEditText mobilePhoneInputEditText,
      @NonNull AppCompatTextView nextStepTextView,
      @NonNull AppCompatTextView regionNumberTextView, @NonNull View splitView) {
    this.rootView = rootView;
    this.inputMobilePhoneNumberTitleTextView = inputMobilePhoneNumberTitleTextView;
    this.inputPhoneConstraintLayout = inputPhoneConstraintLayout;
    this.mobilePhoneInputEditText = mobilePhoneInputEditText;
    this.nextStepTextView = nextStepTextView;
    this.regionNumberTextView = regionNumberTextView;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindCellPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindCellPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bind_cell_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindCellPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID it searched
    // for. For example, if the first two children exist but mobile_phone_input_editText does not,
    // the four later lookups are skipped. The message then ends in the resource name for
    // id/mobile_phone_input_editText.
    missingId: {
      id = R.id.input_mobile_phone_number_title_textView;
      AppCompatTextView inputMobilePhoneNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputMobilePhoneNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.input_phone_constraintLayout;
      ConstraintLayout inputPhoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mobile_phone_input_editText;
      AppCompatEditText mobilePhoneInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneInputEditText == null) {
        break missingId;
      }

      id = R.id.next_step_textView;
      AppCompatTextView nextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTextView == null) {
        break missingId;
      }

      id = R.id.region_number_textView;
      AppCompatTextView regionNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionNumberTextView == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentBindCellPhoneBinding((ConstraintLayout) rootView,
          inputMobilePhoneNumberTitleTextView, inputPhoneConstraintLayout, mobilePhoneInputEditText,
          nextStepTextView, regionNumberTextView, splitView);
    }
    // Runs only after a break; getResourceName turns the int ID into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
