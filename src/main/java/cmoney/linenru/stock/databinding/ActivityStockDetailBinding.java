/*
 * Binds the stock-detail screen layout. inflate builds the view tree, bind resolves twenty-five
 * views by id plus the root, and the private constructor holds them all as public final fields.
 * Three of those ids point at included layouts, which bind wraps in their own binding objects;
 * callers reach the nested views through lockTitle, lockerMonitor and lockerSelector. Lookups run
 * in field order and stop at the first missing id, which is reported in a NullPointerException, so
 * no binding is ever returned with only some of its views. The root also serves as
 * fullScreenContainer, so that field and getRoot return the same ConstraintLayout.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.StockMoniotorButtonView;
import cmoney.linenru.stock.view.custom.StockSelectedButtonView;

import com.lorvono.android.finance.component.view.custom.NonSwipeableViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityStockDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as fullScreenContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * The six RadioButtons are independent fields; this class sets no checked state or listeners on
   * them, so selection handling belongs to the caller.
   */
  @NonNull
  public final RadioButton buttonDayK;

  @NonNull
  public final RadioButton buttonDiscuss;

  @NonNull
  public final RadioButton buttonFiveF;

  @NonNull
  public final RadioButton buttonMonthK;

  @NonNull
  public final RadioButton buttonTrend;

  @NonNull
  public final RadioButton buttonWeekK;

  /**
   * Holds the root view itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout fullScreenContainer;

  /**
   * Guidelines are looked up and held like any other view, so bind requires all three to exist
   * even though they are ConstraintLayout layout helpers.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineUnderInfo;

  @NonNull
  public final ImageButton imageButtonArrowDown;

  @NonNull
  public final ImageButton imageButtonArrowUp;

  /**
   * Holds a binding for an included layout rather than a View; the included layout's views are
   * reached through this object.
   */
  @NonNull
  public final ViewLockerStockDetailTitleBinding lockTitle;

  /**
   * lockerMonitor and lockerSelector share one binding type, but each holds a separate instance
   * built over a different included view.
   */
  @NonNull
  public final ViewLockBtnMonitorBinding lockerMonitor;

  @NonNull
  public final ViewLockBtnMonitorBinding lockerSelector;

  @NonNull
  public final LinearLayout pageContainer;

  @NonNull
  public final SegmentedGroup segmentedChartControl;

  @NonNull
  public final HorizontalScrollView segmentedHolder;

  /**
   * Custom view types are looked up the same way; findChildViewById's generic result is cast at
   * the assignment, so an id that names a view of another class fails there with
   * ClassCastException.
   */
  @NonNull
  public final StockMoniotorButtonView stockMonitorButton;

  @NonNull
  public final StockSelectedButtonView stockSelectedButtonView;

  @NonNull
  public final TextView textViewChangeRange;

  @NonNull
  public final TextView textViewLastPrice;

  @NonNull
  public final TextView textViewTargetName;

  @NonNull
  public final ConstraintLayout toolBarChart;

  @NonNull
  public final NonSwipeableViewPager viewPagerDetail;

  private ActivityStockDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull RadioButton buttonDayK,
      @NonNull RadioButton buttonDiscuss, @NonNull RadioButton buttonFiveF,
      @NonNull RadioButton buttonMonthK, @NonNull RadioButton buttonTrend,
      @NonNull RadioButton buttonWeekK, @NonNull ConstraintLayout fullScreenContainer,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineUnderInfo, @NonNull ImageButton imageButtonArrowDown,
      @NonNull ImageButton imageButtonArrowUp, @NonNull ViewLockerStockDetailTitleBinding lockTitle,
      @NonNull ViewLockBtnMonitorBinding lockerMonitor,
      @NonNull ViewLockBtnMonitorBinding lockerSelector, @NonNull LinearLayout pageContainer,
      @NonNull SegmentedGroup segmentedChartControl, @NonNull HorizontalScrollView segmentedHolder,
      @NonNull StockMoniotorButtonView stockMonitorButton,
      @NonNull StockSelectedButtonView stockSelectedButtonView,
      @NonNull TextView textViewChangeRange, @NonNull TextView textViewLastPrice,
      @NonNull TextView textViewTargetName, @NonNull ConstraintLayout toolBarChart,
      @NonNull NonSwipeableViewPager viewPagerDetail) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonDayK = buttonDayK;
    this.buttonDiscuss = buttonDiscuss;
    this.buttonFiveF = buttonFiveF;
    this.buttonMonthK = buttonMonthK;
    this.buttonTrend = buttonTrend;
    this.buttonWeekK = buttonWeekK;
    this.fullScreenContainer = fullScreenContainer;
    this.guideLineLeft = guideLineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineUnderInfo = guidelineUnderInfo;
    this.imageButtonArrowDown = imageButtonArrowDown;
    this.imageButtonArrowUp = imageButtonArrowUp;
    this.lockTitle = lockTitle;
    this.lockerMonitor = lockerMonitor;
    this.lockerSelector = lockerSelector;
    this.pageContainer = pageContainer;
    this.segmentedChartControl = segmentedChartControl;
    this.segmentedHolder = segmentedHolder;
    this.stockMonitorButton = stockMonitorButton;
    this.stockSelectedButtonView = stockSelectedButtonView;
    this.textViewChangeRange = textViewChangeRange;
    this.textViewLastPrice = textViewLastPrice;
    this.textViewTargetName = textViewTargetName;
    this.toolBarChart = toolBarChart;
    this.viewPagerDetail = viewPagerDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while attachToRoot
    // false keeps the returned view as the layout root; addView then attaches it only on request
    // and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockDetailBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first required view that is absent.
    int id;
    missingId: {
      // id is set before every search, so a break leaves it on the view that was not found; for
      // example, if back_button through button_weekK resolve but guideLine_left does not, the
      // exception names guideLine_left and nothing after it is looked up.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_dayK;
      RadioButton buttonDayK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDayK == null) {
        break missingId;
      }

      id = R.id.button_discuss;
      RadioButton buttonDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscuss == null) {
        break missingId;
      }

      id = R.id.button_fiveF;
      RadioButton buttonFiveF = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiveF == null) {
        break missingId;
      }

      id = R.id.button_monthK;
      RadioButton buttonMonthK = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonthK == null) {
        break missingId;
      }

      id = R.id.button_trend;
      RadioButton buttonTrend = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrend == null) {
        break missingId;
      }

      id = R.id.button_weekK;
      RadioButton buttonWeekK = ViewBindings.findChildViewById(rootView, id);
      if (buttonWeekK == null) {
        break missingId;
      }

      // The root fills this role itself, so it is cast directly rather than searched for among its
      // children; the cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout fullScreenContainer = (ConstraintLayout) rootView;

      id = R.id.guideLine_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_underInfo;
      Guideline guidelineUnderInfo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUnderInfo == null) {
        break missingId;
      }

      id = R.id.imageButton_arrowDown;
      ImageButton imageButtonArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrowDown == null) {
        break missingId;
      }

      id = R.id.imageButton_arrowUp;
      ImageButton imageButtonArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrowUp == null) {
        break missingId;
      }

      id = R.id.lock_title;
      // Found as a plain View and handed to the included layout's binding type, whose bind builds
      // the nested binding stored in lockTitle; if that call throws, this bind throws with it and
      // no outer binding is made.
      View lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }
      ViewLockerStockDetailTitleBinding binding_lockTitle = ViewLockerStockDetailTitleBinding.bind(lockTitle);

      id = R.id.locker_monitor;
      View lockerMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lockerMonitor == null) {
        break missingId;
      }
      // Same pattern as lockTitle: a missing include breaks out with its id, and a present one is
      // wrapped before the next lookup.
      ViewLockBtnMonitorBinding binding_lockerMonitor = ViewLockBtnMonitorBinding.bind(lockerMonitor);

      id = R.id.locker_selector;
      View lockerSelector = ViewBindings.findChildViewById(rootView, id);
      if (lockerSelector == null) {
        break missingId;
      }
      // Bound with the same type as lockerMonitor but over a different view, which gives a
      // separate nested binding.
      ViewLockBtnMonitorBinding binding_lockerSelector = ViewLockBtnMonitorBinding.bind(lockerSelector);

      id = R.id.pageContainer;
      LinearLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.segmented_chartControl;
      SegmentedGroup segmentedChartControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedChartControl == null) {
        break missingId;
      }

      id = R.id.segmented_holder;
      HorizontalScrollView segmentedHolder = ViewBindings.findChildViewById(rootView, id);
      if (segmentedHolder == null) {
        break missingId;
      }

      id = R.id.stockMonitorButton;
      StockMoniotorButtonView stockMonitorButton = ViewBindings.findChildViewById(rootView, id);
      if (stockMonitorButton == null) {
        break missingId;
      }

      id = R.id.stockSelectedButtonView;
      StockSelectedButtonView stockSelectedButtonView = ViewBindings.findChildViewById(rootView, id);
      if (stockSelectedButtonView == null) {
        break missingId;
      }

      id = R.id.textView_changeRange;
      TextView textViewChangeRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeRange == null) {
        break missingId;
      }

      id = R.id.textView_lastPrice;
      TextView textViewLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastPrice == null) {
        break missingId;
      }

      id = R.id.textView_targetName;
      TextView textViewTargetName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetName == null) {
        break missingId;
      }

      id = R.id.toolBar_chart;
      ConstraintLayout toolBarChart = ViewBindings.findChildViewById(rootView, id);
      if (toolBarChart == null) {
        break missingId;
      }

      id = R.id.viewPager_detail;
      NonSwipeableViewPager viewPagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDetail == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type, such as the six RadioButtons or the two ViewLockBtnMonitorBinding values, so a swap
      // would still compile but would mix up the fields.
      return new ActivityStockDetailBinding((ConstraintLayout) rootView, backButton, buttonDayK,
          buttonDiscuss, buttonFiveF, buttonMonthK, buttonTrend, buttonWeekK, fullScreenContainer,
          guideLineLeft, guidelineRight, guidelineUnderInfo, imageButtonArrowDown,
          imageButtonArrowUp, binding_lockTitle, binding_lockerMonitor, binding_lockerSelector,
          pageContainer, segmentedChartControl, segmentedHolder, stockMonitorButton,
          stockSelectedButtonView, textViewChangeRange, textViewLastPrice, textViewTargetName,
          toolBarChart, viewPagerDetail);
    }
    // Reached only after a break, with id still holding the unresolved view's id; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
