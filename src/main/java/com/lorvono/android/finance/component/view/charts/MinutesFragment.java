/*
 * Shows a minute price chart with a five-level bid/ask table and a five-row trade list, placing
 * the two tables side by side in landscape and stacked in portrait. onCreateView looks up the
 * views, applies colors from the argument Bundle, builds a MinutesViewModel with the four symbol
 * colors, and subscribes three observers to the view model's streams. All three observers sit in
 * one CompositeDisposable, which is cleared when the view is destroyed. Each stream is subscribed
 * on the IO scheduler and delivered on the Android main thread, where the observers write into the
 * views. Visibility callbacks start and stop the view model's fake quote feed.
 */
package com.lorvono.android.finance.component.view.charts;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.MinuteLineEntity;
import com.lorvono.android.finance.component.model.SimpleStrikeInfo;
import com.lorvono.android.finance.component.third_party.charts.MinuteChartView;
import com.lorvono.android.finance.component.utils.TimeConverter;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.vm.MinutesViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 分时 Fragment
 */
public class MinutesFragment extends BaseFragment {

    //Views
    private MinuteChartView minuteChartView;
    /**
     * Container of the two tables plus the bid/ask and trade sections; rotateToLand and
     * rotateToPort change the container's orientation and the two sections' layout params.
     */
    private LinearLayout section_forms, section_buy_sell, section_strike_info;

    private View view_buy_sell_info_header;
    /**
     * Header cells of the bid/ask table; the two total cells get their text from the view model on
     * every buy/sell signal, and the rest only get a color in setTheme.
     */
    private TextView tv_column_buy_volume, tv_total_bid_volume, tv_column_buy_price, tv_column_sell_volume, tv_total_ask_volume, tv_column_sell_price;

    // 买卖明细1-5档
    private View view_buy_sell_info_1, view_buy_sell_info_2, view_buy_sell_info_3, view_buy_sell_info_4, view_buy_sell_info_5;
    /**
     * Row N of each bid group below is filled from the view model fields with the same suffix N,
     * so row 1 shows bidVolume1, bidVolumeRatio1, bidPrice1 and bidPriceColor1.
     */
    private TextView tv_bid_volume_1, tv_bid_volume_2, tv_bid_volume_3, tv_bid_volume_4, tv_bid_volume_5;
    /**
     * Bars whose progress is set from the view model's bidVolumeRatio values and whose fill color
     * is the progress_color_buy argument.
     */
    private RoundCornerProgressBar rcpb_bid_1, rcpb_bid_2, rcpb_bid_3, rcpb_bid_4, rcpb_bid_5;
    private TextView tv_bid_price_1, tv_bid_price_2, tv_bid_price_3, tv_bid_price_4, tv_bid_price_5;

    /**
     * The ask side mirrors the bid side row for row, reading the view model's ask fields with the
     * same numeric suffix.
     */
    private TextView tv_ask_volume_1, tv_ask_volume_2, tv_ask_volume_3, tv_ask_volume_4, tv_ask_volume_5;
    /**
     * Bars whose progress is set from the view model's askVolumeRatio values and whose fill color
     * is the progress_color_sell argument.
     */
    private RoundCornerProgressBar rcpb_ask_1, rcpb_ask_2, rcpb_ask_3, rcpb_ask_4, rcpb_ask_5;
    private TextView tv_ask_price_1, tv_ask_price_2, tv_ask_price_3, tv_ask_price_4, tv_ask_price_5;

    // 头寸明细
    private View view_strike_info_header;
    /**
     * Column titles of the trade list; they are colored once and never get text from code.
     */
    private TextView tv_column_time, tv_column_strike, tv_column_volume;

