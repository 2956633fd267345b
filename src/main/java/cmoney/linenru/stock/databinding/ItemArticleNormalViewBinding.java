/*
 * Gives typed access to the item_article_normal_view layout. Its structure matches the headline
 * binding except that the cover ImageView is looked up as normal_cover_imageView. The embedded
 * read-mask sub-layout is again wrapped in an ItemArticleReadMaskViewBinding built from the
 * sub-layout's root view. Both inflate methods end in bind, which resolves the nested binding
 * first, then six plain views, and returns a complete instance or throws.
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

public final class ItemArticleNormalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View. Its hasReadImageView and root are reached through this field,
   * and it was already validated by its own bind when this object was built.
   */
  @NonNull
  public final ItemArticleReadMaskViewBinding articleCoverHadReadMaskLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView normalCoverImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewCountTextView;

  @NonNull
  public final TextView viewCountTitleTextView;

  @NonNull
  public final ImageView vipRibbonImageView;

  private ItemArticleNormalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemArticleReadMaskViewBinding articleCoverHadReadMaskLayout,
      @NonNull TextView dateTextView, @NonNull ImageView normalCoverImageView,
      @NonNull TextView titleTextView, @NonNull TextView viewCountTextView,
      @NonNull TextView viewCountTitleTextView, @NonNull ImageView vipRibbonImageView) {
    this.rootView = rootView;
    this.articleCoverHadReadMaskLayout = articleCoverHadReadMaskLayout;
    this.dateTextView = dateTextView;
    this.normalCoverImageView = normalCoverImageView;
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
  public static ItemArticleNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only. A true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.item_article_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleNormalViewBinding bind(@NonNull View rootView) {
    // On failure, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.article_cover_had_read_mask_layout;
      // Located as a plain View; its type is enforced by the cast inside
      // ItemArticleReadMaskViewBinding.bind.
      View articleCoverHadReadMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleCoverHadReadMaskLayout == null) {
        break missingId;
      }
      // This call can throw before any later lookup runs. A missing inner has_read_imageView is
      // reported by name from the nested method, and a sub-layout root that is not a
      // ConstraintLayout throws ClassCastException. Neither passes through this method's own error
      // path.
      ItemArticleReadMaskViewBinding binding_articleCoverHadReadMaskLayout = ItemArticleReadMaskViewBinding.bind(articleCoverHadReadMaskLayout);

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // This is the one id that differs from the headline binding. If it is missing, the error
      // names normal_cover_imageView.
      id = R.id.normal_cover_imageView;
      ImageView normalCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalCoverImageView == null) {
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

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new ItemArticleNormalViewBinding((ConstraintLayout) rootView,
          binding_articleCoverHadReadMaskLayout, dateTextView, normalCoverImageView, titleTextView,
          viewCountTextView, viewCountTitleTextView, vipRibbonImageView);
    }
    // Reached only by a break from a lookup in this method, with id set to the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
