/*
 * Exposes the views of the page_kline_chart layout as public fields, so callers can use them
 * without looking up ids themselves. An instance comes from one of the inflate methods, which
 * build the view tree and pass it to bind, or from calling bind on a tree inflated elsewhere. bind
 * looks up each required id under the root in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing id stops the search with a NullPointerException that names
 * it. The root must be a ConstraintLayout, which getRoot returns.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import com.lorvono.android.finance.component.third_party.charts.KChartView;

/**
 * The constructor is private and bind is its only caller here, so every instance holds views that
 * were all found. The fields are final, so a binding keeps pointing at the views found at bind
 * time even if the tree changes later.
 */
public final class PageKlineChartBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot, which the ViewBinding interface requires;
   * its type is ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final CheckBox checkboxMaLong;

  @NonNull
  public final CheckBox checkboxMaShort;

  @NonNull
  public final Button drawLineButton;

  @NonNull
  public final KChartView kChartView;

  @NonNull
  public final LinearLayout kchartContainer;

  @NonNull
  public final Button previewDrawButton;

  @NonNull
  public final CheckBox selectorLineSwitch;

  @NonNull
  public final TextView textViewTargetData;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor only stores references and does no checks, because bind has already stopped on
   * any null lookup.
   */
  private PageKlineChartBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGuideline,
      @NonNull CheckBox checkboxMaLong, @NonNull CheckBox checkboxMaShort,
      @NonNull Button drawLineButton, @NonNull KChartView kChartView,
      @NonNull LinearLayout kchartContainer, @NonNull Button previewDrawButton,
      @NonNull CheckBox selectorLineSwitch, @NonNull TextView textViewTargetData,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.checkboxMaLong = checkboxMaLong;
    this.checkboxMaShort = checkboxMaShort;
    this.drawLineButton = drawLineButton;
    this.kChartView = kChartView;
    this.kchartContainer = kchartContainer;
    this.previewDrawButton = previewDrawButton;
    this.selectorLineSwitch = selectorLineSwitch;
    this.textViewTargetData = textViewTargetData;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and the
   * tree stays detached.
   */
  @NonNull
  public static PageKlineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageKlineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the parent only supplies layout
    // parameters; attaching happens below, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.page_kline_chart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageKlineChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the failed lookup; no later lookups run.
    missingId: {
      id = R.id.bottom_guideline;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of yielding null.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.checkbox_ma_long;
      CheckBox checkboxMaLong = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMaLong == null) {
        break missingId;
      }

      id = R.id.checkbox_ma_short;
      CheckBox checkboxMaShort = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMaShort == null) {
        break missingId;
      }

      id = R.id.draw_line_button;
      Button drawLineButton = ViewBindings.findChildViewById(rootView, id);
      if (drawLineButton == null) {
        break missingId;
      }

      id = R.id.kChartView;
      KChartView kChartView = ViewBindings.findChildViewById(rootView, id);
      if (kChartView == null) {
        break missingId;
      }

      id = R.id.kchart_container;
      LinearLayout kchartContainer = ViewBindings.findChildViewById(rootView, id);
      if (kchartContainer == null) {
        break missingId;
      }

      id = R.id.preview_draw_button;
      Button previewDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (previewDrawButton == null) {
        break missingId;
      }

      id = R.id.selectorLineSwitch;
      CheckBox selectorLineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectorLineSwitch == null) {
        break missingId;
      }

      id = R.id.textView_targetData;
      TextView textViewTargetData = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetData == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, but only after
      // every lookup has succeeded.
      return new PageKlineChartBinding((ConstraintLayout) rootView, bottomGuideline,
          checkboxMaLong, checkboxMaShort, drawLineButton, kChartView, kchartContainer,
          previewDrawButton, selectorLineSwitch, textViewTargetData, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // bottom_guideline is found but checkbox_ma_long is not, id holds R.id.checkbox_ma_long and
    // the message ends in id/checkbox_ma_long.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
