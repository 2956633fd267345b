/*
 * Binds the chat_room_other_message_item layout to typed fields for thirteen child views. These
 * are text views, an image view, a CircleImageView from the de.hdodenhof library, a LinearLayout,
 * two Guidelines, two plain Views and a ConstraintLayout Group. The inflate overloads create the
 * view tree and hand its root to bind. bind checks each id in a fixed order and either constructs
 * the instance or throws, naming the first id it could not find. The constructor is private and
 * only stores references, so all fields are non-null once an instance exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatRoomOtherMessageItemBinding implements ViewBinding {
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
  public final Guideline headLeftGuideline;

  @NonNull
  public final LinearLayout messageLinearLayout;

  @NonNull
  public final CircleImageView speakerHeadCircleImageView;

  @NonNull
  public final TextView speakerNameTextView;

  /**
   * Typed only as View because the lookup below asks for a View. Subclass methods are not
   * reachable through this field without a cast.
   */
  @NonNull
  public final View unReadMsgLineEnd;

  @NonNull
  public final View unReadMsgLineStart;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references.
   * Changing this field therefore changes those views together, and which views it covers is set
   * in the layout.
   */
  @NonNull
  public final Group unReadMsgMark;

  @NonNull
  public final TextView unReadMsgTitle;

  @NonNull
  public final Guideline verticalEndGuideline;

  private ChatRoomOtherMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatDateTextView, @NonNull ImageView chatImageImageView,
      @NonNull TextView chatMessageTextView, @NonNull TextView chatMessageTimeTextView,
      @NonNull Guideline headLeftGuideline, @NonNull LinearLayout messageLinearLayout,
      @NonNull CircleImageView speakerHeadCircleImageView, @NonNull TextView speakerNameTextView,
      @NonNull View unReadMsgLineEnd, @NonNull View unReadMsgLineStart,
      @NonNull Group unReadMsgMark, @NonNull TextView unReadMsgTitle,
      @NonNull Guideline verticalEndGuideline) {
    this.rootView = rootView;
    this.chatDateTextView = chatDateTextView;
    this.chatImageImageView = chatImageImageView;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.headLeftGuideline = headLeftGuideline;
    this.messageLinearLayout = messageLinearLayout;
    this.speakerHeadCircleImageView = speakerHeadCircleImageView;
    this.speakerNameTextView = speakerNameTextView;
    this.unReadMsgLineEnd = unReadMsgLineEnd;
    this.unReadMsgLineStart = unReadMsgLineStart;
    this.unReadMsgMark = unReadMsgMark;
    this.unReadMsgTitle = unReadMsgTitle;
    this.verticalEndGuideline = verticalEndGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomOtherMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomOtherMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params. attachToRoot is always false, so
    // the returned view is the item root, and any requested attach happens once through addView.
    View root = inflater.inflate(R.layout.chat_room_other_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomOtherMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      id = R.id.head_left_guideline;
      Guideline headLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headLeftGuideline == null) {
        break missingId;
      }

      id = R.id.message_linearLayout;
      LinearLayout messageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLinearLayout == null) {
        break missingId;
      }

      id = R.id.speaker_head_circleImageView;
      // findChildViewById infers its return type from the assignment. A view whose id matches but
      // whose class is not CircleImageView fails here with a ClassCastException, not with the
      // missing-view exception.
      CircleImageView speakerHeadCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerHeadCircleImageView == null) {
        break missingId;
      }

      id = R.id.speaker_name_textView;
      TextView speakerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (speakerNameTextView == null) {
        break missingId;
      }

      id = R.id.unReadMsgLineEnd;
      View unReadMsgLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsgLineEnd == null) {
        break missingId;
      }

      id = R.id.unReadMsgLineStart;
      View unReadMsgLineStart = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsgLineStart == null) {
        break missingId;
      }

      // Although Group is a ConstraintLayout helper, it is a View in the tree. It is looked up and
      // required like every other child, so a layout without it fails binding.
      id = R.id.unReadMsgMark;
      Group unReadMsgMark = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsgMark == null) {
        break missingId;
      }

      id = R.id.unReadMsgTitle;
      TextView unReadMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsgTitle == null) {
        break missingId;
      }

      id = R.id.vertical_end_guideline;
      Guideline verticalEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndGuideline == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The arguments follow the constructor's
      // parameter order, so adding a view means updating the field, the parameter list and this
      // call together.
      return new ChatRoomOtherMessageItemBinding((ConstraintLayout) rootView, chatDateTextView,
          chatImageImageView, chatMessageTextView, chatMessageTimeTextView, headLeftGuideline,
          messageLinearLayout, speakerHeadCircleImageView, speakerNameTextView, unReadMsgLineEnd,
          unReadMsgLineStart, unReadMsgMark, unReadMsgTitle, verticalEndGuideline);
    }
    // Example: with every view present except unReadMsgTitle, the first eleven lookups pass and id
    // holds unReadMsgTitle's id. verticalEndGuideline is never checked, and the message names
    // unReadMsgTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
