/*
 * Binds the dialog_full_width_picture layout, whose root ConstraintLayout is exposed twice:
 * through getRoot() and as the outside-layout field. Both inflate overloads funnel into bind. bind
 * looks up the two buttons, the image view and the inner layout by id, reuses the root for the
 * outer layout, and throws naming the first id it cannot find.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class DialogFullWidthPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ImageView popUpWindowImageView;

  @NonNull
  public final ConstraintLayout popupwindowRemoteConfigInsideLayout;

  /**
   * The same object as rootView; changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout popupwindowRemoteConfigOutsideLayout;

  @NonNull
  public final Button rightButton;

  private DialogFullWidthPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button leftButton, @NonNull ImageView popUpWindowImageView,
      @NonNull ConstraintLayout popupwindowRemoteConfigInsideLayout,
      @NonNull ConstraintLayout popupwindowRemoteConfigOutsideLayout,
      @NonNull Button rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.popUpWindowImageView = popUpWindowImageView;
    this.popupwindowRemoteConfigInsideLayout = popupwindowRemoteConfigInsideLayout;
    this.popupwindowRemoteConfigOutsideLayout = popupwindowRemoteConfigOutsideLayout;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullWidthPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullWidthPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_full_width_picture, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the returned view the layout root, which bind requires; a
      // null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullWidthPictureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftButton;
      Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.pop_up_window_image_view;
      ImageView popUpWindowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popUpWindowImageView == null) {
        break missingId;
      }

      id = R.id.popupwindow_remote_config_inside_layout;
      ConstraintLayout popupwindowRemoteConfigInsideLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupwindowRemoteConfigInsideLayout == null) {
        break missingId;
      }

      // The outside layout is the root view itself.
      ConstraintLayout popupwindowRemoteConfigOutsideLayout = (ConstraintLayout) rootView;

      // No id is set for the root-derived layout since it cannot be missing; findChildViewById
      // searches only beneath rootView, so it would not return the root anyway.
      id = R.id.rightButton;
      Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed at the outside-layout cast above,
      // before the right button was looked up.
      return new DialogFullWidthPictureBinding((ConstraintLayout) rootView, leftButton,
          popUpWindowImageView, popupwindowRemoteConfigInsideLayout,
          popupwindowRemoteConfigOutsideLayout, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
