/*
 * Inflates or wraps the purchasing dialog layout and exposes its twenty-one required child views
 * as public final fields, with the ConstraintLayout root kept private behind getRoot. Both inflate
 * methods inflate without attaching, add the root to the parent themselves when asked, and then
 * pass the root to bind. bind looks up every id in a fixed order. It either builds the binding
 * from all the views or throws with the resource name of the first one it cannot find, so a
 * binding instance never holds a null view.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.ToolBar;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentPurchasingDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, stored after a cast rather than found by id; getRoot returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final LinearLayout buttonBuy;

  @NonNull
  public final ImageView buttonBuyIcon;

  @NonNull
  public final TextView buttonBuyText;

  @NonNull
  public final Button buttonCopyRight;

  @NonNull
  public final Button buttonPrivacy;

  @NonNull
  public final Button buttonRecoverPurchasing;

  @NonNull
  public final Button buttonTerms;

  @NonNull
  public final ConstraintLayout dialogBase;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ConstraintLayout puchaseBackground;

  @NonNull
  public final ConstraintLayout scrollBase;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewExplain;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleOfExplain;

  @NonNull
  public final TextView textViewUnder30;

  /**
   * ToolBar is the project's own view class; bind assigns the lookup result to it, so an element
   * with this id of another class fails there with ClassCastException.
   */
  @NonNull
  public final ToolBar toolBar;

  /**
   * Only stores references; bind has already rejected any missing view before calling this.
   */
  private FragmentPurchasingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull LinearLayout buttonBuy,
      @NonNull ImageView buttonBuyIcon, @NonNull TextView buttonBuyText,
      @NonNull Button buttonCopyRight, @NonNull Button buttonPrivacy,
      @NonNull Button buttonRecoverPurchasing, @NonNull Button buttonTerms,
      @NonNull ConstraintLayout dialogBase, @NonNull Guideline guidelineMiddle,
      @NonNull ImageView imageViewDot, @NonNull ViewPager imageViewPager,
      @NonNull ConstraintLayout puchaseBackground, @NonNull ConstraintLayout scrollBase,
      @NonNull ScrollView scrollView, @NonNull TextView textViewExplain,
      @NonNull TextView textViewPrice, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitleOfExplain, @NonNull TextView textViewUnder30,
      @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonBuy = buttonBuy;
    this.buttonBuyIcon = buttonBuyIcon;
    this.buttonBuyText = buttonBuyText;
    this.buttonCopyRight = buttonCopyRight;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonRecoverPurchasing = buttonRecoverPurchasing;
    this.buttonTerms = buttonTerms;
    this.dialogBase = dialogBase;
    this.guidelineMiddle = guidelineMiddle;
    this.imageViewDot = imageViewDot;
    this.imageViewPager = imageViewPager;
    this.puchaseBackground = puchaseBackground;
    this.scrollBase = scrollBase;
    this.scrollView = scrollView;
    this.textViewExplain = textViewExplain;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewTitleOfExplain = textViewTitleOfExplain;
    this.textViewUnder30 = textViewUnder30;
    this.toolBar = toolBar;
  }

  /**
   * Returns exactly the view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container from which to build layout parameters for
   * the root, so whoever later adds the root supplies them.
   */
  @NonNull
  public static FragmentPurchasingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the parent supply layout parameters
    // without attaching. Attaching inside the inflater would make it return the parent, but this
    // way bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_purchasing_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Each lookup searches the views beneath rootView and is assigned to a typed local. A view with
   * a matching id but a different class therefore fails with ClassCastException, not with the
   * missing-view error below.
   */
  @NonNull
  public static FragmentPurchasingDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Breaking out skips the return, so only the code after the block runs, with id still holding
    // the value set just before the failed lookup. Example: if bottomBar is found but button_buy
    // is not, id equals R.id.button_buy at the throw, and the later ids are never searched.
    missingId: {
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_buy;
      LinearLayout buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_buy_icon;
      ImageView buttonBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyIcon == null) {
        break missingId;
      }

      id = R.id.button_buy_text;
      TextView buttonBuyText = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyText == null) {
        break missingId;
      }

      id = R.id.button_copyRight;
      Button buttonCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyRight == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      Button buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_recoverPurchasing;
      Button buttonRecoverPurchasing = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecoverPurchasing == null) {
        break missingId;
      }

      id = R.id.button_terms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.dialog_base;
      ConstraintLayout dialogBase = ViewBindings.findChildViewById(rootView, id);
      if (dialogBase == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.imageView_dot;
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.puchaseBackground;
      ConstraintLayout puchaseBackground = ViewBindings.findChildViewById(rootView, id);
      if (puchaseBackground == null) {
        break missingId;
      }

      id = R.id.scroll_base;
      ConstraintLayout scrollBase = ViewBindings.findChildViewById(rootView, id);
      if (scrollBase == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView_explain;
      TextView textViewExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplain == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_titleOfExplain;
      TextView textViewTitleOfExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleOfExplain == null) {
        break missingId;
      }

      id = R.id.textView_under30;
      TextView textViewUnder30 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnder30 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the layout's root
      // element itself to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentPurchasingDialogBinding((ConstraintLayout) rootView, bottomBar, buttonBuy,
          buttonBuyIcon, buttonBuyText, buttonCopyRight, buttonPrivacy, buttonRecoverPurchasing,
          buttonTerms, dialogBase, guidelineMiddle, imageViewDot, imageViewPager, puchaseBackground,
          scrollBase, scrollView, textViewExplain, textViewPrice, textViewTitle,
          textViewTitleOfExplain, textViewUnder30, toolBar);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as this NullPointerException carrying the resource name, never as
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
