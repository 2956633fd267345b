/*
 * Binds the item_media_headline_view layout's ConstraintLayout root and seven children (two images
 * and five text views) to final fields. inflate creates the views from that layout and passes the
 * root to bind. bind finds each child by ID in one fixed order. Only a complete set yields a
 * binding; the first absent ID ends in an exception carrying its resource name.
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

public final class ItemMediaHeadlineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under add_favorite_imageView is cast to ImageView in bind, so the layout element must
   * be an ImageView or a subclass.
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
   * Private, so every instance comes from bind, where all seven lookups have already returned
   * non-null views.
   */
  private ItemMediaHeadlineViewBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMediaHeadlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root therefore has no container-derived
    // layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent only supplies layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_media_headline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaHeadlineViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order. If both date_textView and view_count_textView are absent, id
    // ends as date_textView, the earlier one.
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
      ImageView hugeCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (hugeCoverImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      // The generic lookup casts to TextView on assignment, so a differently typed view with this
      // ID throws ClassCastException instead of being treated as missing.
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

      // The root element of the layout must be a ConstraintLayout for this cast to succeed.
      return new ItemMediaHeadlineViewBinding((ConstraintLayout) rootView, addFavoriteImageView,
          channelNameTextView3, dateTextView, hugeCoverImageView, titleTextView, viewCountTextView,
          viewCountTitleTextView);
    }
    // Reached only by a break, with id holding the first failed lookup. getResourceName gives its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException stops binding outright, so callers never receive a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
