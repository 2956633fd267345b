/*
 * Wraps a ConstraintLayout item view and holds twelve of its descendants (a LinearLayout, two
 * Guidelines, four ImageViews, a plain View and four TextViews) in non-null final fields. The
 * inflate overloads inflate the item layout, optionally add it to a parent, and pass the root to
 * bind. bind checks the ids one after another and constructs the binding only when every one
 * resolves; the first gap ends in an exception instead.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ListitemLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLiving;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final ImageView ivLivingRoom;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivVipOnly;

  /**
   * Declared as plain View, so whatever view class carries this id is accepted.
   */
  @NonNull
  public final View separationLine;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLivingDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  private ListitemLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLiving, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivLiveTag,
      @NonNull ImageView ivLivingRoom, @NonNull ImageView ivPlayer, @NonNull ImageView ivVipOnly,
      @NonNull View separationLine, @NonNull TextView tvCountDown, @NonNull TextView tvLivingDate,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    // The constructor takes its arguments by position, and several share a type: four ImageViews,
    // four TextViews and two Guidelines. Reordering any of those arguments in bind would still
    // compile, but the wrong views would then land in these fields.
    this.rootView = rootView;
    this.containerLiving = containerLiving;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivLiveTag = ivLiveTag;
    this.ivLivingRoom = ivLivingRoom;
    this.ivPlayer = ivPlayer;
    this.ivVipOnly = ivVipOnly;
    this.separationLine = separationLine;
    this.tvCountDown = tvCountDown;
    this.tvLivingDate = tvLivingDate;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, so inflate
    // returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.listitem_live_video, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is reported below.
    int id;
    // The lookups run in the order the fields are declared. Once one comes back null, the
    // remaining ids are never searched, so the error reports only the earliest missing view.
    missingId: {
      id = R.id.container_living;
      // The result is cast to LinearLayout through the generic return; a differently typed view
      // with this id throws ClassCastException here, not the missing-view error.
      LinearLayout containerLiving = ViewBindings.findChildViewById(rootView, id);
      if (containerLiving == null) {
        break missingId;
      }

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

      id = R.id.iv_liveTag;
      ImageView ivLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTag == null) {
        break missingId;
      }

      id = R.id.iv_livingRoom;
      ImageView ivLivingRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingRoom == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.iv_vip_only;
      ImageView ivVipOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivVipOnly == null) {
        break missingId;
      }

      id = R.id.separation_line;
      // As a plain View, this lookup can fail only when the id is absent, never on the view's
      // class.
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.tv_CountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_livingDate;
      TextView tvLivingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_viewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Runs only after all twelve views were found. The root cast throws ClassCastException when
      // bind is handed a view that is not a ConstraintLayout.
      return new ListitemLiveVideoBinding((ConstraintLayout) rootView, containerLiving, guidelineEnd,
          guidelineStart, ivLiveTag, ivLivingRoom, ivPlayer, ivVipOnly, separationLine,
          tvCountDown, tvLivingDate, tvTitle, tvViewCount);
    }
    // id still holds the lookup that failed, so the message carries that id's full resource name.
    // For example, a layout without tv_viewCount passes eleven checks and then reports
    // tv_viewCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
