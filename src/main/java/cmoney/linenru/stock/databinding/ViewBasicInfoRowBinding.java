/*
 * Keeps direct references to the views of the basic-info row layout, so callers can use them
 * without looking up ids themselves. Both inflate methods build the layout and pass its root to
 * bind. bind can also be called on a view that already holds this layout. bind resolves the eleven
 * child views in a fixed order and stops at the first one it cannot find, so a returned instance
 * never has an empty field.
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

public final class ViewBasicInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animatorShadow;

  /**
   * The four guidelines are required just like the text views, so a layout that lacks any one of
   * them makes bind fail.
   */
  @NonNull
  public final Guideline escondGuideline;

  @NonNull
  public final Guideline guidelineContent;

  @NonNull
  public final Guideline guidelinePer40;

  @NonNull
  public final Guideline guidelineTarget;

  @NonNull
  public final ImageView imageButtonLock;

  @NonNull
  public final TextView textViewCapitalStock;

  @NonNull
  public final TextView textViewIndustry;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewStockID;

  @NonNull
  public final TextView textViewStockName;

  /**
   * This view is not looked up by id: bind sets it by casting the root, so it is always the
   * instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewBasicInfoRow;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ViewBasicInfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull View animatorShadow,
      @NonNull Guideline escondGuideline, @NonNull Guideline guidelineContent,
      @NonNull Guideline guidelinePer40, @NonNull Guideline guidelineTarget,
      @NonNull ImageView imageButtonLock, @NonNull TextView textViewCapitalStock,
      @NonNull TextView textViewIndustry, @NonNull TextView textViewPrice,
      @NonNull TextView textViewStockID, @NonNull TextView textViewStockName,
      @NonNull ConstraintLayout viewBasicInfoRow) {
    this.rootView = rootView;
    this.animatorShadow = animatorShadow;
    this.escondGuideline = escondGuideline;
    this.guidelineContent = guidelineContent;
    this.guidelinePer40 = guidelinePer40;
    this.guidelineTarget = guidelineTarget;
    this.imageButtonLock = imageButtonLock;
    this.textViewCapitalStock = textViewCapitalStock;
    this.textViewIndustry = textViewIndustry;
    this.textViewPrice = textViewPrice;
    this.textViewStockID = textViewStockID;
    this.textViewStockName = textViewStockName;
    this.viewBasicInfoRow = viewBasicInfoRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasicInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout parameters come from it. attachToRoot stays false,
    // so the returned view is the layout's own root, and that root is what bind needs.
    View root = inflater.inflate(R.layout.view_basic_info_row, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasicInfoRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When a lookup fails, the break jumps to the report below with id still holding the failing
    // id. The return inside the block runs only when every lookup succeeds.
    missingId: {
      id = R.id.animatorShadow;
      View animatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (animatorShadow == null) {
        break missingId;
      }

      id = R.id.escond_guideline;
      // The type is inferred from the variable, so a view with this id but of another class throws
      // ClassCastException here instead of returning null.
      Guideline escondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (escondGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_content;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = R.id.guideline_per40;
      Guideline guidelinePer40 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePer40 == null) {
        break missingId;
      }

      id = R.id.guideline_target;
      Guideline guidelineTarget = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTarget == null) {
        break missingId;
      }

      // Lookups run in this order, so only the first missing view is reported. For example, if
      // both escond_guideline and textView_price are absent, the message names escond_guideline.
      id = R.id.imageButton_lock;
      ImageView imageButtonLock = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLock == null) {
        break missingId;
      }

      id = R.id.textView_capitalStock;
      TextView textViewCapitalStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewCapitalStock == null) {
        break missingId;
      }

      id = R.id.textView_industry;
      TextView textViewIndustry = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndustry == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_stockID;
      TextView textViewStockID = ViewBindings.findChildViewById(rootView, id);
      if (textViewStockID == null) {
        break missingId;
      }

      id = R.id.textView_stockName;
      TextView textViewStockName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStockName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      ConstraintLayout viewBasicInfoRow = (ConstraintLayout) rootView;

      return new ViewBasicInfoRowBinding((ConstraintLayout) rootView, animatorShadow,
          escondGuideline, guidelineContent, guidelinePer40, guidelineTarget, imageButtonLock,
          textViewCapitalStock, textViewIndustry, textViewPrice, textViewStockID, textViewStockName,
          viewBasicInfoRow);
    }
    // This line is reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