    // 头寸明细1-5档
    private View view_strike_info_1, view_strike_info_2, view_strike_info_3, view_strike_info_4, view_strike_info_5;
    /**
     * Time cells keep the normal text color from setTheme, while the strike and volume cells in
     * the same row are recolored with each trade's up/down color.
     */
    private TextView tv_strike_info_time_1, tv_strike_info_time_2, tv_strike_info_time_3, tv_strike_info_time_4, tv_strike_info_time_5;
    private TextView tv_strike_info_strike_1, tv_strike_info_strike_2, tv_strike_info_strike_3, tv_strike_info_strike_4, tv_strike_info_strike_5;
    private TextView tv_strike_info_volume_1, tv_strike_info_volume_2, tv_strike_info_volume_3, tv_strike_info_volume_4, tv_strike_info_volume_5;


    //Colors
    // symbol_text_normal,symbol_text_equal,symbol_text_up,symbol_text_down
    private int symbol_text_color_normal, symbol_text_color_equal, symbol_text_color_up, symbol_text_color_down;

    /**
     * Created in onCreateView after setTheme, because its constructor takes the symbol colors that
     * setTheme reads from the arguments.
     */
    private MinutesViewModel viewModel;
    /**
     * A fresh instance is made on each onCreateView, and every observer is added to it so that
     * onDestroyView can dispose all of them with one clear().
     */
    private CompositeDisposable disposable;


    /**
     * The Bundle must carry every color key that setTheme reads, because a missing key makes
     * Bundle.getInt return 0, a fully transparent color.
     */
    public static MinutesFragment newInstance(Bundle args) {
        MinutesFragment instance = new MinutesFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before regularObserve runs, since regularObserve adds its observers here and the
        // view model also gets this instance.
        disposable = new CompositeDisposable();
        View rootView = inflater.inflate(R.layout.wls_minutes_fragment, container, false);

        // Order matters: setViews and setTheme use the fields that findViews assigns, and setTheme
        // must fill the symbol color fields before they are passed to the view model on the next
        // step.
        findViews(rootView);
        setViews();
        setTheme();

        viewModel = new MinutesViewModel(mContext, disposable, symbol_text_color_normal, symbol_text_color_equal, symbol_text_color_up, symbol_text_color_down);
        // Subscribing here means the chart and tables react to the stream values the view model
        // emits after this point.
        regularObserve();

        // 处理横屏
        detectOrientation();

        return rootView;
    }

