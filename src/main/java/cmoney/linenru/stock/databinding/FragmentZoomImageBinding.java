/*
 * Gives typed access to the fragment_zoom_image layout: a ConstraintLayout root holding a Button,
 * two ImageButtons and a PhotoView. Inflation always goes through bind, which resolves the four
 * children by id in a fixed order. It either returns a fully populated instance or throws, so
 * there is no partially bound result.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentZoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ImageButton imgBtnClose;

  @NonNull
  public final ImageButton imgBtnShare;

  @NonNull
  public final PhotoView photoView;

  private FragmentZoomImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSave,
      @NonNull ImageButton imgBtnClose, @NonNull ImageButton imgBtnShare,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.imgBtnClose = imgBtnClose;
    this.imgBtnShare = imgBtnShare;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout parameters. Attaching is done by
    // hand so that attachToParent decides it, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomImageBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    // Four lookups run in sequence. For example, if imgBtn_share and photo_view are both missing,
    // id still holds imgBtn_share when the block is left, so that is the name reported.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.imgBtn_close;
      ImageButton imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.imgBtn_share;
      ImageButton imgBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnShare == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new FragmentZoomImageBinding((ConstraintLayout) rootView, buttonSave, imgBtnClose,
          imgBtnShare, photoView);
    }
    // Reached only through a break. The exception thrown is a NullPointerException carrying the
    // full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
