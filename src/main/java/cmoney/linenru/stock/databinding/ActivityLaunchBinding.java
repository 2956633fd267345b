/*
 * Binds the launch screen layout, which holds logo, title and company images, a subtitle text view
 * and two guidelines. inflate creates the tree from R.layout.activity_launch and passes its root
 * to bind. bind treats the root itself as container. It then looks up the six children by id in a
 * fixed order and returns the binding once all are found. Otherwise it throws NullPointerException
 * with the resource name of the first missing id.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is not looked up by id, so it can never be the cause
   * of a missing-id error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline launchBottomGuideline;

  @NonNull
  public final ImageView launchCompanyImageView;

  @NonNull
  public final ImageView launchLogoImageView;

  @NonNull
  public final TextView launchSubtitleTextView;

  @NonNull
  public final ImageView launchTitleImageView;

  @NonNull
  public final Guideline launchTopGuideline;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline launchBottomGuideline,
      @NonNull ImageView launchCompanyImageView, @NonNull ImageView launchLogoImageView,
      @NonNull TextView launchSubtitleTextView, @NonNull ImageView launchTitleImageView,
      @NonNull Guideline launchTopGuideline) {
    this.rootView = rootView;
    this.container = container;
    this.launchBottomGuideline = launchBottomGuideline;
    this.launchCompanyImageView = launchCompanyImageView;
    this.launchLogoImageView = launchLogoImageView;
    this.launchSubtitleTextView = launchSubtitleTextView;
    this.launchTitleImageView = launchTitleImageView;
    this.launchTopGuideline = launchTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException rather than the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each check below first reassigns id. For example, a layout lacking both guidelines fails
      // at the bottom guideline, the first one checked, and only that name is reported.
      id = R.id.launch_bottom_guideline;
      Guideline launchBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (launchBottomGuideline == null) {
        break missingId;
      }

      id = R.id.launch_company_image_view;
      ImageView launchCompanyImageView = ViewBindings.findChildViewById(rootView, id);
      if (launchCompanyImageView == null) {
        break missingId;
      }

      id = R.id.launch_logo_image_view;
      ImageView launchLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (launchLogoImageView == null) {
        break missingId;
      }

      id = R.id.launch_subtitle_text_view;
      TextView launchSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (launchSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.launch_title_image_view;
      ImageView launchTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (launchTitleImageView == null) {
        break missingId;
      }

      id = R.id.launch_top_guideline;
      Guideline launchTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (launchTopGuideline == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so getRoot() and
      // container return the same view.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, container,
          launchBottomGuideline, launchCompanyImageView, launchLogoImageView,
          launchSubtitleTextView, launchTitleImageView, launchTopGuideline);
    }
    // getResourceName maps the failing id back to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
