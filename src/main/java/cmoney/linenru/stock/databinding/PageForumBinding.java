/*
 * Holds the views of the page_forum layout: the root ConstraintLayout and eleven children,
 * including a SwipeRefreshLayout, a RecyclerView and the app's own MessageInputView. The inflate
 * overloads inflate the layout and pass the root to bind. bind requires every ID and builds the
 * holder through the private constructor. A missing ID stops it at the first gap and throws with
 * that ID's resource name, so all public fields are non-null once an instance exists.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.MessageInputView;

public final class PageForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final ImageButton buttonCloseImage;

  /**
   * Another ConstraintLayout inside the root; it is a child view, not the object returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout containerImage;

  @NonNull
  public final ImageButton imageButtonPrayer;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final ImageView imageViewSelected;

  /**
   * Typed as the app's MessageInputView, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final MessageInputView messageInputView;

  @NonNull
  public final ConstraintLayout prayBanner;

  @NonNull
  public final RecyclerView recyclerViewArticle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewPrayerMessage;

  private PageForumBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBanner,
      @NonNull ImageButton buttonCloseImage, @NonNull ConstraintLayout containerImage,
      @NonNull ImageButton imageButtonPrayer, @NonNull ImageView imageViewPicture,
      @NonNull ImageView imageViewSelected, @NonNull MessageInputView messageInputView,
      @NonNull ConstraintLayout prayBanner, @NonNull RecyclerView recyclerViewArticle,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textViewPrayerMessage) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.buttonCloseImage = buttonCloseImage;
    this.containerImage = containerImage;
    this.imageButtonPrayer = imageButtonPrayer;
    this.imageViewPicture = imageViewPicture;
    this.imageViewSelected = imageViewSelected;
    this.messageInputView = messageInputView;
    this.prayBanner = prayBanner;
    this.recyclerViewArticle = recyclerViewArticle;
    this.refreshLayout = refreshLayout;
    this.textViewPrayerMessage = textViewPrayerMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no layout params come from a container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses the parent for layout params.
    View root = inflater.inflate(R.layout.page_forum, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageForumBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Eleven lookups run in field order. Whichever ID is found missing first is the only one
    // reported; for example, a layout lacking both bottom_banner and refresh_layout yields a
    // message naming bottom_banner.
    missingId: {
      id = R.id.bottom_banner;
      LinearLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.button_closeImage;
      ImageButton buttonCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseImage == null) {
        break missingId;
      }

      id = R.id.container_image;
      ConstraintLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.imageButton_prayer;
      ImageButton imageButtonPrayer = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPrayer == null) {
        break missingId;
      }

      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.imageView_selected;
      ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      id = R.id.messageInputView;
      // The result is cast to MessageInputView on assignment, so a different view type under this
      // ID throws ClassCastException instead of giving null.
      MessageInputView messageInputView = ViewBindings.findChildViewById(rootView, id);
      if (messageInputView == null) {
        break missingId;
      }

      id = R.id.pray_banner;
      ConstraintLayout prayBanner = ViewBindings.findChildViewById(rootView, id);
      if (prayBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView_article;
      RecyclerView recyclerViewArticle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view found under this ID must be a SwipeRefreshLayout, or the assignment throws.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_prayerMessage;
      TextView textViewPrayerMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrayerMessage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast to ConstraintLayout still
      // throws if the layout root has another type.
      return new PageForumBinding((ConstraintLayout) rootView, bottomBanner, buttonCloseImage,
          containerImage, imageButtonPrayer, imageViewPicture, imageViewSelected, messageInputView,
          prayBanner, recyclerViewArticle, refreshLayout, textViewPrayerMessage);
    }
    // Because the loop stops at the first gap, id holds the failed lookup's ID, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
