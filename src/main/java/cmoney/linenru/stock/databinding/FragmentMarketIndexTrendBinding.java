/*
 * Gives typed access to the fragment_market_index_trend layout: row containers, layout guidelines,
 * a minute chart view and a set of text views. inflate builds the tree and passes its root to
 * bind. bind performs twenty-one child lookups in a fixed order and either passes all of them to
 * the private constructor or throws, naming the first missing ID. Every lookup is required, so
 * removing or renaming any of these IDs in the layout makes binding fail at runtime rather than
 * leaving a null field.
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

import com.lorvono.android.finance.component.third_party.charts.MinuteChartView;

public final class FragmentMarketIndexTrendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerChart;

    @NonNull
    public final LinearLayout containerDownQty;

    @NonNull
    public final LinearLayout containerHigh;

    @NonNull
    public final LinearLayout containerLow;

    @NonNull
    public final LinearLayout containerOpen;

    @NonNull
    public final LinearLayout containerRef;

    @NonNull
    public final LinearLayout containerTotalVolume;

    @NonNull
    public final LinearLayout containerUpQty;

    @NonNull
    public final Guideline guidelineChartBottom;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineMid;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final MinuteChartView minuteChartView;

    @NonNull
    public final TextView tvDownQty;

    @NonNull
    public final TextView tvHighValue;

    @NonNull
    public final TextView tvLow;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvOpenTitle;

    @NonNull
    public final TextView tvRef;

    @NonNull
    public final TextView tvTotalVolume;

    @NonNull
    public final TextView tvUpQty;

    private FragmentMarketIndexTrendBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerChart, @NonNull LinearLayout containerDownQty,
            @NonNull LinearLayout containerHigh, @NonNull LinearLayout containerLow,
            @NonNull LinearLayout containerOpen, @NonNull LinearLayout containerRef,
            @NonNull LinearLayout containerTotalVolume, @NonNull LinearLayout containerUpQty,
            @NonNull Guideline guidelineChartBottom, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineMid, @NonNull Guideline guidelineStart,
            @NonNull MinuteChartView minuteChartView, @NonNull TextView tvDownQty,
            @NonNull TextView tvHighValue, @NonNull TextView tvLow, @NonNull TextView tvOpen,
            @NonNull TextView tvOpenTitle, @NonNull TextView tvRef,
            @NonNull TextView tvTotalVolume, @NonNull TextView tvUpQty) {
        this.rootView = rootView;
        this.containerChart = containerChart;
        this.containerDownQty = containerDownQty;
        this.containerHigh = containerHigh;
        this.containerLow = containerLow;
        this.containerOpen = containerOpen;
        this.containerRef = containerRef;
        this.containerTotalVolume = containerTotalVolume;
        this.containerUpQty = containerUpQty;
        this.guidelineChartBottom = guidelineChartBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineMid = guidelineMid;
        this.guidelineStart = guidelineStart;
        this.minuteChartView = minuteChartView;
        this.tvDownQty = tvDownQty;
        this.tvHighValue = tvHighValue;
        this.tvLow = tvLow;
        this.tvOpen = tvOpen;
        this.tvOpenTitle = tvOpenTitle;
        this.tvRef = tvRef;
        this.tvTotalVolume = tvTotalVolume;
        this.tvUpQty = tvUpQty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the ConstraintLayout given to the constructor, which is the root passed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentMarketIndexTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root element's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketIndexTrendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached: the parent only supplies layout parameters until the addView below.
        View root = inflater.inflate(R.layout.fragment_market_index_trend, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketIndexTrendBinding bind(@NonNull View rootView) {
        // A single int tracks the current ID across all twenty-one lookups, so the throw below
        // reports whichever lookup failed.
        int id;
        missingId: {
            // Lookups start with the eight containers, then the four guidelines, the chart and
            // finally the eight text views. The first absent ID in that sequence decides the error
            // message.
            id = R.id.container_chart;
            LinearLayout containerChart = ViewBindings.findChildViewById(rootView, id);
            if (containerChart == null) {
                break missingId;
            }

            id = R.id.container_downQty;
            LinearLayout containerDownQty = ViewBindings.findChildViewById(rootView, id);
            if (containerDownQty == null) {
                break missingId;
            }

            id = R.id.container_high;
            LinearLayout containerHigh = ViewBindings.findChildViewById(rootView, id);
            if (containerHigh == null) {
                break missingId;
            }

            id = R.id.container_low;
            LinearLayout containerLow = ViewBindings.findChildViewById(rootView, id);
            if (containerLow == null) {
                break missingId;
            }

            id = R.id.container_open;
            LinearLayout containerOpen = ViewBindings.findChildViewById(rootView, id);
            if (containerOpen == null) {
                break missingId;
            }

            id = R.id.container_ref;
            LinearLayout containerRef = ViewBindings.findChildViewById(rootView, id);
            if (containerRef == null) {
                break missingId;
            }

            id = R.id.container_totalVolume;
            LinearLayout containerTotalVolume = ViewBindings.findChildViewById(rootView, id);
            if (containerTotalVolume == null) {
                break missingId;
            }

            id = R.id.container_upQty;
            LinearLayout containerUpQty = ViewBindings.findChildViewById(rootView, id);
            if (containerUpQty == null) {
                break missingId;
            }

            // From here the guidelines are required too. For example, with guideline_mid missing
            // but every container present, the exception names guideline_mid and no text view is
            // searched.
            id = R.id.guideline_chartBottom;
            Guideline guidelineChartBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineChartBottom == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_mid;
            Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMid == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            // findChildViewById searches all descendants of the root, so the chart is found
            // however deeply it sits inside containerChart or any other group.
            id = R.id.minuteChartView;
            MinuteChartView minuteChartView = ViewBindings.findChildViewById(rootView, id);
            if (minuteChartView == null) {
                break missingId;
            }

            id = R.id.tv_downQty;
            TextView tvDownQty = ViewBindings.findChildViewById(rootView, id);
            if (tvDownQty == null) {
                break missingId;
            }

            id = R.id.tv_highValue;
            TextView tvHighValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHighValue == null) {
                break missingId;
            }

            id = R.id.tv_low;
            TextView tvLow = ViewBindings.findChildViewById(rootView, id);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_openTitle;
            TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTitle == null) {
                break missingId;
            }

            id = R.id.tv_ref;
            TextView tvRef = ViewBindings.findChildViewById(rootView, id);
            if (tvRef == null) {
                break missingId;
            }

            id = R.id.tv_totalVolume;
            TextView tvTotalVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVolume == null) {
                break missingId;
            }

            id = R.id.tv_upQty;
            TextView tvUpQty = ViewBindings.findChildViewById(rootView, id);
            if (tvUpQty == null) {
                break missingId;
            }

            // The root cast waits until every child is found, so a root of another type throws
            // ClassCastException only after all lookups pass.
            return new FragmentMarketIndexTrendBinding((ConstraintLayout) rootView, containerChart,
                    containerDownQty, containerHigh, containerLow, containerOpen, containerRef,
                    containerTotalVolume, containerUpQty, guidelineChartBottom, guidelineEnd,
                    guidelineMid, guidelineStart, minuteChartView, tvDownQty, tvHighValue, tvLow,
                    tvOpen, tvOpenTitle, tvRef, tvTotalVolume, tvUpQty);
        }
        // Reached only through a break, with id still holding the value from the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
