/*
 * Binds the edit_text_email layout, whose LinearLayout root is also exposed as editTextEmailLayout
 * next to a single EditText child. bind casts the root first, then requires the edittext child
 * before building the binding.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class EditTextEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout editTextEmailLayout;

  @NonNull
  public final EditText edittext;

  private EditTextEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editTextEmailLayout, @NonNull EditText edittext) {
    this.rootView = rootView;
    this.editTextEmailLayout = editTextEmailLayout;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the return value; the parent, if any, only supplies
    // layout params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.edit_text_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root of another class throws ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public static EditTextEmailBinding bind(@NonNull View rootView) {
    // The root itself doubles as the layout field; a missing child is reported below.
    LinearLayout editTextEmailLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      return new EditTextEmailBinding((LinearLayout) rootView, editTextEmailLayout, edittext);
    }
    // With only one lookup, id here can only be R.id.edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
