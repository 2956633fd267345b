/*
 * Wraps the stock_info_title_view layout, a ConstraintLayout root holding two Guidelines, a
 * LinearLayout and a TextView, behind typed fields. inflate builds the layout and delegates to
 * bind. bind resolves each child by ID in order and either returns a full binding or throws,
 * naming the first ID it could not find.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class StockInfoTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a child, so this field and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineContent;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewTarget;

  private StockInfoTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineContent,
      @NonNull Guideline guidelineLeft, @NonNull LinearLayout linearLayout,
      @NonNull TextView textViewTarget) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guidelineContent = guidelineContent;
    this.guidelineLeft = guidelineLeft;
    this.linearLayout = linearLayout;
    this.textViewTarget = textViewTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockInfoTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockInfoTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the new root rather than the parent. When
    // attachToParent is true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.stock_info_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockInfoTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // The root cast comes before any lookup. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException before any missing child can be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups run in this order, and only the first missing ID reaches the message below. If
      // guideline_content is absent, guideline_left is never checked.
      id = R.id.guideline_content;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView_target;
      TextView textViewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textViewTarget == null) {
        break missingId;
      }

      return new StockInfoTitleViewBinding((ConstraintLayout) rootView, constraintLayout,
          guidelineContent, guidelineLeft, linearLayout, textViewTarget);
    }
    // id still holds the ID that caused the break, converted here to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
