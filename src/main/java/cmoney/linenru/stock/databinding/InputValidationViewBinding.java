/*
 * Binds the input_validation_view layout, whose views are inflated directly into a caller-supplied
 * parent. That parent then serves as the binding's root: inflate passes it to bind, which finds an
 * EditText and two TextViews beneath it. bind throws if any of the three is missing.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class InputValidationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewTitle;

  private InputValidationViewBinding(@NonNull View rootView, @NonNull EditText editTextInput,
      @NonNull TextView textViewError, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextInput = editTextInput;
    this.textViewError = textViewError;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputValidationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent at once. No detached variant
    // exists here, since bind needs parent as the view to search.
    inflater.inflate(R.layout.input_validation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InputValidationViewBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.editText_input;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.textView_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, because it is the caller's parent rather
      // than a layout root of known type.
      return new InputValidationViewBinding(rootView, editTextInput, textViewError, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
