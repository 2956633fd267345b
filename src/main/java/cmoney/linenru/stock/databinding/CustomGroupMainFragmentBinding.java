/*
 * Binds the views of the custom_group_main_fragment layout to typed final fields so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id, wraps the up-limitation child in its own nested
 * binding, and builds the instance through the private constructor. Any missing child makes bind
 * throw, so every returned binding has all of its fields set, and getRoot hands back the root it
 * was bound from.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.google.android.material.tabs.TabLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds nothing beyond references captured at bind time; every field points into the same view
 * tree that getRoot returns.
 */
public final class CustomGroupMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton basicCustomMianTabRadioButton;

  @NonNull
  public final TabLayout customgroupListTabLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageViewPlusBigger;

  @NonNull
  public final ConstraintLayout labelLimitTargetAmount;

  @NonNull
  public final LinearLayout labelPlus;

  /**
   * Not a view but the binding of the included up-limitation layout; its inner views are reached
   * through that object rather than through fields here.
   */
  @NonNull
  public final ViewCustomGroupUpLimitationBinding layoutCustomGroupUpLimitation;

  @NonNull
  public final RadioButton priceCustomMainTabRadioButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SegmentedGroup segmentedControl;

  @NonNull
  public final RadioButton signalPriceCustomMainTabRadioButton;

  @NonNull
  public final TextView textViewClick;

  @NonNull
  public final TextView textViewUpdate;

  /**
   * Private so that instances come only from bind, which has already checked every view; the
   * references are stored exactly as given.
   */
  private CustomGroupMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton basicCustomMianTabRadioButton,
      @NonNull TabLayout customgroupListTabLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageViewPlusBigger, @NonNull ConstraintLayout labelLimitTargetAmount,
      @NonNull LinearLayout labelPlus,
      @NonNull ViewCustomGroupUpLimitationBinding layoutCustomGroupUpLimitation,
      @NonNull RadioButton priceCustomMainTabRadioButton, @NonNull ProgressBar progressBar,
      @NonNull SegmentedGroup segmentedControl,
      @NonNull RadioButton signalPriceCustomMainTabRadioButton, @NonNull TextView textViewClick,
      @NonNull TextView textViewUpdate) {
    this.rootView = rootView;
    this.basicCustomMianTabRadioButton = basicCustomMianTabRadioButton;
    this.customgroupListTabLayout = customgroupListTabLayout;
    this.fragmentContainer = fragmentContainer;
    this.imageViewPlusBigger = imageViewPlusBigger;
    this.labelLimitTargetAmount = labelLimitTargetAmount;
    this.labelPlus = labelPlus;
    this.layoutCustomGroupUpLimitation = layoutCustomGroupUpLimitation;
    this.priceCustomMainTabRadioButton = priceCustomMainTabRadioButton;
    this.progressBar = progressBar;
    this.segmentedControl = segmentedControl;
    this.signalPriceCustomMainTabRadioButton = signalPriceCustomMainTabRadioButton;
    this.textViewClick = textViewClick;
    this.textViewUpdate = textViewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is the
    // layout's own root, which bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.custom_group_main_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, after inflation
      // has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupMainFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.basic_custom_mian_tab_radioButton;
      // Each step stores its id in id before searching, so at any break id names exactly the view
      // not found; views found earlier are simply dropped.
      RadioButton basicCustomMianTabRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (basicCustomMianTabRadioButton == null) {
        break missingId;
      }

      id = R.id.customgroup_list_tabLayout;
      TabLayout customgroupListTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (customgroupListTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_plusBigger;
      ImageView imageViewPlusBigger = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlusBigger == null) {
        break missingId;
      }

      id = R.id.label_limitTargetAmount;
      ConstraintLayout labelLimitTargetAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelLimitTargetAmount == null) {
        break missingId;
      }

      id = R.id.label_plus;
      LinearLayout labelPlus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelPlus == null) {
        break missingId;
      }

      id = R.id.layout_custom_group_up_limitation;
      // Looked up as a plain View because it is the root of an included layout; it is then handed
      // to ViewCustomGroupUpLimitationBinding.bind, and the field keeps that binding, not the raw
      // view.
      View layoutCustomGroupUpLimitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomGroupUpLimitation == null) {
        break missingId;
      }
      ViewCustomGroupUpLimitationBinding binding_layoutCustomGroupUpLimitation = ViewCustomGroupUpLimitationBinding.bind(layoutCustomGroupUpLimitation);

      id = R.id.price_custom_main_tab_radioButton;
      RadioButton priceCustomMainTabRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (priceCustomMainTabRadioButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedGroup segmentedControl = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.signal_price_custom_main_tab_radioButton;
      RadioButton signalPriceCustomMainTabRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (signalPriceCustomMainTabRadioButton == null) {
        break missingId;
      }

      id = R.id.textView_click;
      TextView textViewClick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClick == null) {
        break missingId;
      }

      id = R.id.textView_update;
      TextView textViewUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found; a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new CustomGroupMainFragmentBinding((ConstraintLayout) rootView,
          basicCustomMianTabRadioButton, customgroupListTabLayout, fragmentContainer,
          imageViewPlusBigger, labelLimitTargetAmount, labelPlus, binding_layoutCustomGroupUpLimitation,
          priceCustomMainTabRadioButton, progressBar, segmentedControl,
          signalPriceCustomMainTabRadioButton, textViewClick, textViewUpdate);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable;
    // for example, a layout without the tab layout reports the customgroup_list_tabLayout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
