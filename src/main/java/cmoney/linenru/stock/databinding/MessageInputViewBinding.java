/*
 * Holds the views of the message_input_view layout: a root RelativeLayout, an EditText and an
 * ImageButton. The inflate overloads lead to bind, which requires both child IDs before it creates
 * the holder and otherwise throws with the missing resource name.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class MessageInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageButton sendMessageButton;

  private MessageInputViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputEditText, @NonNull ImageButton sendMessageButton) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater never attaches the view itself.
    View root = inflater.inflate(R.layout.message_input_view, parent, false);
    // The parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // input_edit_text is checked before send_message_button, so if both are absent,
    // input_edit_text is the one named.
    missingId: {
      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.send_message_button;
      ImageButton sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // Unlike the other holders, this one casts the root to RelativeLayout, and it throws
      // ClassCastException for any other root type.
      return new MessageInputViewBinding((RelativeLayout) rootView, inputEditText,
          sendMessageButton);
    }
    // Resolves the last ID tried, which is the missing one, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
