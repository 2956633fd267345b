/*
 * Binds the item_media_normal_view layout to an object holding its ConstraintLayout root and seven
 * typed child views. Both inflate overloads inflate that layout and hand the root to bind. bind
 * checks each required ID in sequence and constructs the binding only if every view is found; a
 * missing one raises an exception naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ItemMediaNormalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast to ImageView when found, so the element under add_favorite_imageView must be an ImageView
   * or one of its subclasses.
   */
  @NonNull
  public final ImageView addFavoriteImageView;

  @NonNull
  public final TextView channelNameTextView3;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView hugeCoverImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewCountTextView;

  @NonNull
  public final TextView viewCountTitleTextView;

  /**
   * Reachable only from bind, which passes views it has already confirmed are non-null.
   */
  private ItemMediaNormalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFavoriteImageView, @NonNull TextView channelNameTextView3,
      @NonNull TextView dateTextView, @NonNull ImageView hugeCoverImageView,
      @NonNull TextView titleTextView, @NonNull TextView viewCountTextView,
      @NonNull TextView viewCountTitleTextView) {
    this.rootView = rootView;
    this.addFavoriteImageView = addFavoriteImageView;
    this.channelNameTextView3 = channelNameTextView3;
    this.dateTextView = dateTextView;
    this.hugeCoverImageView = hugeCoverImageView;
    this.titleTextView = titleTextView;
    this.viewCountTextView = viewCountTextView;
    this.viewCountTitleTextView = viewCountTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout_ attributes produce no layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because false is hard-coded. parent only lends its layout params
    // type, and attachToParent controls the addView that follows.
    View root = inflater.inflate(R.layout.item_media_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaNormalViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup breaks out on failure, so only the first absent ID is reported. With
    // channel_name_textView3 and title_textView both missing, the error names
    // channel_name_textView3.
    missingId: {
      id = R.id.add_favorite_imageView;
      ImageView addFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteImageView == null) {
        break missingId;
      }

      id = R.id.channel_name_textView3;
      TextView channelNameTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView3 == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.huge_cover_imageView;
      // The lookup result is cast to ImageView on assignment; a view of an incompatible class
      // under huge_cover_imageView throws ClassCastException here.
      ImageView hugeCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (hugeCoverImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view_count_textView;
      TextView viewCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTextView == null) {
        break missingId;
      }

      id = R.id.view_count_title_textView;
      TextView viewCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTitleTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemMediaNormalViewBinding((ConstraintLayout) rootView, addFavoriteImageView,
          channelNameTextView3, dateTextView, hugeCoverImageView, titleTextView, viewCountTextView,
          viewCountTitleTextView);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a layout missing any required child fails immediately at bind rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
