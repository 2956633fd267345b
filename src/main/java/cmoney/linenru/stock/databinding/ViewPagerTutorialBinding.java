/*
 * Binds the tree from view_pager_tutorial, exposing an ImageView, a TextView, a Button and four
 * Guidelines around the ConstraintLayout root. The inflate overloads create the tree and call
 * bind, and bind can also wrap an already inflated tree. It resolves all seven children in
 * declaration order and returns a binding only when each one is present. Nothing here reads or
 * sets view state, so the Guideline references are handed to the caller for any position changes
 * it makes.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewPagerTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickToNextTextView;

  /**
   * bind checks the four Guideline fields, down, left, right and up, in alphabetical id order
   * rather than grouped together, with tutorialImageView between the down and left guidelines.
   */
  @NonNull
  public final Guideline tutorialDownGuideline;

  @NonNull
  public final ImageView tutorialImageView;

  @NonNull
  public final Guideline tutorialLeftGuideline;

  @NonNull
  public final Guideline tutorialRightGuideline;

  @NonNull
  public final Guideline tutorialUpGuideline;

  @NonNull
  public final Button virtualNextButton;

  /**
   * The constructor takes one argument per field. Only bind calls it, after every lookup has
   * succeeded.
   */
  private ViewPagerTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickToNextTextView, @NonNull Guideline tutorialDownGuideline,
      @NonNull ImageView tutorialImageView, @NonNull Guideline tutorialLeftGuideline,
      @NonNull Guideline tutorialRightGuideline, @NonNull Guideline tutorialUpGuideline,
      @NonNull Button virtualNextButton) {
    this.rootView = rootView;
    this.clickToNextTextView = clickToNextTextView;
    this.tutorialDownGuideline = tutorialDownGuideline;
    this.tutorialImageView = tutorialImageView;
    this.tutorialLeftGuideline = tutorialLeftGuideline;
    this.tutorialRightGuideline = tutorialRightGuideline;
    this.tutorialUpGuideline = tutorialUpGuideline;
    this.virtualNextButton = virtualNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params from one and the root stays
    // unattached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager_tutorial, parent, false);
    // Attaching here, after inflation, rather than through the inflater means bind always receives
    // the inflated root, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A failure stops at the first absent id. With click_to_next_textView present and
      // tutorial_down_guideline absent, id equals tutorial_down_guideline at the break, and the
      // five later ids are not looked up.
      id = R.id.click_to_next_textView;
      TextView clickToNextTextView = ViewBindings.findChildViewById(rootView, id);
      if (clickToNextTextView == null) {
        break missingId;
      }

      id = R.id.tutorial_down_guideline;
      Guideline tutorialDownGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDownGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial_imageView;
      ImageView tutorialImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageView == null) {
        break missingId;
      }

      id = R.id.tutorial_left_guideline;
      Guideline tutorialLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLeftGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial_right_guideline;
      Guideline tutorialRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRightGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial_up_guideline;
      Guideline tutorialUpGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialUpGuideline == null) {
        break missingId;
      }

      // This is the last of seven lookups. A Button is required here, and a view of another type
      // under virtual_next_button fails the assignment's cast with ClassCastException.
      id = R.id.virtual_next_button;
      Button virtualNextButton = ViewBindings.findChildViewById(rootView, id);
      if (virtualNextButton == null) {
        break missingId;
      }

      return new ViewPagerTutorialBinding((ConstraintLayout) rootView, clickToNextTextView,
          tutorialDownGuideline, tutorialImageView, tutorialLeftGuideline, tutorialRightGuideline,
          tutorialUpGuideline, virtualNextButton);
    }
    // Runs only after a break. getResourceName turns the id left in id into its resource name, so
    // the NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
