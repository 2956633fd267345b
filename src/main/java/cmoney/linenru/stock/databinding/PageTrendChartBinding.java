/*
 * Exposes the views of the page_trend_chart layout as public fields: guidelines, a
 * MinuteChartView, a ProgressBar and many TextViews. The inflate methods create the tree and
 * forward its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves each required id under the root in a fixed order and constructs the binding only after
 * all of them are found. If one is absent, it throws a NullPointerException naming the first
 * missing id. The root must be a ConstraintLayout, which getRoot returns.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.lorvono.android.finance.component.third_party.charts.MinuteChartView;

/**
 * The only way to get an instance is bind, because the constructor is private. A binding therefore
 * never has a null field, and its final fields keep the views found when it was created.
 */
public final class PageTrendChartBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot; it is typed ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * This field's view class comes from the imported chart package; the binding only holds the
   * reference and configures nothing on it.
   */
  @NonNull
  public final MinuteChartView minuteChartView;

  @NonNull
  public final TextView textViewBuyPri;

  @NonNull
  public final TextView textViewCeilingPrice;

  @NonNull
  public final TextView textViewFlutuation;

  @NonNull
  public final TextView textViewLowestPrice;

  @NonNull
  public final TextView textViewOpenPrice;

  @NonNull
  public final TextView textViewSellPri;

  @NonNull
  public final TextView textViewStockInfo;

  @NonNull
  public final TextView textViewTickQty;

  @NonNull
  public final TextView textViewTitalTickQty;

  @NonNull
  public final TextView textViewTitleBuyPri;

  @NonNull
  public final TextView textViewTitleCeilingPrice;

  @NonNull
  public final TextView textViewTitleFluctuation;

  @NonNull
  public final TextView textViewTitleLowestPrice;

  @NonNull
  public final TextView textViewTitleOpenPrice;

  @NonNull
  public final TextView textViewTitleSellPri;

  @NonNull
  public final TextView textViewTitleTotalPrice;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final ProgressBar uiLoadingBar;

  /**
   * The constructor assigns each reference without checks, relying on bind to have rejected every
   * missing view first; the argument order must match the call in bind.
   */
  private PageTrendChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull MinuteChartView minuteChartView,
      @NonNull TextView textViewBuyPri, @NonNull TextView textViewCeilingPrice,
      @NonNull TextView textViewFlutuation, @NonNull TextView textViewLowestPrice,
      @NonNull TextView textViewOpenPrice, @NonNull TextView textViewSellPri,
      @NonNull TextView textViewStockInfo, @NonNull TextView textViewTickQty,
      @NonNull TextView textViewTitalTickQty, @NonNull TextView textViewTitleBuyPri,
      @NonNull TextView textViewTitleCeilingPrice, @NonNull TextView textViewTitleFluctuation,
      @NonNull TextView textViewTitleLowestPrice, @NonNull TextView textViewTitleOpenPrice,
      @NonNull TextView textViewTitleSellPri, @NonNull TextView textViewTitleTotalPrice,
      @NonNull TextView textViewTotalPrice, @NonNull ProgressBar uiLoadingBar) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.minuteChartView = minuteChartView;
    this.textViewBuyPri = textViewBuyPri;
    this.textViewCeilingPrice = textViewCeilingPrice;
    this.textViewFlutuation = textViewFlutuation;
    this.textViewLowestPrice = textViewLowestPrice;
    this.textViewOpenPrice = textViewOpenPrice;
    this.textViewSellPri = textViewSellPri;
    this.textViewStockInfo = textViewStockInfo;
    this.textViewTickQty = textViewTickQty;
    this.textViewTitalTickQty = textViewTitalTickQty;
    this.textViewTitleBuyPri = textViewTitleBuyPri;
    this.textViewTitleCeilingPrice = textViewTitleCeilingPrice;
    this.textViewTitleFluctuation = textViewTitleFluctuation;
    this.textViewTitleLowestPrice = textViewTitleLowestPrice;
    this.textViewTitleOpenPrice = textViewTitleOpenPrice;
    this.textViewTitleSellPri = textViewTitleSellPri;
    this.textViewTitleTotalPrice = textViewTitleTotalPrice;
    this.textViewTotalPrice = textViewTotalPrice;
    this.uiLoadingBar = uiLoadingBar;
  }

  /**
   * getRoot narrows the View return type of ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_ attributes unresolved and the tree
   * detached until a caller adds it somewhere.
   */
  @NonNull
  public static PageTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed to the inflater, the parent only supplies layout parameters, and the
    // decision to attach is taken below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.page_trend_chart, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTrendChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block leaves id at the lookup that failed and jumps past the
    // constructor call to the error path; no later ids are searched.
    missingId: {
      id = R.id.guideline_bottom;
      // findChildViewById searches below rootView and is generic, so a view with this id but of a
      // different class throws ClassCastException at this assignment instead of producing null.
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // This id name also appears in other layouts, but the search is limited to this root, so
      // only this layout's view matches.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported when several are absent. For example, if both
      // minuteChartView and ui_loading_bar are missing, the error names minuteChartView because it
      // is checked first.
      id = R.id.minuteChartView;
      MinuteChartView minuteChartView = ViewBindings.findChildViewById(rootView, id);
      if (minuteChartView == null) {
        break missingId;
      }

      id = R.id.textView_buyPri;
      TextView textViewBuyPri = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyPri == null) {
        break missingId;
      }

      id = R.id.textView_ceilingPrice;
      TextView textViewCeilingPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCeilingPrice == null) {
        break missingId;
      }

      id = R.id.textView_flutuation;
      TextView textViewFlutuation = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlutuation == null) {
        break missingId;
      }

      id = R.id.textView_lowestPrice;
      TextView textViewLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowestPrice == null) {
        break missingId;
      }

      id = R.id.textView_openPrice;
      TextView textViewOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenPrice == null) {
        break missingId;
      }

      id = R.id.textView_sellPri;
      TextView textViewSellPri = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellPri == null) {
        break missingId;
      }

      id = R.id.textView_stockInfo;
      TextView textViewStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewStockInfo == null) {
        break missingId;
      }

      id = R.id.textView_tickQty;
      TextView textViewTickQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewTickQty == null) {
        break missingId;
      }

      // The field name matches the id entry exactly, so a change to the spelling in the layout
      // must be made here as well, or this lookup returns null and bind throws.
      id = R.id.textView_titalTickQty;
      TextView textViewTitalTickQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitalTickQty == null) {
        break missingId;
      }

      // This id entry starts its second word with a capital T, unlike the other title ids; R.id
      // names are case-sensitive, so the layout must declare exactly this spelling.
      id = R.id.textView_TitleBuyPri;
      TextView textViewTitleBuyPri = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleBuyPri == null) {
        break missingId;
      }

      id = R.id.textView_titleCeilingPrice;
      TextView textViewTitleCeilingPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCeilingPrice == null) {
        break missingId;
      }

      id = R.id.textView_titleFluctuation;
      TextView textViewTitleFluctuation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleFluctuation == null) {
        break missingId;
      }

      id = R.id.textView_titleLowestPrice;
      TextView textViewTitleLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleLowestPrice == null) {
        break missingId;
      }

      id = R.id.textView_titleOpenPrice;
      TextView textViewTitleOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleOpenPrice == null) {
        break missingId;
      }

      id = R.id.textView_titleSellPri;
      TextView textViewTitleSellPri = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSellPri == null) {
        break missingId;
      }

      id = R.id.textView_titleTotalPrice;
      TextView textViewTitleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTotalPrice == null) {
        break missingId;
      }

      id = R.id.textView_totalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      // This is the last lookup, so a null here is reported only after every earlier view has been
      // found.
      id = R.id.ui_loading_bar;
      ProgressBar uiLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (uiLoadingBar == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, but only after
      // all lookups succeed.
      return new PageTrendChartBinding((ConstraintLayout) rootView, guidelineBottom, guidelineLeft,
          guidelineRight, minuteChartView, textViewBuyPri, textViewCeilingPrice,
          textViewFlutuation, textViewLowestPrice, textViewOpenPrice, textViewSellPri,
          textViewStockInfo, textViewTickQty, textViewTitalTickQty, textViewTitleBuyPri,
          textViewTitleCeilingPrice, textViewTitleFluctuation, textViewTitleLowestPrice,
          textViewTitleOpenPrice, textViewTitleSellPri, textViewTitleTotalPrice,
          textViewTotalPrice, uiLoadingBar);
    }
    // getResourceName gives the id's package:type/entry name. For example, if textView_totalPrice
    // is absent but all earlier views exist, the message ends in id/textView_totalPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException carrying that name, so a caller never receives
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
