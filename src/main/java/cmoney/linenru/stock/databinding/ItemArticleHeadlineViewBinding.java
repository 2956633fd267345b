/*
 * Gives typed access to the item_article_headline_view layout. It holds a ConstraintLayout root
 * with date, title and view-count TextViews, a cover ImageView, a ribbon ImageView and an embedded
 * read-mask sub-layout. The embedded part is exposed as its own ItemArticleReadMaskViewBinding,
 * made by handing the sub-layout's root view to that class's bind. inflate always ends in bind,
 * which resolves the sub-layout first and the plain views after it, returning a complete instance
 * or throwing.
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

public final class ItemArticleHeadlineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a View. Callers reach the sub-layout's views through it, for
   * example articleCoverHadReadMaskLayout.hasReadImageView, and its root through getRoot.
   */
  @NonNull
  public final ItemArticleReadMaskViewBinding articleCoverHadReadMaskLayout;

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

  @NonNull
  public final ImageView vipRibbonImageView;

  private ItemArticleHeadlineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemArticleReadMaskViewBinding articleCoverHadReadMaskLayout,
      @NonNull TextView dateTextView, @NonNull ImageView hugeCoverImageView,
      @NonNull TextView titleTextView, @NonNull TextView viewCountTextView,
      @NonNull TextView viewCountTitleTextView, @NonNull ImageView vipRibbonImageView) {
    this.rootView = rootView;
    this.articleCoverHadReadMaskLayout = articleCoverHadReadMaskLayout;
    this.dateTextView = dateTextView;
    this.hugeCoverImageView = hugeCoverImageView;
    this.titleTextView = titleTextView;
    this.viewCountTextView = viewCountTextView;
    this.viewCountTitleTextView = viewCountTitleTextView;
    this.vipRibbonImageView = vipRibbonImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHeadlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here. Attaching follows only if asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_headline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHeadlineViewBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.article_cover_had_read_mask_layout;
      // Found as a plain View because its concrete class is checked later by the nested bind.
      View articleCoverHadReadMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleCoverHadReadMaskLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A missing has_read_imageView raises its
      // own exception naming that inner view, and a sub-layout root that is not a ConstraintLayout
      // fails its cast. Either way the exception leaves this method directly, before date_textView
      // and the rest are checked.
      ItemArticleReadMaskViewBinding binding_articleCoverHadReadMaskLayout = ItemArticleReadMaskViewBinding.bind(articleCoverHadReadMaskLayout);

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

      id = R.id.vip_ribbon_imageView;
      ImageView vipRibbonImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipRibbonImageView == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout.
      return new ItemArticleHeadlineViewBinding((ConstraintLayout) rootView,
          binding_articleCoverHadReadMaskLayout, dateTextView, hugeCoverImageView, titleTextView,
          viewCountTextView, viewCountTitleTextView, vipRibbonImageView);
    }
    // Only lookups made in this method reach here; failures inside the nested bind never do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
