/*
 * Shows a quote header and a pager of charts for one symbol, styled black or white from the
 * launching intent. onCreate reads the theme, finds and colors the views and builds the fragment
 * bundles, then creates one minutes page and thirteen K-line pages and measures the tab widths.
 * After that it builds the view model with the theme's up/down colors and subscribes to the symbol
 * subject and to the view model's quote streams. Each stream updates its header views on the main
 * thread, and all subscriptions share one CompositeDisposable that is cleared in onDestroy. The
 * rotate icon switches the requested orientation, the configuration callback restyles the tab
 * strip and top area, and a settings fragment can be opened on demand, whose confirm refreshes
 * every K-line page.
 */
package com.lorvono.android.finance.component.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.LoadingActivity;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.temp.TempSupportFragment;
import com.lorvono.android.finance.component.utils.ImageUtility;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.view.charts.ChartsPagerAdapter;
import com.lorvono.android.finance.component.view.charts.KlineFragment;
import com.lorvono.android.finance.component.view.charts.MinutesFragment;
import com.lorvono.android.finance.component.view.charts.SettingsFragment;
import com.lorvono.android.finance.component.view.custom.NonSwipeableViewPager;
import com.lorvono.android.finance.component.vm.ChartsQuoteViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Implements the click listener for the settings button and the rotate icon, and the dialog
 * listener through which the settings fragment reports a close or a confirm.
 */
public class ChartsActivity extends LoadingActivity implements View.OnClickListener, InterfaceUtil.OnFragmentDialogListener {
    /**
     * Set to this activity in onCreate and used for dp conversion, drawable lookup, bitmap reading
     * and the view model's constructor.
     */
    private Context mContext;

    /**
     * Defaults to "black" and is replaced by the intent's "theme" extra when one is present. Only
     * "black" and "white" have styling branches, and setTheme must take one of them for the chart
     * bundles and symbol colors to be set before setViews and the view model use them.
     */
    private String theme = "black";
    /** 拋出訂閱 */
    private CompositeDisposable disposable;
    /** ViewModel **/
    private ChartsQuoteViewModel viewModel;

    /**
     * Returns the container holding every subscription made in regularObserve; the same container
     * is passed to the view model's constructor and is cleared in onDestroy.
     */
    public CompositeDisposable getDisposable() {
        return disposable;
    }
    /**
     * Stays null until onCreate has run setTheme, because the view model is built from the text
     * colors that setTheme picks.
     */
    public ChartsQuoteViewModel getViewModel() {
        return viewModel;
    }

    private View info_container;
    private View view_rectangle;
    private TextView tv_updown, tv_price, tv_updown_ratio;
    private RoundCornerProgressBar rc_progressbar;
    private TextView tv_in_volume, tv_in_slash, tv_in_percent;
    private TextView tv_out_volume, tv_out_slash, tv_out_percent;
    private TextView tv_column_high, tv_column_low, tv_column_total_volume,
            tv_column_bid_price, tv_column_ask_price;
    private TextView tv_high, tv_low, tv_total_volume, tv_bid_price, tv_ask_price;

    /**
     * view_main and view_charts have their side and top paddings rewritten by rotateToLand and
     * rotateToPort.
     */
    private View view_main, view_charts;
    private HorizontalScrollView hsv;
    /**
     * Holds the tabs; its child count is the divisor when rotateToLand spreads the landscape width
     * and a factor in total_radio_width.
     */
    private RadioGroup radioGroup;
    private RadioButton radio_minutes_chart, radio_kchart_1m, radio_kchart_5m, radio_kchart_10m, radio_kchart_15m,
                        radio_kchart_20m, radio_kchart_30m, radio_kchart_60m, radio_kchart_1d, radio_kchart_1w,
                        radio_kchart_1mon, radio_kchart_1sea, radio_kchart_half_y, radio_kchart_1y;
    /**
     * Its length sets how many pages setViews builds, and its order matches the page index chosen
     * in the radio listener: index 0 is the minutes chart and indexes 1 to 13 are the K-line
     * intervals from 1 minute to 1 year.
     */
    private String[] tab_titles = {"分時", "1分", "5分", "10分", "15分", "20分", "30分", "60分", "日", "週", "月", "季", "半年", "年"};
    private ImageView imgv_rotate;
    private NonSwipeableViewPager viewpager;
    /**
     * Position i holds the fragment for pager page i; onDialogConfirmClick relies on this order to
     * find the K-line pages.
     */
    private ArrayList<TempSupportFragment> chart_fragments;

    private View btn_setting;
    /**
     * Non-null only while the settings fragment is attached; destroySettingFragment resets it so
     * the next settings press builds a new one.
     */
    private SettingsFragment fragment_settings;
    /**
     * Shown while settings are open; onBackPressedSupport checks its visibility to decide whether
     * back closes settings or leaves the screen.
     */
    private View setting_fragment_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate savedInstanceState is null:" + (savedInstanceState == null));

        mContext = this;
        // Created before any subscription so regularObserve and the view model can both add to it.
        disposable = new CompositeDisposable();

        // 關鍵：在執行 setContentView 之前，取得前個Activity帶入的資訊
        if (getIntent().getStringExtra("theme") != null) {
            theme = getIntent().getStringExtra("theme");
        }

        setContentView(R.layout.wls_activity_charts);

        /* main */
        findViews();
        // The order is fixed: findViews fills the fields that setTheme styles, setTheme creates
        // the bundles that setViews hands to the chart fragments, and calculateLayout records the
        // portrait top paddings before any rotation changes them.
        setTheme();
        setViews();
        calculateLayout();

