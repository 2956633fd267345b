/*
 * Wraps the view_row_video layout so callers reach its twelve named child views through typed
 * final fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or hands an already inflated root straight to bind.
 * bind resolves every child id in a fixed order. It then either builds the instance through the
 * private constructor or throws, naming the first id it could not find, so a returned binding
 * never holds a null field.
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

public final class ViewRowVideoBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached through getRoot. bind casts whatever root it
   * receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineVedioViewEnd;

  @NonNull
  public final ImageView imageViewPlayer;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final View separationLine;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewViewCount;

  @NonNull
  public final TextView textViewWatched;

  @NonNull
  public final ConstraintLayout viewedLabel;

  /**
   * Private, so bind is the only caller, and it passes arguments only after each one has passed
   * its null check.
   */
  private ViewRowVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineVedioViewEnd,
      @NonNull ImageView imageViewPlayer, @NonNull ImageView imageViewVideo,
      @NonNull View separationLine, @NonNull TextView textViewDate, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewViewCount,
      @NonNull TextView textViewWatched, @NonNull ConstraintLayout viewedLabel) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineVedioViewEnd = guidelineVedioViewEnd;
    this.imageViewPlayer = imageViewPlayer;
    this.imageViewVideo = imageViewVideo;
    this.separationLine = separationLine;
    this.textViewDate = textViewDate;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.textViewViewCount = textViewViewCount;
    this.textViewWatched = textViewWatched;
    this.viewedLabel = viewedLabel;
  }

  /**
   * Returns the same object bind received as rootView, already typed as ConstraintLayout by the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes are not turned into
   * LayoutParams until the caller adds the view to some container.
   */
  @NonNull
  public static ViewRowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false for attachToRoot lets it build
    // LayoutParams from the root's layout_ attributes without attaching. Attaching is left to the
    // flag below.
    View root = inflater.inflate(R.layout.view_row_video, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Even when all twelve ids resolve, the final constructor call casts rootView to
   * ConstraintLayout, so a root of any other type ends in ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public static ViewRowVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the right
      // view. For example, if guideline_end and textView_date are both absent, the block exits at
      // this first check with id still equal to guideline_end, and only that id is named.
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

      id = R.id.guideline_vedio_view_end;
      Guideline guidelineVedioViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVedioViewEnd == null) {
        break missingId;
      }

      id = R.id.imageView_player;
      ImageView imageViewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayer == null) {
        break missingId;
      }

      id = R.id.imageView_video;
      ImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.separation_line;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_viewCount;
      TextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.textView_watched;
      TextView textViewWatched = ViewBindings.findChildViewById(rootView, id);
      if (textViewWatched == null) {
        break missingId;
      }

      id = R.id.viewedLabel;
      ConstraintLayout viewedLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewedLabel == null) {
        break missingId;
      }

      return new ViewRowVideoBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          guidelineVedioViewEnd, imageViewPlayer, imageViewVideo, separationLine, textViewDate,
          textViewSubTitle, textViewTitle, textViewViewCount, textViewWatched, viewedLabel);
    }
    // getResourceName turns the integer id into the package:type/entry form, so the message ends
    // in something like id/viewedLabel and can be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