    /**
     * Starts the fake quote feed each time the fragment becomes visible, but only when the view
     * model reports it is not quoting already, so the feed is not started twice.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!viewModel.isQuoting())
            viewModel.startFakeQuote();
    }

    /**
     * Stops the feed while the fragment is hidden; the subscriptions stay alive, so the views
     * update again once onSupportVisible restarts the feed.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        viewModel.stopFakeQuote();
    }

    /**
     * Clearing disposes the three observers, so no more view updates arrive after the view is
     * gone; the next onCreateView builds a new CompositeDisposable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.clear();
    }

    /**
     * Called when the configuration changes without the fragment being recreated, so the table
     * layout is switched here to match the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        detectOrientation();
    }

    /**
     * Any orientation other than landscape or portrait, such as undefined, leaves the current
     * layout as it is.
     */
    private void detectOrientation() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            rotateToLand();
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            rotateToPort();
    }

    /**
     * Zero width with weight 1 on both sections splits the container's width evenly between them,
     * and the 6 dp left margin keeps a gap between the two tables.
     */
    private void rotateToLand() {

        section_forms.setOrientation(LinearLayout.HORIZONTAL);

        // 盘口
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) section_buy_sell.getLayoutParams();
        // The LayoutParams objects are changed in place on the existing instances, so no
        // setLayoutParams call follows.
        layoutParams.width = 0;
        layoutParams.weight = 1;

        // 头寸
        layoutParams = (LinearLayout.LayoutParams) section_strike_info.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1;
        layoutParams.leftMargin = Utility.dp2px(mContext, 6);

    }

    /**
     * Reverses rotateToLand: both sections span the full width with no weight, and the left margin
     * is reset to 0 so the stacked trade list lines up with the table above it.
     */
    private void rotateToPort() {

        section_forms.setOrientation(LinearLayout.VERTICAL);

        // 盘口
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) section_buy_sell.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 0;

        // 头寸
        layoutParams = (LinearLayout.LayoutParams) section_strike_info.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 0;
        layoutParams.leftMargin = Utility.dp2px(mContext, 0);

    }

    /**
     * Every lookup below must match an id in wls_minutes_fragment; a missing id gives a null
     * field, which throws once setTheme or an observer uses it.
     */
    private void findViews(View rootView) {
        minuteChartView = rootView.findViewById(R.id.minuteChartView);


        section_forms = rootView.findViewById(R.id.section_forms);
        section_buy_sell = rootView.findViewById(R.id.section_buy_sell);
        section_strike_info = rootView.findViewById(R.id.section_strike_info);

        // 买卖明细
        view_buy_sell_info_header = rootView.findViewById(R.id.view_buy_sell_info_header);
        tv_column_buy_volume = rootView.findViewById(R.id.tv_column_buy_volume);
        tv_total_bid_volume = rootView.findViewById(R.id.tv_total_bid_volume);
        tv_column_buy_price = rootView.findViewById(R.id.tv_column_buy_price);
        tv_column_sell_volume = rootView.findViewById(R.id.tv_column_sell_volume);
        tv_total_ask_volume = rootView.findViewById(R.id.tv_total_ask_volume);
        tv_column_sell_price = rootView.findViewById(R.id.tv_column_sell_price);

        view_buy_sell_info_1 = rootView.findViewById(R.id.view_buy_sell_info_1);
        view_buy_sell_info_2 = rootView.findViewById(R.id.view_buy_sell_info_2);
        view_buy_sell_info_3 = rootView.findViewById(R.id.view_buy_sell_info_3);
        view_buy_sell_info_4 = rootView.findViewById(R.id.view_buy_sell_info_4);
        view_buy_sell_info_5 = rootView.findViewById(R.id.view_buy_sell_info_5);

        tv_bid_volume_1 = rootView.findViewById(R.id.tv_bid_volume_1);
        rcpb_bid_1 = rootView.findViewById(R.id.rcpb_bid_1);
        tv_bid_price_1 = rootView.findViewById(R.id.tv_bid_price_1);
        tv_bid_volume_2 = rootView.findViewById(R.id.tv_bid_volume_2);
        rcpb_bid_2 = rootView.findViewById(R.id.rcpb_bid_2);
        tv_bid_price_2 = rootView.findViewById(R.id.tv_bid_price_2);
        tv_bid_volume_3 = rootView.findViewById(R.id.tv_bid_volume_3);
        rcpb_bid_3 = rootView.findViewById(R.id.rcpb_bid_3);
        tv_bid_price_3 = rootView.findViewById(R.id.tv_bid_price_3);
        tv_bid_volume_4 = rootView.findViewById(R.id.tv_bid_volume_4);
        rcpb_bid_4 = rootView.findViewById(R.id.rcpb_bid_4);
        tv_bid_price_4 = rootView.findViewById(R.id.tv_bid_price_4);
        tv_bid_volume_5 = rootView.findViewById(R.id.tv_bid_volume_5);
        rcpb_bid_5 = rootView.findViewById(R.id.rcpb_bid_5);
        tv_bid_price_5 = rootView.findViewById(R.id.tv_bid_price_5);

        tv_ask_volume_1 = rootView.findViewById(R.id.tv_ask_volume_1);
        rcpb_ask_1 = rootView.findViewById(R.id.rcpb_ask_1);
        tv_ask_price_1 = rootView.findViewById(R.id.tv_ask_price_1);
        tv_ask_volume_2 = rootView.findViewById(R.id.tv_ask_volume_2);
        rcpb_ask_2 = rootView.findViewById(R.id.rcpb_ask_2);
        tv_ask_price_2 = rootView.findViewById(R.id.tv_ask_price_2);
        tv_ask_volume_3 = rootView.findViewById(R.id.tv_ask_volume_3);
        rcpb_ask_3 = rootView.findViewById(R.id.rcpb_ask_3);
        tv_ask_price_3 = rootView.findViewById(R.id.tv_ask_price_3);
        tv_ask_volume_4 = rootView.findViewById(R.id.tv_ask_volume_4);
        rcpb_ask_4 = rootView.findViewById(R.id.rcpb_ask_4);
        tv_ask_price_4 = rootView.findViewById(R.id.tv_ask_price_4);
        tv_ask_volume_5 = rootView.findViewById(R.id.tv_ask_volume_5);
        rcpb_ask_5 = rootView.findViewById(R.id.rcpb_ask_5);
        tv_ask_price_5 = rootView.findViewById(R.id.tv_ask_price_5);


        // 头寸明细
        view_strike_info_header = rootView.findViewById(R.id.view_strike_info_header);
        tv_column_time = rootView.findViewById(R.id.tv_column_time);
        tv_column_strike = rootView.findViewById(R.id.tv_column_strike);
        tv_column_volume = rootView.findViewById(R.id.tv_column_volume);

        view_strike_info_1 = rootView.findViewById(R.id.view_strike_info_1);
        view_strike_info_2 = rootView.findViewById(R.id.view_strike_info_2);
        view_strike_info_3 = rootView.findViewById(R.id.view_strike_info_3);
        view_strike_info_4 = rootView.findViewById(R.id.view_strike_info_4);
        view_strike_info_5 = rootView.findViewById(R.id.view_strike_info_5);

        tv_strike_info_time_1 = rootView.findViewById(R.id.tv_strike_info_time_1);
        tv_strike_info_time_2 = rootView.findViewById(R.id.tv_strike_info_time_2);
        tv_strike_info_time_3 = rootView.findViewById(R.id.tv_strike_info_time_3);
        tv_strike_info_time_4 = rootView.findViewById(R.id.tv_strike_info_time_4);
        tv_strike_info_time_5 = rootView.findViewById(R.id.tv_strike_info_time_5);

        tv_strike_info_strike_1 = rootView.findViewById(R.id.tv_strike_info_strike_1);
        tv_strike_info_strike_2 = rootView.findViewById(R.id.tv_strike_info_strike_2);
        tv_strike_info_strike_3 = rootView.findViewById(R.id.tv_strike_info_strike_3);
        tv_strike_info_strike_4 = rootView.findViewById(R.id.tv_strike_info_strike_4);
        tv_strike_info_strike_5 = rootView.findViewById(R.id.tv_strike_info_strike_5);

        tv_strike_info_volume_1 = rootView.findViewById(R.id.tv_strike_info_volume_1);
        tv_strike_info_volume_2 = rootView.findViewById(R.id.tv_strike_info_volume_2);
        tv_strike_info_volume_3 = rootView.findViewById(R.id.tv_strike_info_volume_3);
        tv_strike_info_volume_4 = rootView.findViewById(R.id.tv_strike_info_volume_4);
        tv_strike_info_volume_5 = rootView.findViewById(R.id.tv_strike_info_volume_5);
    }

    /**
     * The volume part of the chart gets a default ValueFormatter and a fixed height of 20 dp.
     */
    private void setViews() {
        minuteChartView.setVolumeFormatter(new ValueFormatter());
        minuteChartView.setVolumeHeight(Utility.dp2px(mContext, 20));
    }

    /**
     * Reads every color from the arguments and applies it to the chart, headers, rows and progress
     * bars; it also stores the four symbol colors in fields for the view model constructor.
     */
    private void setTheme() {
        // 特定屏幕密度与宽度下，加大图表右边距
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The wider right margin applies only when density is exactly 1.5 and either xdpi is 240
        // or the screen is 480 px wide; for example, a 1.5 density screen 720 px wide with xdpi
        // 320 keeps the chart's default margin.
        if (metrics.density == 1.5f && (metrics.xdpi == 240.0f || metrics.widthPixels == 480)) {
            minuteChartView.setChartMarginRight(Utility.dp2px(mContext, 40));
        }

        minuteChartView.setBackgroundColor(Color.TRANSPARENT);

        minuteChartView.setTextColor(getArguments().getInt("chart_color_text"));

        minuteChartView.setVolumeUpColor(getArguments().getInt("chart_color_volume_up"));
        minuteChartView.setVolumeDownColor(getArguments().getInt("chart_color_volume_down"));

        minuteChartView.setGridColor(getArguments().getInt("chart_color_grid_line"));

        minuteChartView.setSelectorLineColor(getArguments().getInt("chart_color_cross_line"));
        minuteChartView.setSelectorBackgroundColor(getArguments().getInt("chart_color_selector_background"));
        minuteChartView.setSelectorTextColor(getArguments().getInt("chart_color_selector_text"));


        int textColorColumnName = getArguments().getInt("text_color_column_name");
        int textColorNormal = getArguments().getInt("text_color_normal");

        int cellBackgroundColorOdd = getArguments().getInt("cell_background_color_odd");
        int cellBackgroundColorEven = getArguments().getInt("cell_background_color_even");

        int progressColorBuy = getArguments().getInt("progress_color_buy");
        int progressColorSell = getArguments().getInt("progress_color_sell");

        // These four values are not used in this class beyond being passed to the MinutesViewModel
        // constructor in onCreateView.
        symbol_text_color_normal = getArguments().getInt("symbol_text_color_normal");
        symbol_text_color_equal = getArguments().getInt("symbol_text_color_equal");
        symbol_text_color_up = getArguments().getInt("symbol_text_color_up");
        symbol_text_color_down = getArguments().getInt("symbol_text_color_down");

        // 买卖明细
        view_buy_sell_info_header.setBackgroundColor(getArguments().getInt("background_header"));

        tv_column_buy_volume.setTextColor(textColorColumnName);
        tv_total_bid_volume.setTextColor(textColorColumnName);
        tv_column_buy_price.setTextColor(textColorColumnName);
        tv_column_sell_volume.setTextColor(textColorColumnName);
        tv_total_ask_volume.setTextColor(textColorColumnName);
        tv_column_sell_price.setTextColor(textColorColumnName);

        // Rows alternate odd and even backgrounds starting with odd, so rows 1, 3 and 5 share one
        // color and rows 2 and 4 the other.
        view_buy_sell_info_1.setBackgroundColor(cellBackgroundColorOdd);
        view_buy_sell_info_2.setBackgroundColor(cellBackgroundColorEven);
        view_buy_sell_info_3.setBackgroundColor(cellBackgroundColorOdd);
        view_buy_sell_info_4.setBackgroundColor(cellBackgroundColorEven);
        view_buy_sell_info_5.setBackgroundColor(cellBackgroundColorOdd);

        tv_bid_volume_1.setTextColor(textColorNormal);
        rcpb_bid_1.setProgressColor(progressColorBuy);
        tv_bid_price_1.setTextColor(textColorNormal);
        tv_bid_volume_2.setTextColor(textColorNormal);
        rcpb_bid_2.setProgressColor(progressColorBuy);
        tv_bid_price_2.setTextColor(textColorNormal);
        tv_bid_volume_3.setTextColor(textColorNormal);
        rcpb_bid_3.setProgressColor(progressColorBuy);
        tv_bid_price_3.setTextColor(textColorNormal);
        tv_bid_volume_4.setTextColor(textColorNormal);
        rcpb_bid_4.setProgressColor(progressColorBuy);
        tv_bid_price_4.setTextColor(textColorNormal);
        tv_bid_volume_5.setTextColor(textColorNormal);
        rcpb_bid_5.setProgressColor(progressColorBuy);
        tv_bid_price_5.setTextColor(textColorNormal);

        tv_ask_volume_1.setTextColor(textColorNormal);
        rcpb_ask_1.setProgressColor(progressColorSell);
        tv_ask_price_1.setTextColor(textColorNormal);
        tv_ask_volume_2.setTextColor(textColorNormal);
        rcpb_ask_2.setProgressColor(progressColorSell);
        tv_ask_price_2.setTextColor(textColorNormal);
        tv_ask_volume_3.setTextColor(textColorNormal);
        rcpb_ask_3.setProgressColor(progressColorSell);
        tv_ask_price_3.setTextColor(textColorNormal);
        tv_ask_volume_4.setTextColor(textColorNormal);
        rcpb_ask_4.setProgressColor(progressColorSell);
        tv_ask_price_4.setTextColor(textColorNormal);
        tv_ask_volume_5.setTextColor(textColorNormal);
        rcpb_ask_5.setProgressColor(progressColorSell);
        tv_ask_price_5.setTextColor(textColorNormal);

        // 头寸明细
        view_strike_info_header.setBackgroundColor(getArguments().getInt("background_header"));

        tv_column_time.setTextColor(textColorColumnName);
        tv_column_strike.setTextColor(textColorColumnName);
        tv_column_volume.setTextColor(textColorColumnName);

        // The trade rows use the same odd/even stripe as the bid/ask rows, so rows at the same
        // level match across both tables.
        view_strike_info_1.setBackgroundColor(cellBackgroundColorOdd);
        view_strike_info_2.setBackgroundColor(cellBackgroundColorEven);
        view_strike_info_3.setBackgroundColor(cellBackgroundColorOdd);
        view_strike_info_4.setBackgroundColor(cellBackgroundColorEven);
        view_strike_info_5.setBackgroundColor(cellBackgroundColorOdd);

        tv_strike_info_time_1.setTextColor(textColorNormal);
        tv_strike_info_time_2.setTextColor(textColorNormal);
        tv_strike_info_time_3.setTextColor(textColorNormal);
        tv_strike_info_time_4.setTextColor(textColorNormal);
        tv_strike_info_time_5.setTextColor(textColorNormal);

        tv_strike_info_strike_1.setTextColor(textColorNormal);
        tv_strike_info_strike_2.setTextColor(textColorNormal);
        tv_strike_info_strike_3.setTextColor(textColorNormal);
        tv_strike_info_strike_4.setTextColor(textColorNormal);
        tv_strike_info_strike_5.setTextColor(textColorNormal);

        tv_strike_info_volume_1.setTextColor(textColorNormal);
        tv_strike_info_volume_2.setTextColor(textColorNormal);
        tv_strike_info_volume_3.setTextColor(textColorNormal);
        tv_strike_info_volume_4.setTextColor(textColorNormal);
        tv_strike_info_volume_5.setTextColor(textColorNormal);
    }

    /**
     * Wires the three view model streams to the views: the trade list, the bid/ask table and the
     * minute chart.
     */
    private void regularObserve() {

        // 头寸明细
        DisposableObserver<ArrayList<SimpleStrikeInfo>> strikeInfoObserver = new DisposableObserver<ArrayList<SimpleStrikeInfo>>() {
            @Override
            public void onNext(ArrayList<SimpleStrikeInfo> simpleStrikeInfos) {
                // An empty list keeps whatever the rows showed before instead of blanking them.
                if (simpleStrikeInfos.isEmpty())
                    return;

                // Only the first five entries reach the screen and any others are skipped; a
                // shorter list updates just its own rows, so with three entries rows 4 and 5 keep
                // their earlier text and colors.
                for (int i = 0; i < simpleStrikeInfos.size(); i++) {
                    SimpleStrikeInfo info = simpleStrikeInfos.get(i);

                    if (i == 0) {
                        tv_strike_info_time_1.setText(info.time);
                        tv_strike_info_strike_1.setText(info.price);
                        tv_strike_info_volume_1.setText(info.volume);

                        tv_strike_info_strike_1.setTextColor(info.updownColor);
                        tv_strike_info_volume_1.setTextColor(info.updownColor);
                    } else if (i == 1) {
                        tv_strike_info_time_2.setText(info.time);
                        tv_strike_info_strike_2.setText(info.price);
                        tv_strike_info_volume_2.setText(info.volume);

                        tv_strike_info_strike_2.setTextColor(info.updownColor);
                        tv_strike_info_volume_2.setTextColor(info.updownColor);
                    } else if (i == 2) {
                        tv_strike_info_time_3.setText(info.time);
                        tv_strike_info_strike_3.setText(info.price);
                        tv_strike_info_volume_3.setText(info.volume);

                        tv_strike_info_strike_3.setTextColor(info.updownColor);
                        tv_strike_info_volume_3.setTextColor(info.updownColor);
                    } else if (i == 3) {
                        tv_strike_info_time_4.setText(info.time);
                        tv_strike_info_strike_4.setText(info.price);
                        tv_strike_info_volume_4.setText(info.volume);

                        tv_strike_info_strike_4.setTextColor(info.updownColor);
                        tv_strike_info_volume_4.setTextColor(info.updownColor);
                    } else if (i == 4) {
                        tv_strike_info_time_5.setText(info.time);
                        tv_strike_info_strike_5.setText(info.price);
                        tv_strike_info_volume_5.setText(info.volume);

                        tv_strike_info_strike_5.setTextColor(info.updownColor);
                        tv_strike_info_volume_5.setTextColor(info.updownColor);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Added before subscribing, so the observer is already held by the composite and is
        // disposed by onDestroyView's clear().
        disposable.add(strikeInfoObserver);
        // subscribeOn moves the subscription to the IO scheduler and observeOn returns each item
        // to the main thread, which is where these TextView updates must run.
        viewModel.simpleStrikeInfos.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(strikeInfoObserver);


        // 买卖明细
        DisposableObserver<Long> buySellObserver = new DisposableObserver<Long>() {
            // The Long carried by each emission is not used; the event only signals that the view
            // model's bid/ask fields hold new values, and they are all read back through
            // getValue().
            @Override
            public void onNext(Long aLong) {
                // 买入档
                tv_total_bid_volume.setText(viewModel.totalBidVolume.getValue());

                tv_bid_volume_1.setText(viewModel.bidVolume1.getValue());
                rcpb_bid_1.setProgress(viewModel.bidVolumeRatio1.getValue());
                tv_bid_price_1.setText(viewModel.bidPrice1.getValue());

                tv_bid_volume_2.setText(viewModel.bidVolume2.getValue());
                rcpb_bid_2.setProgress(viewModel.bidVolumeRatio2.getValue());
                tv_bid_price_2.setText(viewModel.bidPrice2.getValue());

                tv_bid_volume_3.setText(viewModel.bidVolume3.getValue());
                rcpb_bid_3.setProgress(viewModel.bidVolumeRatio3.getValue());
                tv_bid_price_3.setText(viewModel.bidPrice3.getValue());

                tv_bid_volume_4.setText(viewModel.bidVolume4.getValue());
                rcpb_bid_4.setProgress(viewModel.bidVolumeRatio4.getValue());
                tv_bid_price_4.setText(viewModel.bidPrice4.getValue());

                tv_bid_volume_5.setText(viewModel.bidVolume5.getValue());
                rcpb_bid_5.setProgress(viewModel.bidVolumeRatio5.getValue());
                tv_bid_price_5.setText(viewModel.bidPrice5.getValue());

                // Price colors are set after the texts and per row from the view model, so each
                // price's color can differ from the normal text color that setTheme gave it.
                tv_bid_price_1.setTextColor(viewModel.bidPriceColor1.getValue());
                tv_bid_price_2.setTextColor(viewModel.bidPriceColor2.getValue());
                tv_bid_price_3.setTextColor(viewModel.bidPriceColor3.getValue());
                tv_bid_price_4.setTextColor(viewModel.bidPriceColor4.getValue());
                tv_bid_price_5.setTextColor(viewModel.bidPriceColor5.getValue());

                // 卖出档
                tv_total_ask_volume.setText(viewModel.totalAskVolume.getValue());

                tv_ask_volume_1.setText(viewModel.askVolume1.getValue());
                rcpb_ask_1.setProgress(viewModel.askVolumeRatio1.getValue());
                tv_ask_price_1.setText(viewModel.askPrice1.getValue());

                tv_ask_volume_2.setText(viewModel.askVolume2.getValue());
                rcpb_ask_2.setProgress(viewModel.askVolumeRatio2.getValue());
                tv_ask_price_2.setText(viewModel.askPrice2.getValue());

                tv_ask_volume_3.setText(viewModel.askVolume3.getValue());
                rcpb_ask_3.setProgress(viewModel.askVolumeRatio3.getValue());
                tv_ask_price_3.setText(viewModel.askPrice3.getValue());

                tv_ask_volume_4.setText(viewModel.askVolume4.getValue());
                rcpb_ask_4.setProgress(viewModel.askVolumeRatio4.getValue());
                tv_ask_price_4.setText(viewModel.askPrice4.getValue());

                tv_ask_volume_5.setText(viewModel.askVolume5.getValue());
                rcpb_ask_5.setProgress(viewModel.askVolumeRatio5.getValue());
                tv_ask_price_5.setText(viewModel.askPrice5.getValue());

                tv_ask_price_1.setTextColor(viewModel.askPriceColor1.getValue());
                tv_ask_price_2.setTextColor(viewModel.askPriceColor2.getValue());
                tv_ask_price_3.setTextColor(viewModel.askPriceColor3.getValue());
                tv_ask_price_4.setTextColor(viewModel.askPriceColor4.getValue());
                tv_ask_price_5.setTextColor(viewModel.askPriceColor5.getValue());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Held by the same composite as the trade list observer, so both stop together when the
        // view is destroyed.
        disposable.add(buySellObserver);
        viewModel.buySellInfoUpdated.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(buySellObserver);


        //分时
        DisposableObserver<ArrayList<MinuteLineEntity>> minuteObserver = new DisposableObserver<ArrayList<MinuteLineEntity>>() {
            // The first non-empty list builds the whole chart; after that, only the list's last
            // entry is appended, and earlier entries are not read again.
            @Override
            public void onNext(ArrayList<MinuteLineEntity> minuteLineEntities) {
                if (minuteLineEntities.isEmpty())
                    return;

                // An empty chart means initData has not yet succeeded, so if parsing the session
                // times ever fails the chart stays empty and the next emission tries initData
                // again.
                if (minuteChartView.getItemSize() == 0) {
                    try {
                        // The chart's start and end times are parsed from fixed strings with
                        // TimeConverter.longTimeFormat.
                        Date startDate = TimeConverter.longTimeFormat.parse("2018/08/10 09:00");
                        Date endDate = TimeConverter.longTimeFormat.parse("2018/08/10 13:30");
                        // 以首个点价格附近的随机值作为昨收
                        minuteChartView.initData(minuteLineEntities, startDate, endDate,
                                (float) (minuteLineEntities.get(0).price - 0.5 + Math.random()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Example: if the chart holds 30 points and the list now has 32, only entry 31
                    // is added and entry 30 of the list is never plotted.
                    minuteChartView.addPoint(minuteLineEntities.get(minuteLineEntities.size() - 1));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Third and last observer held by the composite, so onDestroyView's clear() covers all
        // three streams.
        disposable.add(minuteObserver);
        // Same threading as the other two streams: subscribed on IO and delivered on the main
        // thread, where the chart view is changed.
        viewModel.minuteData.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(minuteObserver);
    }

}
