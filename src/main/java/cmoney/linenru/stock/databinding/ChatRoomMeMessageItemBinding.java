/*
 * Binds the chat_room_me_message_item layout to typed fields for its seven child views: date,
 * image, message and time views, a message LinearLayout and two Guidelines. Both inflate overloads
 * end in bind. bind runs the lookups in a fixed order and leaves a labeled block on the first
 * miss. Otherwise it builds the instance through the private constructor, which is called from
 * nowhere else. As a result, every instance holds non-null references for all seven views plus the
 * ConstraintLayout root.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ChatRoomMeMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatDateTextView;

  @NonNull
  public final ImageView chatImageImageView;

  @NonNull
  public final TextView chatMessageTextView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  @NonNull
  public final LinearLayout messageLinearLayout;

  /**
   * Guidelines are exposed as fields, so callers can move a guide at runtime through the Guideline
   * API, such as setGuidelinePercent or setGuidelineBegin. Views constrained to the guide shift
   * with it.
   */
  @NonNull
  public final Guideline mineRightGuideline;

  @NonNull
  public final Guideline verticalStartGuideline;

  private ChatRoomMeMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatDateTextView, @NonNull ImageView chatImageImageView,
      @NonNull TextView chatMessageTextView, @NonNull TextView chatMessageTimeTextView,
      @NonNull LinearLayout messageLinearLayout, @NonNull Guideline mineRightGuideline,
      @NonNull Guideline verticalStartGuideline) {
    this.rootView = rootView;
    this.chatDateTextView = chatDateTextView;
    this.chatImageImageView = chatImageImageView;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.messageLinearLayout = messageLinearLayout;
    this.mineRightGuideline = mineRightGuideline;
    this.verticalStartGuideline = verticalStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomMeMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root element's XML layout params. Use
    // the three-argument overload with the real parent when those params must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMeMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_me_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomMeMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if chat_message_textView is absent, the date and image lookups succeed first.
    // id is then set to chat_message_textView and the break fires. The remaining four ids, from
    // the time view down to vertical_start_guideline, are never checked.
    missingId: {
      id = R.id.chat_date_textView;
      TextView chatDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTextView == null) {
        break missingId;
      }

      id = R.id.chat_image_imageView;
      ImageView chatImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatImageImageView == null) {
        break missingId;
      }

      id = R.id.chat_message_textView;
      TextView chatMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTextView == null) {
        break missingId;
      }

      id = R.id.chat_message_time_textView;
      TextView chatMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTimeTextView == null) {
        break missingId;
      }

      id = R.id.message_linearLayout;
      LinearLayout messageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLinearLayout == null) {
        break missingId;
      }

      id = R.id.mine_right_guideline;
      Guideline mineRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineRightGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_start_guideline;
      Guideline verticalStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartGuideline == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here instead of the
      // missing-view message.
      return new ChatRoomMeMessageItemBinding((ConstraintLayout) rootView, chatDateTextView,
          chatImageImageView, chatMessageTextView, chatMessageTimeTextView, messageLinearLayout,
          mineRightGuideline, verticalStartGuideline);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the exception
    // text identifies the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
