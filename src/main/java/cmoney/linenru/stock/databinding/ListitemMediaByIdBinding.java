/*
 * Wraps a ConstraintLayout item view and holds ten descendants in non-null final fields: two
 * Guidelines, an ImageView, a plain View, five TextViews and a nested ConstraintLayout. Callers
 * reach it through inflate, which inflates the item layout and may add it to a parent, or directly
 * through bind on an existing view. bind resolves every id before constructing, so a half-filled
 * binding is never returned.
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

public final class ListitemMediaByIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewLivingRoom;

  @NonNull
  public final View separationLine;

  @NonNull
  public final TextView textViewLivingDate;

  @NonNull
  public final TextView textViewRoomDescription;

  @NonNull
  public final TextView textViewRoomTitle;

  @NonNull
  public final TextView textViewRoomViewCount;

  @NonNull
  public final TextView textViewWatched;

  /**
   * A nested ConstraintLayout, distinct from rootView; it is looked up under the root like every
   * other field.
   */
  @NonNull
  public final ConstraintLayout viewedLabel;

  private ListitemMediaByIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewLivingRoom, @NonNull View separationLine,
      @NonNull TextView textViewLivingDate, @NonNull TextView textViewRoomDescription,
      @NonNull TextView textViewRoomTitle, @NonNull TextView textViewRoomViewCount,
      @NonNull TextView textViewWatched, @NonNull ConstraintLayout viewedLabel) {
    // Arguments are positional. The five TextViews share one type, so their order must match
    // bind's call exactly or text fields would be crossed without any compile error.
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewLivingRoom = imageViewLivingRoom;
    this.separationLine = separationLine;
    this.textViewLivingDate = textViewLivingDate;
    this.textViewRoomDescription = textViewRoomDescription;
    this.textViewRoomTitle = textViewRoomTitle;
    this.textViewRoomViewCount = textViewRoomViewCount;
    this.textViewWatched = textViewWatched;
    this.viewedLabel = viewedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMediaByIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMediaByIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the item root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.listitem_media_by_id, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMediaByIdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    // Ids are checked in declaration order. A missing guideline_end, for instance, is reported
    // even if later views are also absent, because the block exits at the first null.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageView_livingRoom;
      ImageView imageViewLivingRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLivingRoom == null) {
        break missingId;
      }

      id = R.id.separation_line;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.textView_livingDate;
      TextView textViewLivingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLivingDate == null) {
        break missingId;
      }

      id = R.id.textView_roomDescription;
      TextView textViewRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomDescription == null) {
        break missingId;
      }

      id = R.id.textView_roomTitle;
      TextView textViewRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomTitle == null) {
        break missingId;
      }

      id = R.id.textView_roomViewCount;
      TextView textViewRoomViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomViewCount == null) {
        break missingId;
      }

      id = R.id.textView_watched;
      TextView textViewWatched = ViewBindings.findChildViewById(rootView, id);
      if (textViewWatched == null) {
        break missingId;
      }

      id = R.id.viewedLabel;
      // A view under this id that is not a ConstraintLayout fails the generic cast with
      // ClassCastException rather than reaching the null check.
      ConstraintLayout viewedLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewedLabel == null) {
        break missingId;
      }

      // The root itself is cast only here, after the ten lookups, so a non-ConstraintLayout root
      // that contains all the ids still throws ClassCastException.
      return new ListitemMediaByIdBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imageViewLivingRoom, separationLine, textViewLivingDate, textViewRoomDescription,
          textViewRoomTitle, textViewRoomViewCount, textViewWatched, viewedLabel);
    }
    // Turns the id of the lookup that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