        /* impl */
        viewModel = new ChartsQuoteViewModel(mContext, disposable, symbol_text_color_normal, symbol_text_color_equal,
                symbol_text_color_up, symbol_text_color_down);
        // 訂閱
        regularObserve();
        // The screen's symbol comes through chartsSymbolSubject, which the quote header, the minutes
        // tab and the K-line tabs all follow. A later opening gets the replayed symbol, so only the
        // first one fires it.
        if (!FakeData.chartsSymbolSubject.hasValue()) FakeData.fireChartsSymbol(FakeData.genChartsSymbol());
        // Listeners are attached last, after the pager has its adapter and the theme has styled
        // the buttons.
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whichever of onResume and the symbol observer runs first starts the quote; the other
        // sees isQuoting and does nothing, so only one quote run is active.
        if (!viewModel.isQuoting()) {
            viewModel.startFakeQuote();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quoting stops whenever the screen leaves the foreground and starts again in onResume.
        viewModel.stopFakeQuote();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every observer added in regularObserve, so no view update is delivered after
        // the activity is destroyed.
        disposable.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation after the change; any value other than landscape or portrait
        // leaves the layout as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotateToLand();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rotateToPort();
        }
    }

    /**
     * Filled by the runnable posted in calculateLayout once the tabs have been laid out, and 0
     * until then. portrait_one_radio_width is one tab's portrait width; total_radio_width is all
     * tabs plus the group's side padding.
     */
    private int portrait_one_radio_width, total_radio_width;
    /**
     * Narrows view_main's side padding to 4dp, stretches the tabs to fill the landscape width when
     * they fit, and hides the top area.
     */
    private void rotateToLand() {
        view_main.setPadding(Utility.dp2px(mContext, 4f), view_main.getPaddingTop(),
                Utility.dp2px(mContext, 4f), view_main.getPaddingBottom());

        // Adds the horizontal paddings of view_main (already set to 4dp just above) and
        // view_charts; this sum is taken off the landscape width.
        int padding_top_bottom = view_main.getPaddingStart() + view_main.getPaddingEnd() +
                view_charts.getPaddingStart() + view_charts.getPaddingEnd();

        LinearLayout.LayoutParams imgv_params = (LinearLayout.LayoutParams) imgv_rotate.getLayoutParams();
        int imgv_margin_start_and_width = imgv_params.getMarginStart() + imgv_rotate.getWidth();
        // screenLong is the display height measured in portrait, so it serves as the landscape
        // width. Example: screenLong 1920, paddings 40 and icon margin plus width 100 give
        // available_width 1780.
        int available_width = screenLong - padding_top_bottom - imgv_margin_start_and_width;
        // Tabs are stretched only when their portrait total is narrower than the space; otherwise
        // they keep the portrait width and the scroll view lets them scroll.
        if (total_radio_width < available_width) {
            int gap = radioGroup.getPaddingStart() + radioGroup.getPaddingEnd();
            // Splits the space equally. Example with 14 tabs: available_width 1780 and group
            // padding 20 give (1780 - 20) / 14 = 125 px each, and integer division drops the 10 px
            // left over.
            int one_radio_width = (available_width - gap) / radioGroup.getChildCount();
            for (int i=0; i<radioGroup.getChildCount(); i++) {
                View radio = radioGroup.getChildAt(i);
                RadioGroup.LayoutParams radio_params = (RadioGroup.LayoutParams) radio.getLayoutParams();
                radio_params.width = one_radio_width;
            }
        }

        // Landscape hides the top area and zeroes view_main's top padding; rotateToPort restores
        // both from the values calculateLayout saved.
        view_top.setVisibility(View.GONE);
        view_main.setPadding(view_main.getPaddingStart(), 0,
                view_main.getPaddingEnd(), view_main.getPaddingBottom());
        // The black theme also switches view_main to a black background and zeroes view_charts'
        // top padding.
        if (theme.equals("black")) {
            view_main.setBackgroundColor(Color.BLACK);
            view_charts.setPadding(view_charts.getPaddingStart(), 0,
                    view_charts.getPaddingEnd(), view_charts.getPaddingBottom());
        } else if (theme.equals("white")) {

        }
    }

    /**
     * Portrait top paddings saved by calculateLayout before any rotation, so rotateToPort can
     * restore them after rotateToLand has set them to 0.
     */
    private int padding_top_view_main, padding_top_view_charts;
    /**
     * Display width and height in pixels at creation time; rotateToLand uses screenLong as the
     * landscape width.
     */
    private int screenShort, screenLong;
    /**
     * Reverses rotateToLand: 16dp side padding on view_main, every tab back to its measured
     * portrait width, top area shown again and the saved top paddings restored.
     */
    private void rotateToPort() {
        view_main.setPadding(Utility.dp2px(mContext, 16f), view_main.getPaddingTop(),
                Utility.dp2px(mContext, 16f), view_main.getPaddingBottom());
        // Widths are reset for every tab whether or not rotateToLand stretched them, since that
        // depends on whether the tabs fit.
        for (int i=0; i<radioGroup.getChildCount(); i++) {
            View radio = radioGroup.getChildAt(i);
            RadioGroup.LayoutParams radio_params = (RadioGroup.LayoutParams) radio.getLayoutParams();
            radio_params.width = portrait_one_radio_width;
        }

        view_top.setVisibility(View.VISIBLE);
        view_main.setPadding(view_main.getPaddingStart(), padding_top_view_main,
                view_main.getPaddingEnd(), view_main.getPaddingBottom());
        if (theme.equals("black")) {
            view_main.setBackgroundColor(Color.parseColor("#222C36"));
            view_charts.setPadding(view_charts.getPaddingStart(), padding_top_view_charts,
                    view_charts.getPaddingEnd(), view_charts.getPaddingBottom());
        } else if (theme.equals("white")) {

        }
    }

    private View view_basic_info;
    private TextView tv_toolbar_title;
    private View view_top;
    /**
     * Must run right after setContentView, because every later setup step and every observer uses
     * these fields.
     */
    private void findViews() {
        view_basic_info = findViewById(R.id.view_basic_info);
        tv_toolbar_title = findViewById(R.id.toolbar_title);
        btn_setting = findViewById(R.id.btn_setting);
        view_top = findViewById(R.id.view_top);

        info_container = findViewById(R.id.info_container);
        view_rectangle = findViewById(R.id.view_rectangle);
        tv_updown = findViewById(R.id.tv_updown);
        tv_price = findViewById(R.id.tv_price);
        tv_updown_ratio = findViewById(R.id.tv_updown_ratio);
        rc_progressbar = findViewById(R.id.rc_progressbar);
        tv_in_volume = findViewById(R.id.tv_in_volume);
        tv_in_slash = findViewById(R.id.tv_in_slash);
        tv_in_percent = findViewById(R.id.tv_in_percent);
        tv_out_volume = findViewById(R.id.tv_out_volume);
        tv_out_slash = findViewById(R.id.tv_out_slash);
        tv_out_percent = findViewById(R.id.tv_out_percent);
        tv_column_high = findViewById(R.id.tv_column_high);
        tv_column_low = findViewById(R.id.tv_column_low);
        tv_column_total_volume = findViewById(R.id.tv_column_total_volume);
        tv_column_bid_price = findViewById(R.id.tv_column_bid_price);
        tv_column_ask_price = findViewById(R.id.tv_column_ask_price);
        tv_high = findViewById(R.id.tv_high);
        tv_low = findViewById(R.id.tv_low);
        tv_total_volume = findViewById(R.id.tv_total_volume);
        tv_bid_price = findViewById(R.id.tv_bid_price);
        tv_ask_price = findViewById(R.id.tv_ask_price);

        view_main = findViewById(R.id.view_main);
        view_charts = findViewById(R.id.view_charts);
        hsv = findViewById(R.id.hsv);
        radioGroup = findViewById(R.id.radio_group);
        radio_minutes_chart = findViewById(R.id.radio_minutes_chart);
        radio_kchart_1m = findViewById(R.id.radio_kchart_1m);
        radio_kchart_5m = findViewById(R.id.radio_kchart_5m);
        radio_kchart_10m = findViewById(R.id.radio_kchart_10m);
        radio_kchart_15m = findViewById(R.id.radio_kchart_15m);
        radio_kchart_20m = findViewById(R.id.radio_kchart_20m);
        radio_kchart_30m = findViewById(R.id.radio_kchart_30m);
        radio_kchart_60m = findViewById(R.id.radio_kchart_60m);
        radio_kchart_1d = findViewById(R.id.radio_kchart_1d);
        radio_kchart_1w = findViewById(R.id.radio_kchart_1w);
        radio_kchart_1mon = findViewById(R.id.radio_kchart_1mon);
        radio_kchart_1sea = findViewById(R.id.radio_kchart_1sea);
        radio_kchart_half_y = findViewById(R.id.radio_kchart_half_y);
        radio_kchart_1y = findViewById(R.id.radio_kchart_1y);
        imgv_rotate = findViewById(R.id.imgv_rotate);
        viewpager = findViewById(R.id.viewpager);

        setting_fragment_container = findViewById(R.id.setting_fragment_container);
    }

    /**
     * Builds the toolbar title as name, a space and code, read from the view model after setSymbol
     * has filled them.
     */
    private void initValue() {
        tv_toolbar_title.setText(viewModel.name.getValue().concat(" ").concat(viewModel.code.getValue()));
    }

    /**
     * Every observer is added to disposable before it subscribes, and each chain subscribes on the
     * io scheduler and delivers on the main thread, so the views are only touched there. onCreate
     * calls this before firing the first symbol, so that symbol reaches the observer below.
     */
    private void regularObserve() {
        // 行情
        DisposableObserver<Symbol> symbolSubjectTestingObserver = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
                // The symbol goes into the view model first, so initValue reads the new name and
                // code.
                viewModel.setSymbol(symbol);
                initValue();

                // start fake quote
                if (!viewModel.isQuoting()) {
                    viewModel.startFakeQuote();
                }

                handleSymbolUpdate(symbol);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(symbolSubjectTestingObserver);
        FakeData.chartsSymbolSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(symbolSubjectTestingObserver);

        // 價格
        DisposableObserver<String> priceTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String price) {
                tv_price.setText(price);
                // The color is read from upDownColor's current value when the price arrives. The
                // change and change-ratio observers recolor the same three views, so all three
                // show the latest color whichever stream emits first.
                tv_price.setTextColor(viewModel.upDownColor.getValue());
                tv_updown.setTextColor(viewModel.upDownColor.getValue());
                tv_updown_ratio.setTextColor(viewModel.upDownColor.getValue());
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(priceTestingObserver);
        viewModel.price
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(priceTestingObserver);

        // 漲跌
        DisposableObserver<String> updownTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String updown) {
                tv_updown.setText(updown);
                tv_price.setTextColor(viewModel.upDownColor.getValue());
                tv_updown.setTextColor(viewModel.upDownColor.getValue());
                tv_updown_ratio.setTextColor(viewModel.upDownColor.getValue());
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(updownTestingObserver);
        viewModel.updown
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updownTestingObserver);

        // 漲跌幅
        DisposableObserver<String> updownRatioTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String updownRatio) {
                tv_updown_ratio.setText(updownRatio);
                tv_price.setTextColor(viewModel.upDownColor.getValue());
                tv_updown.setTextColor(viewModel.upDownColor.getValue());
                tv_updown_ratio.setTextColor(viewModel.upDownColor.getValue());
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(updownRatioTestingObserver);
        viewModel.updownRatio
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updownRatioTestingObserver);

        // high
        DisposableObserver<String> highTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String high) {
                // Color is set from highColor's current value and then the text; low, bid and ask
                // follow the same pattern with their own color values.
                tv_high.setTextColor(viewModel.highColor.getValue());
                tv_high.setText(high);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(highTestingObserver);
        viewModel.high
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(highTestingObserver);

        // low
        DisposableObserver<String> lowTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String low) {
                tv_low.setTextColor(viewModel.lowColor.getValue());
                tv_low.setText(low);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(lowTestingObserver);
        viewModel.low
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(lowTestingObserver);

        // 總量、內外盤
        DisposableObserver<String> volumeTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String totalVolume) {
                // Total volume also drives the in/out display: each emission reads inVolume,
                // outVolume, sellRatio and buyRatio from the view model's current values.
                tv_total_volume.setText(totalVolume);
                // 內外盤
                tv_in_volume.setText(viewModel.inVolume.getValue());
                tv_out_volume.setText(viewModel.outVolume.getValue());
                // sellRatio feeds the in side and buyRatio the out side.
                String inPercent = viewModel.sellRatio.getValue();
                String outPercent = viewModel.buyRatio.getValue();
                // A "-" on either side empties the bar, and the "-" text is shown as it is,
                // without a % sign.
                if (inPercent.equals("-") || outPercent.equals("-")) {
                    rc_progressbar.setProgress(0f);
                    rc_progressbar.setSecondaryProgress(0f);
                } else {
                    try {
                        // Only inPercent is parsed. Example: "42.5" sets progress 42.5 and
                        // secondary progress 100, so the bar shows the in share in the primary
                        // color and the rest in the secondary color; the labels become "42.5%" and
                        // outPercent with "%" added.
                        float inRatio = Float.parseFloat(inPercent);
                        rc_progressbar.setProgress(inRatio);
                        rc_progressbar.setSecondaryProgress(100f);
                        // 數字補上 % 符號
                        inPercent = inPercent + "%";
                        outPercent = outPercent + "%";
                    } catch (NumberFormatException e) {
                        // A value that does not parse also empties the bar, and the labels keep
                        // their text without % because the two assignments after the parse are
                        // skipped.
                        e.printStackTrace();
                        rc_progressbar.setProgress(0f);
                        rc_progressbar.setSecondaryProgress(0f);

                    }

                }
                // Both labels are set in every branch, with or without the % sign.
                tv_in_percent.setText(inPercent);
                tv_out_percent.setText(outPercent);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(volumeTestingObserver);
        viewModel.totalVolume
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(volumeTestingObserver);

        // 委買
        DisposableObserver<String> bidTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String bid) {
                tv_bid_price.setTextColor(viewModel.bidPriceColor.getValue());
                tv_bid_price.setText(bid);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(bidTestingObserver);
        viewModel.bidPrice
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(bidTestingObserver);

        // 委賣
        DisposableObserver<String> askTestingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String ask) {
                tv_ask_price.setTextColor(viewModel.askPriceColor.getValue());
                tv_ask_price.setText(ask);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };
        disposable.add(askTestingObserver);
        viewModel.askPrice
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(askTestingObserver);
    }

    /**
     * Wires the settings button and rotate icon to onClick and maps each tab to a pager page.
     */
    private void setListener() {
        btn_setting.setOnClickListener(this);
        imgv_rotate.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab id maps to the page at its index in tab_titles and chart_fragments; an
                // id not listed leaves the current page as it is.
                if (checkedId == R.id.radio_minutes_chart) {
                    viewpager.setCurrentItem(0);
                } else if (checkedId == R.id.radio_kchart_1m) {
                    viewpager.setCurrentItem(1);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    viewpager.setCurrentItem(2);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    viewpager.setCurrentItem(3);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    viewpager.setCurrentItem(4);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    viewpager.setCurrentItem(5);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    viewpager.setCurrentItem(6);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    viewpager.setCurrentItem(7);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    viewpager.setCurrentItem(8);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    viewpager.setCurrentItem(9);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    viewpager.setCurrentItem(10);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    viewpager.setCurrentItem(11);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    viewpager.setCurrentItem(12);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    viewpager.setCurrentItem(13);
                }

            }
        });

    }

    /** text color */
    private int symbol_text_color_normal, symbol_text_color_equal, symbol_text_color_up, symbol_text_color_down;
    /**
     * Styles the views for the black or white theme and fills the four symbol text colors and the
     * three bundles for the chart and settings fragments; any other theme value sets none of them.
     * The lint suppression covers places where resource ids are stored with putInt next to color
     * ints.
     */
    @SuppressLint("ResourceAsColor")
    private void setTheme() {
        if (theme.equals("black")) {
            view_basic_info.setBackgroundColor(Color.BLACK);
            tv_toolbar_title.setTextColor(Color.WHITE);
            info_container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_charts_info_background_round_corner_up));
            view_rectangle.setBackgroundColor(Color.parseColor("#222C36"));
            tv_column_high.setTextColor(Color.WHITE);
            tv_column_low.setTextColor(Color.WHITE);
            tv_column_total_volume.setTextColor(Color.WHITE);
            tv_column_bid_price.setTextColor(Color.WHITE);
            tv_column_ask_price.setTextColor(Color.WHITE);
            tv_total_volume.setTextColor(Color.WHITE);
            tv_in_volume.setTextColor(Color.parseColor("#4ED346"));
            tv_in_slash.setTextColor(Color.parseColor("#4ED346"));
            tv_in_percent.setTextColor(Color.parseColor("#4ED346"));
            tv_out_volume.setTextColor(Color.parseColor("#FF413B"));
            tv_out_slash.setTextColor(Color.parseColor("#FF413B"));
            tv_out_percent.setTextColor(Color.parseColor("#FF413B"));
            rc_progressbar.setProgressColor(Color.parseColor("#4ED346"));
            rc_progressbar.setSecondaryProgressColor(Color.parseColor("#FF413B"));

            // These four colors go to the view model's constructor in onCreate, which is why
            // setTheme must run before it.
            symbol_text_color_normal = Color.WHITE;
            symbol_text_color_equal = Color.parseColor("#0BD1FF");
            symbol_text_color_up = Color.parseColor("#FF413B");
            symbol_text_color_down = Color.parseColor("#4ED346");

            view_main.setBackgroundColor(Color.parseColor("#222C36"));
            view_charts.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_charts_main_background_round_corner_up));
            hsv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_background_lightning_order_parameters));
            int radio_tab_background = R.drawable.wls_black_theme_lightning_order_main_radio_background;
            radio_minutes_chart.setBackgroundResource(radio_tab_background);
            radio_kchart_1m.setBackgroundResource(radio_tab_background);
            radio_kchart_5m.setBackgroundResource(radio_tab_background);
            radio_kchart_10m.setBackgroundResource(radio_tab_background);
            radio_kchart_15m.setBackgroundResource(radio_tab_background);
            radio_kchart_20m.setBackgroundResource(radio_tab_background);
            radio_kchart_30m.setBackgroundResource(radio_tab_background);
            radio_kchart_60m.setBackgroundResource(radio_tab_background);
            radio_kchart_1d.setBackgroundResource(radio_tab_background);
            radio_kchart_1w.setBackgroundResource(radio_tab_background);
            radio_kchart_1mon.setBackgroundResource(radio_tab_background);
            radio_kchart_1sea.setBackgroundResource(radio_tab_background);
            radio_kchart_half_y.setBackgroundResource(radio_tab_background);
            radio_kchart_1y.setBackgroundResource(radio_tab_background);

            radio_minutes_chart.setTextColor(Color.WHITE);
            radio_kchart_1m.setTextColor(Color.WHITE);
            radio_kchart_5m.setTextColor(Color.WHITE);
            radio_kchart_10m.setTextColor(Color.WHITE);
            radio_kchart_15m.setTextColor(Color.WHITE);
            radio_kchart_20m.setTextColor(Color.WHITE);
            radio_kchart_30m.setTextColor(Color.WHITE);
            radio_kchart_60m.setTextColor(Color.WHITE);
            radio_kchart_1d.setTextColor(Color.WHITE);
            radio_kchart_1w.setTextColor(Color.WHITE);
            radio_kchart_1mon.setTextColor(Color.WHITE);
            radio_kchart_1sea.setTextColor(Color.WHITE);
            radio_kchart_half_y.setTextColor(Color.WHITE);
            radio_kchart_1y.setTextColor(Color.WHITE);

            Bitmap black_icon_rotate = ImageUtility.readBitMap(mContext, R.drawable.ic_action_rotate);
            // The decoded bitmap is registered through addUsedBitmap before the image view shows
            // it.
            addUsedBitmap(black_icon_rotate);
            imgv_rotate.setImageBitmap(black_icon_rotate);

            // 分時圖
            bundle_minutes = new Bundle();
            // header
            bundle_minutes.putInt("background_header", Color.parseColor("#222C36"));
            // Keys in bundle_minutes are handed to MinutesFragment.newInstance in setViews.
            bundle_minutes.putInt("text_color_column_name", Color.WHITE);
            // content
            bundle_minutes.putInt("text_color_normal", Color.WHITE);
            bundle_minutes.putInt("cell_background_color_odd", 0);
            bundle_minutes.putInt("cell_background_color_even", 0);

            bundle_minutes.putInt("progress_color_buy", Color.parseColor("#FF413B"));
            bundle_minutes.putInt("progress_color_sell", Color.parseColor("#4ED346"));

            bundle_minutes.putInt("chart_color_text", Color.WHITE);
            bundle_minutes.putInt("chart_color_volume_up", Color.rgb(66,66,66));
            bundle_minutes.putInt("chart_color_volume_down", Color.rgb(66,66,66));
            bundle_minutes.putInt("chart_color_grid_line", Color.rgb(38,38,38));
            bundle_minutes.putInt("chart_color_cross_line", Color.WHITE);
            bundle_minutes.putInt("chart_color_selector_text", Color.WHITE);
            bundle_minutes.putInt("chart_color_selector_background", Color.parseColor("#27B0E0"));
            bundle_minutes.putInt("symbol_text_color_normal", Color.WHITE);
            bundle_minutes.putInt("symbol_text_color_equal", Color.parseColor("#0BD1FF"));
            bundle_minutes.putInt("symbol_text_color_up", Color.parseColor("#FF413B"));
            bundle_minutes.putInt("symbol_text_color_down", Color.parseColor("#4ED346"));

            // K線圖
            bundle_base_kline = new Bundle();
            // Shared by every K-line page; setViews clones it for each page and adds that page's
            // interval.
            bundle_base_kline.putInt("chart_text_color_normal", Color.WHITE);
            bundle_base_kline.putInt("chart_color_grid_line", Color.rgb(38,38,38));
            bundle_base_kline.putInt("chart_line_color_1", Color.parseColor("#00FFF1"));
            bundle_base_kline.putInt("chart_line_color_2", Color.parseColor("#8E7BFF"));
            bundle_base_kline.putInt("chart_line_color_3", Color.parseColor("#E6298A"));
            bundle_base_kline.putInt("chart_line_color_4", Color.parseColor("#FF8D03"));
            bundle_base_kline.putInt("chart_line_color_5", Color.parseColor("#75DD03"));
            bundle_base_kline.putInt("chart_line_color_6", Color.parseColor("#FFDD03"));
            bundle_base_kline.putInt("chart_color_selector_text", Color.WHITE);
            bundle_base_kline.putInt("chart_color_selector_background", Color.parseColor("#27B0E0"));

            // charts setting
            bundle_settings = new Bundle();
            // The settings bundle mixes color ints such as text_color_main with drawable and color
            // resource ids such as icon_radio, all stored with putInt; onClick hands it to
            // SettingsFragment.newInstance.
            bundle_settings.putInt("text_color_main", Color.parseColor("#27B0E0"));
            bundle_settings.putInt("text_color_sub", Color.BLACK);
            bundle_settings.putInt("text_color_button", Color.WHITE);
            bundle_settings.putInt("text_color_setting_category", R.color.wls_text_color_charts_setting_category);
            bundle_settings.putInt("background_color_setting_category_group", R.drawable.wls_border_1dp_round_corner_4dp_27b0e0);
            bundle_settings.putInt("background_color_setting_category_left", R.drawable.wls_black_theme_radio_background_charts_setting_category_left);
            bundle_settings.putInt("background_color_setting_category_center", R.drawable.wls_black_theme_radio_background_charts_setting_category_center);
            bundle_settings.putInt("background_color_setting_category_right", R.drawable.wls_black_theme_radio_background_charts_setting_category_right);
            bundle_settings.putInt("icon_radio", R.drawable.wls_black_theme_round_radio_icon);
            bundle_settings.putInt("icon_checkbox", R.drawable.wls_black_theme_checkbox_icon);
            bundle_settings.putInt("background_button", R.drawable.wls_background_round_corner_4dp_27b0e0);
            bundle_settings.putInt("background_color_radio_group", Color.parseColor("#222C36"));
            bundle_settings.putInt("background_radio", R.drawable.wls_black_theme_charts_setting_background_radio);
            bundle_settings.putInt("background_tab_underline", Color.parseColor("#27B0E0"));
            bundle_settings.putInt("icon_checkbox_normal", R.drawable.ic_action_checkbox);
            bundle_settings.putInt("icon_checkbox_checked", R.drawable.ic_action_checkbox1);
            bundle_settings.putInt("background_radio_interval", Color.parseColor("#27B0E0"));
            bundle_settings.putInt("background_radio_interval_checked", Color.parseColor("#36B22D"));
            bundle_settings.putInt("background_edittext", R.drawable.wls_border_1dp_333333);
            bundle_settings.putInt("image_line_1", R.drawable.ic_line1);
            bundle_settings.putInt("image_line_2", R.drawable.ic_line2);
            bundle_settings.putInt("image_line_3", R.drawable.ic_line3);
            bundle_settings.putInt("image_line_4", R.drawable.ic_line4);
            bundle_settings.putInt("image_line_5", R.drawable.ic_line5);
            bundle_settings.putInt("image_line_6", R.drawable.ic_line6);

        } else if (theme.equals("white")) {
            // The white branch sets the same bundle keys as the black branch, so each bundle
            // carries the same keys in either theme.
            view_basic_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_view_top_lightning_order));
            tv_toolbar_title.setTextColor(Color.WHITE);
            info_container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_charts_info_background_round_corner_up));
            view_rectangle.setBackgroundColor(Color.WHITE);
            tv_column_high.setTextColor(Color.BLACK);
            tv_column_low.setTextColor(Color.BLACK);
            tv_column_total_volume.setTextColor(Color.BLACK);
            tv_column_bid_price.setTextColor(Color.BLACK);
            tv_column_ask_price.setTextColor(Color.BLACK);
            tv_total_volume.setTextColor(Color.BLACK);
            tv_in_volume.setTextColor(Color.parseColor("#2A9B21"));
            tv_in_slash.setTextColor(Color.parseColor("#2A9B21"));
            tv_in_percent.setTextColor(Color.parseColor("#2A9B21"));
            tv_out_volume.setTextColor(Color.parseColor("#FF413B"));
            tv_out_slash.setTextColor(Color.parseColor("#FF413B"));
            tv_out_percent.setTextColor(Color.parseColor("#FF413B"));
            rc_progressbar.setProgressColor(Color.parseColor("#2A9B21"));
            rc_progressbar.setSecondaryProgressColor(Color.parseColor("#FF413B"));

            symbol_text_color_normal = Color.BLACK;
            symbol_text_color_equal = Color.parseColor("#0BD1FF");
            symbol_text_color_up = Color.parseColor("#FF413B");
            symbol_text_color_down = Color.parseColor("#2A9B21");

            view_main.setBackgroundColor(Color.WHITE);
            view_charts.setBackgroundColor(Color.WHITE);
            hsv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_background_round_corner_4dp_333333));
            int radio_tab_background = R.drawable.wls_white_theme_charts_tab_background;
            radio_minutes_chart.setBackgroundResource(radio_tab_background);
            radio_kchart_1m.setBackgroundResource(radio_tab_background);
            radio_kchart_5m.setBackgroundResource(radio_tab_background);
            radio_kchart_10m.setBackgroundResource(radio_tab_background);
            radio_kchart_15m.setBackgroundResource(radio_tab_background);
            radio_kchart_20m.setBackgroundResource(radio_tab_background);
            radio_kchart_30m.setBackgroundResource(radio_tab_background);
            radio_kchart_60m.setBackgroundResource(radio_tab_background);
            radio_kchart_1d.setBackgroundResource(radio_tab_background);
            radio_kchart_1w.setBackgroundResource(radio_tab_background);
            radio_kchart_1mon.setBackgroundResource(radio_tab_background);
            radio_kchart_1sea.setBackgroundResource(radio_tab_background);
            radio_kchart_half_y.setBackgroundResource(radio_tab_background);
            radio_kchart_1y.setBackgroundResource(radio_tab_background);

            radio_minutes_chart.setTextColor(Color.WHITE);
            radio_kchart_1m.setTextColor(Color.WHITE);
            radio_kchart_5m.setTextColor(Color.WHITE);
            radio_kchart_10m.setTextColor(Color.WHITE);
            radio_kchart_15m.setTextColor(Color.WHITE);
            radio_kchart_20m.setTextColor(Color.WHITE);
            radio_kchart_30m.setTextColor(Color.WHITE);
            radio_kchart_60m.setTextColor(Color.WHITE);
            radio_kchart_1d.setTextColor(Color.WHITE);
            radio_kchart_1w.setTextColor(Color.WHITE);
            radio_kchart_1mon.setTextColor(Color.WHITE);
            radio_kchart_1sea.setTextColor(Color.WHITE);
            radio_kchart_half_y.setTextColor(Color.WHITE);
            radio_kchart_1y.setTextColor(Color.WHITE);

            Bitmap white_icon_rotate = ImageUtility.readBitMap(mContext, R.drawable.ic_action_rotate2);
            addUsedBitmap(white_icon_rotate);
            imgv_rotate.setImageBitmap(white_icon_rotate);

            // 分時圖
            bundle_minutes = new Bundle();
            // header
            bundle_minutes.putInt("background_header", Color.parseColor("#333333"));
            bundle_minutes.putInt("text_color_column_name", Color.WHITE);
            // content
            bundle_minutes.putInt("text_color_normal", Color.BLACK);
            bundle_minutes.putInt("cell_background_color_odd", 0);
            // In the white theme even rows of the minutes chart get a light shade while odd rows
            // keep the same value as in the black theme.
            bundle_minutes.putInt("cell_background_color_even", Color.rgb(236,236,236));

            bundle_minutes.putInt("progress_color_buy", Color.parseColor("#FF413B"));
            bundle_minutes.putInt("progress_color_sell", Color.parseColor("#2A9B21"));

            bundle_minutes.putInt("chart_color_text", Color.BLACK);
            bundle_minutes.putInt("chart_color_volume_up", Color.rgb(210,210,210));
            bundle_minutes.putInt("chart_color_volume_down", Color.rgb(210,210,210));
            bundle_minutes.putInt("chart_color_grid_line", Color.rgb(233,233,233));
            bundle_minutes.putInt("chart_color_cross_line", Color.BLACK);
            bundle_minutes.putInt("chart_color_selector_text", Color.WHITE);
            bundle_minutes.putInt("chart_color_selector_background", Color.parseColor("#F55759"));
            bundle_minutes.putInt("symbol_text_color_normal", Color.BLACK);
            bundle_minutes.putInt("symbol_text_color_equal", Color.parseColor("#0BD1FF"));
            bundle_minutes.putInt("symbol_text_color_up", Color.parseColor("#FF413B"));
            bundle_minutes.putInt("symbol_text_color_down", Color.parseColor("#2A9B21"));

            // K線圖
            bundle_base_kline = new Bundle();
            bundle_base_kline.putInt("chart_text_color_normal", Color.BLACK);
            bundle_base_kline.putInt("chart_color_grid_line", Color.rgb(233,233,233));
            bundle_base_kline.putInt("chart_line_color_1", Color.parseColor("#48CEA9"));
            bundle_base_kline.putInt("chart_line_color_2", Color.parseColor("#FF4A59"));
            bundle_base_kline.putInt("chart_line_color_3", Color.parseColor("#954298"));
            bundle_base_kline.putInt("chart_line_color_4", Color.parseColor("#FF7743"));
            bundle_base_kline.putInt("chart_line_color_5", Color.parseColor("#75DD03"));
            bundle_base_kline.putInt("chart_line_color_6", Color.parseColor("#FFDD03"));
            bundle_base_kline.putInt("chart_color_selector_text", Color.WHITE);
            bundle_base_kline.putInt("chart_color_selector_background", Color.parseColor("#F55759"));

            // charts setting
            bundle_settings = new Bundle();
            bundle_settings.putInt("text_color_main", Color.parseColor("#F55759"));
            bundle_settings.putInt("text_color_sub", Color.BLACK);
            bundle_settings.putInt("text_color_button", Color.WHITE);
            bundle_settings.putInt("text_color_setting_category", R.color.wls_text_color_charts_setting_category);
            bundle_settings.putInt("background_color_setting_category_group", R.drawable.wls_border_1dp_round_corner_4dp_f55759);
            bundle_settings.putInt("background_color_setting_category_left", R.drawable.wls_white_theme_radio_background_charts_setting_category_left);
            bundle_settings.putInt("background_color_setting_category_center", R.drawable.wls_white_theme_radio_background_charts_setting_category_center);
            bundle_settings.putInt("background_color_setting_category_right", R.drawable.wls_white_theme_radio_background_charts_setting_category_right);
            bundle_settings.putInt("icon_radio", R.drawable.wls_white_theme_charts_setting_round_radio_icon);
            bundle_settings.putInt("icon_checkbox", R.drawable.wls_white_theme_checkbox_icon);
            bundle_settings.putInt("background_button", R.drawable.wls_background_round_corner_4dp_f55759);
            bundle_settings.putInt("background_color_radio_group", Color.parseColor("#333333"));
            bundle_settings.putInt("background_radio", R.drawable.wls_white_theme_charts_setting_background_radio);
            bundle_settings.putInt("background_tab_underline", Color.parseColor("#F55759"));
            bundle_settings.putInt("icon_checkbox_normal", R.drawable.ic_action_checkbox);
            bundle_settings.putInt("icon_checkbox_checked", R.drawable.ic_action_checkbox2);
            bundle_settings.putInt("background_radio_interval", Color.parseColor("#F55759"));
            bundle_settings.putInt("background_radio_interval_checked", Color.parseColor("#C61821"));
            bundle_settings.putInt("background_edittext", R.drawable.wls_border_1dp_333333);
            bundle_settings.putInt("image_line_1", R.drawable.ic_line7);
            bundle_settings.putInt("image_line_2", R.drawable.ic_line8);
            bundle_settings.putInt("image_line_3", R.drawable.ic_line9);
            bundle_settings.putInt("image_line_4", R.drawable.ic_line10);
            bundle_settings.putInt("image_line_5", R.drawable.ic_line5);
            bundle_settings.putInt("image_line_6", R.drawable.ic_line6);

        }
    }

    /** bundle，用來傳入 chart Fragment */
    private Bundle bundle_minutes;
    private Bundle bundle_base_kline;
    private Bundle bundle_settings;
    /**
     * Builds one page per tab title: a MinutesFragment at index 0 and a KlineFragment at every
     * later index, then hands the list to the pager adapter. It needs the bundles that setTheme
     * created.
     */
    private void setViews() {
        //  ------------------------------ charts viewpager ------------------------------ //
        chart_fragments = new ArrayList<>();

        for (int i=0; i<tab_titles.length; i++) {
            if (i == 0) {
                // 分時圖
                MinutesFragment minutesFragment = MinutesFragment.newInstance(bundle_minutes);
                chart_fragments.add(minutesFragment);
            } else {
                // 各個K線圖Fragment，使用共同的基底來建立
                Bundle kline_bundle = (Bundle) bundle_base_kline.clone();
                // The clone gives each page its own bundle, so adding its interval leaves the base
                // bundle and the other pages untouched. Example: i = 2 gets "5M", matching the
                // 5-minute tab at index 2 of tab_titles.
                if (i == 1) {
                    kline_bundle.putString("interval", "1M");
                } else if (i == 2) {
                    kline_bundle.putString("interval", "5M");
                } else if (i == 3) {
                    kline_bundle.putString("interval", "10M");
                } else if (i == 4) {
                    kline_bundle.putString("interval", "15M");
                } else if (i == 5) {
                    kline_bundle.putString("interval", "20M");
                } else if (i == 6) {
                    kline_bundle.putString("interval", "30M");
                } else if (i == 7) {
                    kline_bundle.putString("interval", "60M");
                } else if (i == 8) {
                    kline_bundle.putString("interval", "1D");
                } else if (i == 9) {
                    kline_bundle.putString("interval", "1W");
                } else if (i == 10) {
                    kline_bundle.putString("interval", "1MON");
                } else if (i == 11) {
                    kline_bundle.putString("interval", "1SEA");
                } else if (i == 12) {
                    kline_bundle.putString("interval", "HY");
                } else if (i == 13) {
                    kline_bundle.putString("interval", "1Y");
                }
                KlineFragment klineFragment = KlineFragment.newInstance(kline_bundle);
                chart_fragments.add(klineFragment);
            }

        }
        // The adapter gets the activity's fragment manager and the list in tab order, so pager
        // page i shows chart_fragments.get(i).
        ChartsPagerAdapter adapter = new ChartsPagerAdapter(getSupportFragmentManager(), chart_fragments);
        viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so nearby intervals are
        // not rebuilt on each tab change; pages farther away can be released by the pager.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Records the display size and the portrait top paddings at once, then measures tab widths in
     * a posted runnable, since views report a width of 0 until the first layout pass has run.
     */
    private void calculateLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width and height are taken while the screen is in portrait, so width is the short side
        // and height the long side.
        screenShort = dm.widthPixels;
        screenLong = dm.heightPixels;

        padding_top_view_main = view_main.getPaddingTop();
        padding_top_view_charts = view_charts.getPaddingTop();

        view_basic_info.post(new Runnable() {
            @Override
            public void run() {
                // One tab's width stands for every tab. Example: 60 px per tab, 14 tabs and 20 px
                // of group padding give total_radio_width 860.
                portrait_one_radio_width = radio_kchart_1m.getWidth();

                int padding_start_and_end = radioGroup.getPaddingStart() + radioGroup.getPaddingEnd();
                total_radio_width = (portrait_one_radio_width * radioGroup.getChildCount()) + padding_start_and_end;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_setting) {
            // The fragment is created and added only when none is attached; later presses while it
            // exists only make the container visible again.
            if (fragment_settings == null) {
                FragmentManager fragment_manager = getSupportFragmentManager();
                fragment_settings = SettingsFragment.newInstance(bundle_settings, this);
                FragmentTransaction ftransaction = fragment_manager.beginTransaction();
                ftransaction.add(R.id.setting_fragment_container, fragment_settings);
                ftransaction.commit();

                // Posted instead of called here because commit() schedules the transaction rather
                // than running it at once. With the unspecified orientation the screen starts
                // with, neither rotate method is called.
                setting_fragment_container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            fragment_settings.rotateToLand();
                        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            fragment_settings.rotateToPort();
                        }
                    }
                });
            }
            // The container is shown on every press, including the first, after the add has been
            // committed.
            setting_fragment_container.setVisibility(View.VISIBLE);


        } else if (id == R.id.imgv_rotate) {
            // Landscape goes back to portrait. Anything else, including the unspecified orientation
            // the screen starts with (in portrait), goes to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /** 其它 */
    private void handleSymbolUpdate(Symbol symbol) {

    }

    /**
     * Back first closes an open settings panel and discards its fragment without saving; only when
     * the panel is hidden does back leave the screen as usual.
     */
    @Override
    public void onBackPressedSupport() {
        if (setting_fragment_container.getVisibility() == View.VISIBLE) {
            setting_fragment_container.setVisibility(View.GONE);
            destroySettingFragment();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Closing hides the panel and discards the fragment without calling save.
     */
    @Override
    public void onDialogCloseClick(BaseFragment fragment) {
        setting_fragment_container.setVisibility(View.GONE);
        destroySettingFragment();
    }

    /**
     * save runs before destroySettingFragment, which sets fragment_settings to null, so this order
     * must be kept.
     */
    @Override
    public void onDialogConfirmClick(BaseFragment fragment) {
        setting_fragment_container.setVisibility(View.GONE);
        fragment_settings.save();
        destroySettingFragment();

        // 重新整理 K線圖資料
        for (int i=0; i<chart_fragments.size(); i++) {
            // Index 0 holds the MinutesFragment and is skipped; every other index holds a
            // KlineFragment, as built in setViews, which is why the cast holds.
            if (i == 0) continue;
            KlineFragment klineFragment = (KlineFragment) chart_fragments.get(i);
            klineFragment.refresh();
        }
    }

    /**
     * Removes the fragment and nulls the field so the next settings press builds a new one; every
     * caller hides the container before calling it.
     */
    private void destroySettingFragment() {
        getSupportFragmentManager().beginTransaction()
                .remove(fragment_settings)
                .commit();
        fragment_settings = null;
    }

}
