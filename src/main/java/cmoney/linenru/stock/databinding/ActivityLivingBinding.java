/*
 * Binds the live-view screen, which combines a WebView, a chat-room frame and its container, an
 * online-count label with its TextView, an ImageButton and a ToolBar. inflate builds the tree from
 * R.layout.activity_living and passes it to bind. bind checks the seven required children in
 * order. It either returns a binding holding all of them or throws NullPointerException naming the
 * first id it could not find. All fields are final, so a binding always refers to the views found
 * when it was created.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

public final class ActivityLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatRoom;

  @NonNull
  public final ConstraintLayout chatRoomContainer;

  @NonNull
  public final ImageButton imageButtonBelow;

  @NonNull
  public final ConstraintLayout onlineAmountLabel;

  @NonNull
  public final TextView textViewOnlineAmount;

  @NonNull
  public final ToolBar toolBarLiving;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already checked for null.
   */
  private ActivityLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatRoom, @NonNull ConstraintLayout chatRoomContainer,
      @NonNull ImageButton imageButtonBelow, @NonNull ConstraintLayout onlineAmountLabel,
      @NonNull TextView textViewOnlineAmount, @NonNull ToolBar toolBarLiving,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.chatRoom = chatRoom;
    this.chatRoomContainer = chatRoomContainer;
    this.imageButtonBelow = imageButtonBelow;
    this.onlineAmountLabel = onlineAmountLabel;
    this.textViewOnlineAmount = textViewOnlineAmount;
    this.toolBarLiving = toolBarLiving;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the new root is added as the parent's last child; a null parent
   * in that case fails at addView.
   */
  @NonNull
  public static ActivityLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivingBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order chatRoom, chatRoom_container, imageButton_below, onlineAmountLabel,
    // textView_onlineAmount, toolBar_living, webView. For example, if only the WebView were
    // missing, six lookups succeed, id ends as R.id.webView, and that name is reported.
    missingId: {
      id = R.id.chatRoom;
      FrameLayout chatRoom = ViewBindings.findChildViewById(rootView, id);
      if (chatRoom == null) {
        break missingId;
      }

      id = R.id.chatRoom_container;
      ConstraintLayout chatRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomContainer == null) {
        break missingId;
      }

      id = R.id.imageButton_below;
      ImageButton imageButtonBelow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBelow == null) {
        break missingId;
      }

      id = R.id.onlineAmountLabel;
      ConstraintLayout onlineAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (onlineAmountLabel == null) {
        break missingId;
      }

      id = R.id.textView_onlineAmount;
      TextView textViewOnlineAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnlineAmount == null) {
        break missingId;
      }

      id = R.id.toolBar_living;
      ToolBar toolBarLiving = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLiving == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new ActivityLivingBinding((ConstraintLayout) rootView, chatRoom, chatRoomContainer,
          imageButtonBelow, onlineAmountLabel, textViewOnlineAmount, toolBarLiving, webView);
    }
    // Reached only after a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
