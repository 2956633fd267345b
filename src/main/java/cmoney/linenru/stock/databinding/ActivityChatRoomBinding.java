/*
 * Binds the chat-room screen layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_chat_room and hands its root to bind. bind looks up the frame container and
 * the ToolBar by id, and it fails at once if either is absent. The returned object then exposes
 * those two views and the root.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class ActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerChatRoom;

  @NonNull
  public final ToolBar toolBarChatRoom;

  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerChatRoom, @NonNull ToolBar toolBarChatRoom) {
    this.rootView = rootView;
    this.containerChatRoom = containerChatRoom;
    this.toolBarChatRoom = toolBarChatRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the
    // root, while attaching stays under the caller's control in the next step.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null and the block is left early,
    // id still names the view that was missing.
    missingId: {
      id = R.id.container_chat_room;
      FrameLayout containerChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (containerChatRoom == null) {
        break missingId;
      }

      id = R.id.toolBar_chat_room;
      ToolBar toolBarChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (toolBarChatRoom == null) {
        break missingId;
      }

      return new ActivityChatRoomBinding((ConstraintLayout) rootView, containerChatRoom,
          toolBarChatRoom);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
