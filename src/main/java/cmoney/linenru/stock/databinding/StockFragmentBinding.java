/*
 * Holds typed references to the twenty-four child views of the stock_fragment layout and to its
 * ConstraintLayout root, so callers reach them without repeated ID lookups. A caller gets an
 * instance in one of two ways: inflate builds the layout from R.layout.stock_fragment and passes
 * the new root to bind, or bind is called directly on a view already inflated from that layout.
 * bind looks up every child by ID in a fixed order. It either returns a binding with all fields
 * filled or throws, so a constructed instance never holds a null field.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.MarketIndexUpDownView;
import cmoney.linenru.stock.view.custom.MarketTrendSignView;

import com.google.android.material.tabs.TabLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class StockFragmentBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton basicCustomMianTabRadioButton;

  @NonNull
  public final ImageButton buttonFilter;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final CheckBox checkBoxHesitate;

  @NonNull
  public final CheckBox checkBoxMa20;

  @NonNull
  public final ImageView closeMarqueeImageView;

  /**
   * A nested child found by R.id.constraintLayout, a different object from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Guidelines are bound like any other child, so removing one from the layout XML makes bind
   * throw even if no code reads this field.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageButton imageButtonSearch;

  @NonNull
  public final ConstraintLayout mainNotOpenYetConstrainLayout;

  @NonNull
  public final MarketIndexUpDownView marketIndex;

  @NonNull
  public final MarketTrendSignView marketSignal;

  @NonNull
  public final ConstraintLayout marqueeLayout;

  @NonNull
  public final ImageView marqueeSpeakerImageView;

  @NonNull
  public final TextView marqueeTextView;

  @NonNull
  public final RadioButton priceCustomMainTabRadioButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SegmentedGroup segmentedControl;

  @NonNull
  public final RadioButton signalPriceCustomMainTabRadioButton;

  @NonNull
  public final TabLayout tabLayoutMarketState;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView tooHarderFilterLabel;

  private StockFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton basicCustomMianTabRadioButton, @NonNull ImageButton buttonFilter,
      @NonNull ImageButton buttonNext, @NonNull CheckBox checkBoxHesitate,
      @NonNull CheckBox checkBoxMa20, @NonNull ImageView closeMarqueeImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageButton imageButtonSearch, @NonNull ConstraintLayout mainNotOpenYetConstrainLayout,
      @NonNull MarketIndexUpDownView marketIndex, @NonNull MarketTrendSignView marketSignal,
      @NonNull ConstraintLayout marqueeLayout, @NonNull ImageView marqueeSpeakerImageView,
      @NonNull TextView marqueeTextView, @NonNull RadioButton priceCustomMainTabRadioButton,
      @NonNull ProgressBar progressBar, @NonNull SegmentedGroup segmentedControl,
      @NonNull RadioButton signalPriceCustomMainTabRadioButton,
      @NonNull TabLayout tabLayoutMarketState, @NonNull TextView textViewCondition,
      @NonNull TextView tooHarderFilterLabel) {
    this.rootView = rootView;
    this.basicCustomMianTabRadioButton = basicCustomMianTabRadioButton;
    this.buttonFilter = buttonFilter;
    this.buttonNext = buttonNext;
    this.checkBoxHesitate = checkBoxHesitate;
    this.checkBoxMa20 = checkBoxMa20;
    this.closeMarqueeImageView = closeMarqueeImageView;
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.guideLineLeft = guideLineLeft;
    this.guidelineRight = guidelineRight;
    this.imageButtonSearch = imageButtonSearch;
    this.mainNotOpenYetConstrainLayout = mainNotOpenYetConstrainLayout;
    this.marketIndex = marketIndex;
    this.marketSignal = marketSignal;
    this.marqueeLayout = marqueeLayout;
    this.marqueeSpeakerImageView = marqueeSpeakerImageView;
    this.marqueeTextView = marqueeTextView;
    this.priceCustomMainTabRadioButton = priceCustomMainTabRadioButton;
    this.progressBar = progressBar;
    this.segmentedControl = segmentedControl;
    this.signalPriceCustomMainTabRadioButton = signalPriceCustomMainTabRadioButton;
    this.tabLayoutMarketState = tabLayoutMarketState;
    this.textViewCondition = textViewCondition;
    this.tooHarderFilterLabel = tooHarderFilterLabel;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view a caller adds to
   * a hierarchy when inflate did not attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given LayoutParams from a parent; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static StockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even though the parent is still passed in. This lets the
    // parent supply LayoutParams for the root, and LayoutInflater returns the inflated root rather
    // than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.stock_fragment, parent, false);
    // Attaching is done by hand after inflation. A caller that passes attachToParent true with a
    // null parent gets a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root inflated from stock_fragment. findChildViewById
   * searches only rootView's descendants, so passing some other view fails at the first ID it does
   * not contain.
   */
  @NonNull
  public static StockFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows exactly which view was missing.
    missingId: {
      // Lookups run in this order, and the first failure wins. For example, if button_filter and
      // button_next are both absent, bind stops at button_filter and the message names only that
      // one.
      id = R.id.basic_custom_mian_tab_radioButton;
      RadioButton basicCustomMianTabRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (basicCustomMianTabRadioButton == null) {
        break missingId;
      }

      id = R.id.button_filter;
      ImageButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.checkBox_hesitate;
      CheckBox checkBoxHesitate = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxHesitate == null) {
        break missingId;
      }

      id = R.id.checkBox_ma20;
      CheckBox checkBoxMa20 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMa20 == null) {
        break missingId;
      }

      id = R.id.close_marquee_imageView;
      ImageView closeMarqueeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeMarqueeImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideLineLeft;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageButton_search;
      ImageButton imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.main_not_open_yet_constrainLayout;
      ConstraintLayout mainNotOpenYetConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainNotOpenYetConstrainLayout == null) {
        break missingId;
      }

      id = R.id.marketIndex;
      MarketIndexUpDownView marketIndex = ViewBindings.findChildViewById(rootView, id);
      if (marketIndex == null) {
        break missingId;
      }

      id = R.id.marketSignal;
      MarketTrendSignView marketSignal = ViewBindings.findChildViewById(rootView, id);
      if (marketSignal == null) {
        break missingId;
      }

      id = R.id.marqueeLayout;
      ConstraintLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.marquee_speaker_imageView;
      ImageView marqueeSpeakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeSpeakerImageView == null) {
        break missingId;
      }

      id = R.id.marquee_textView;
      TextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.price_custom_main_tab_radioButton;
      RadioButton priceCustomMainTabRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (priceCustomMainTabRadioButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedGroup segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.signal_price_custom_main_tab_radioButton;
      RadioButton signalPriceCustomMainTabRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (signalPriceCustomMainTabRadioButton == null) {
        break missingId;
      }

      id = R.id.tabLayout_marketState;
      TabLayout tabLayoutMarketState = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMarketState == null) {
        break missingId;
      }

      id = R.id.textView_condition;
      TextView textViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCondition == null) {
        break missingId;
      }

      id = R.id.tooHarderFilterLabel;
      TextView tooHarderFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tooHarderFilterLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty-four lookups succeed. A root of
      // a different type that still contains every ID throws ClassCastException here rather than
      // the missing-view error.
      return new StockFragmentBinding((ConstraintLayout) rootView, basicCustomMianTabRadioButton,
          buttonFilter, buttonNext, checkBoxHesitate, checkBoxMa20, closeMarqueeImageView,
          constraintLayout, fragmentContainer, guideLineLeft, guidelineRight, imageButtonSearch,
          mainNotOpenYetConstrainLayout, marketIndex, marketSignal, marqueeLayout,
          marqueeSpeakerImageView, marqueeTextView, priceCustomMainTabRadioButton, progressBar,
          segmentedControl, signalPriceCustomMainTabRadioButton, tabLayoutMarketState, textViewCondition,
          tooHarderFilterLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
