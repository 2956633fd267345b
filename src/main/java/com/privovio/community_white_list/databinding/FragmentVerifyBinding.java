/*
 * Holds direct references to the six children of the fragment_verify layout, including the
 * verification code edit text, the phone number text view and the resend text view. The inflate
 * overloads inflate the layout, attach the root only when asked, and delegate to bind. bind checks
 * for each child in declaration order and returns a fully populated binding, or throws
 * NullPointerException naming the first absent ID.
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

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cellphoneTitleTextView;

  @NonNull
  public final ConstraintLayout inputPhoneConstraintLayout;

  @NonNull
  public final AppCompatTextView nextStepTextView;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final AppCompatTextView resendVerifyCodeTextView;

  @NonNull
  public final AppCompatEditText verifyInputEditText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every public field
   * is non-null once one exists.
   */
  private FragmentVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cellphoneTitleTextView,
      @NonNull ConstraintLayout inputPhoneConstraintLayout,
      @NonNull AppCompatTextView nextStepTextView, @NonNull AppCompatTextView phoneNumberTextView,
      @NonNull AppCompatTextView resendVerifyCodeTextView,
      @NonNull AppCompatEditText verifyInputEditText) {
    this.rootView = rootView;
    this.cellphoneTitleTextView = cellphoneTitleTextView;
    this.inputPhoneConstraintLayout = inputPhoneConstraintLayout;
    this.nextStepTextView = nextStepTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.resendVerifyCodeTextView = resendVerifyCodeTextView;
    this.verifyInputEditText = verifyInputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the optional addView below does, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. For example, if both
    // resend_verify_code_textView and verify_input_editText are missing, id still holds
    // R.id.resend_verify_code_textView at the break, so only that one is named.
    missingId: {
      id = R.id.cellphone_title_textView;
      AppCompatTextView cellphoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.input_phone_constraintLayout;
      ConstraintLayout inputPhoneConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneConstraintLayout == null) {
        break missingId;
      }

      id = R.id.next_step_textView;
      AppCompatTextView nextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTextView == null) {
        break missingId;
      }

      id = R.id.phone_number_textView;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.resend_verify_code_textView;
      AppCompatTextView resendVerifyCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyCodeTextView == null) {
        break missingId;
      }

      id = R.id.verify_input_editText;
      AppCompatEditText verifyInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of fragment_verify is a
      // ConstraintLayout.
      return new FragmentVerifyBinding((ConstraintLayout) rootView, cellphoneTitleTextView,
          inputPhoneConstraintLayout, nextStepTextView, phoneNumberTextView, resendVerifyCodeTextView,
          verifyInputEditText);
    }
    // Only a break from the block above reaches this point, so id always names an absent child
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
