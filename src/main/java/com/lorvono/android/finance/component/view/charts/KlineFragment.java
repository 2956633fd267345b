/*
 * Shows a candlestick chart with one main overlay and up to three sub-chart indicators, and keeps
 * it fed from the KlineViewModel's klineData stream. onCreateView does the setup in a fixed order:
 * it builds the view model and subscription container, reads the interval, inflates the layout,
 * then applies theme colours from the argument bundle. After that it attaches the adapter and date
 * formatter, pushes indicator settings into the chart, and subscribes last. Indicator settings are
 * snapshots of SettingService subject values, chosen per interval for the parameters and shared
 * across intervals for the indicator names and layout. refresh() re-applies those settings to the
 * data already loaded, and onDestroyView clears the subscription.
 */
package com.lorvono.android.finance.component.view.charts;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.tifezh.kchartlib.chart.base.IDateTimeFormatter;
import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.KLineLineEntity;
import com.lorvono.android.finance.component.service.SettingService;
import com.lorvono.android.finance.component.third_party.charts.KChartView;
import com.lorvono.android.finance.component.third_party.charts.draw.ARBRDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.AmountDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.BIASDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.BOLLDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.CCIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.DMADraw;
import com.lorvono.android.finance.component.third_party.charts.draw.DMIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.EMVDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.KBarDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.KDJDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.MACDDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.MADraw;
import com.lorvono.android.finance.component.third_party.charts.draw.MTMDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.PSYDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.ROCDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.RSIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.TRIXDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.VRDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.VolumeDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.WRDraw;
import com.lorvono.android.finance.component.utils.TimeConverter;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.vm.KlineViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

public class KlineFragment extends BaseFragment {

    /**
     * Built in onCreateView with this fragment's CompositeDisposable, so both share the same
     * container that onDestroyView clears.
     */
    private KlineViewModel viewModel;
    /**
     * Holds the chart-data observer; a new container is made on every onCreateView, and clearing
     * it in onDestroyView disposes the observer so no more onNext calls reach the chart.
     */
    private CompositeDisposable disposable;

    /**
     * Null until onCreateView runs; refresh() checks for this and returns early.
     */
    private KChartView kChartView;
    /**
     * Attached to kChartView in setViews; regularObserve's onNext adds incoming lists to it, so it
     * must exist before the subscription starts.
     */
    private KChartAdapter mAdapter;
    /**
     * Replaced in onCreateView by the "interval" argument; deployKChartParameters compares it
     * against the keys "1M", "5M", "10M", "15M", "20M", "30M", "60M", "1D", "1W", "1MON", "1SEA",
     * "HY" and "1Y" to pick the matching parameter set.
     */
    private String INTERVAL = "1M";

    /**
     * The bundle should carry the "interval" string and the colour ints read in setTheme;
     * Bundle.getInt yields 0 for a missing key, which as a colour is fully transparent black.
     */
    public static KlineFragment newInstance(Bundle args) {
        KlineFragment fragment = new KlineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disposable = new CompositeDisposable();
        // The view model gets the same container that regularObserve later adds its observer to.
        viewModel = new KlineViewModel(mContext, disposable);

        // 须在 setViews() 之前读取
        INTERVAL = getArguments().getString("interval");

        View root = inflater.inflate(R.layout.wls_kline_fragment, container, false);
        kChartView = root.findViewById(R.id.kchart_view);

        // Theme goes on first so colours, padding and text size are in place before the adapter
        // and indicator draws are configured.
        setTheme();

        setViews();

        regularObserve();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes every contained observer but leaves the container usable; kChartView
        // and mAdapter are still referenced after this.
        disposable.clear();
    }

    /**
     * Attaches a fresh adapter, gives the chart a date formatter for axis labels, then applies the
     * indicator settings for the current INTERVAL.
     */
    private void setViews() {
        mAdapter = new KChartAdapter();
        kChartView.setAdapter(mAdapter);
        kChartView.setDateTimeFormatter(new IDateTimeFormatter() {
            @Override
            public String format(Date date) {
                // A null date gets an empty label instead of being passed to the formatter.
                if (date != null) {
                    return TimeConverter.MonthDateFormat.format(date);
                }
                return "";
             }
        });

        // Runs after the adapter is attached, so the draws fetched from kChartView are configured
        // before any data arrives.
        deployKChartParameters();
    }

    /**
     * Removes top and bottom padding, makes the background transparent, and takes grid, text, six
     * line colours and selector colours from the argument bundle.
     */
    private void setTheme() {
        kChartView.setTopPadding(0);
        kChartView.setBottomPadding(0);
        kChartView.setBackgroundColor(Color.TRANSPARENT);

        kChartView.setGridColor(getArguments().getInt("chart_color_grid_line"));
        kChartView.setTextColor(getArguments().getInt("chart_text_color_normal"));

        kChartView.setLineColor1(getArguments().getInt("chart_line_color_1"));
        kChartView.setLineColor2(getArguments().getInt("chart_line_color_2"));
        kChartView.setLineColor3(getArguments().getInt("chart_line_color_3"));
        kChartView.setLineColor4(getArguments().getInt("chart_line_color_4"));
        kChartView.setLineColor5(getArguments().getInt("chart_line_color_5"));
        kChartView.setLineColor6(getArguments().getInt("chart_line_color_6"));

        kChartView.setSelectorBackgroundColor(getArguments().getInt("chart_color_selector_background"));
        kChartView.setSelectorTextColor(getArguments().getInt("chart_color_selector_text"));

        // Only a screen with density exactly 1.5 and either 240 xdpi or a 480-pixel width gets the
        // smaller 6.5sp text, converted to pixels by Utility.sp2px; every other screen keeps the
        // chart's own text size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (metrics.density == 1.5f && (metrics.xdpi == 240 || metrics.widthPixels == 480)) {
            float fontSize = Utility.sp2px(mContext, 6.5f);
            kChartView.setTextSize(fontSize);
        }
    }

    /**
     * Subscribes to klineData with work on the io scheduler and delivery on the main thread,
     * because onNext touches the chart and adapter views.
     */
    private void regularObserve() {
        DisposableObserver<ArrayList<KLineLineEntity>> observer = new DisposableObserver<ArrayList<KLineLineEntity>>() {
            @Override
            public void onNext(ArrayList<KLineLineEntity> list) {
                // An empty list returns at once, so the chart is neither put into its loading
                // state nor notified when there is nothing to add.
                if (list.isEmpty()) {
                    return;
                }
                // Same sequence as refresh(): loading state, data change, notifyDataUpdated so the
                // chart redraws, then refreshEnd to leave the loading state.
                kChartView.showLoading();
                mAdapter.addDatas(list);
                kChartView.notifyDataUpdated();
                kChartView.refreshEnd();
            }

            // Errors and completion are ignored; under RxJava rules no further onNext follows
            // either call, so the chart keeps whatever data it already holds.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Registered before subscribing so that clearing the container also disposes this
        // subscription.
        disposable.add(observer);
        viewModel.klineData.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Takes current values with getValue(), so later changes to the subjects are only seen on the
     * next call, for example through refresh(). The main-chart and three sub-chart parameter sets
     * depend on INTERVAL, while the indicator names and chart layout are shared by all intervals.
     * All three sub-chart indicators are configured even when the layout shows fewer.
     */
    private void deployKChartParameters() {
        SettingService settingService = SettingService.getInstance();

        SettingService.MainChartParameter mainChartParameter = null;
        SettingService.SubChartParameter subChart1Parameter = null;
        SettingService.SubChartParameter subChart2Parameter = null;
        SettingService.SubChartParameter subChart3Parameter = null;

        // Each interval key has its own four subjects; if INTERVAL matches none of these keys, all
        // four parameter variables stay null.
        if (INTERVAL.equals("1M")) {
            mainChartParameter = settingService.mainChart1mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter1mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter1mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter1mSubject.getValue();
        } else if (INTERVAL.equals("5M")) {
            mainChartParameter = settingService.mainChart5mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter5mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter5mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter5mSubject.getValue();
        } else if (INTERVAL.equals("10M")) {
            mainChartParameter = settingService.mainChart10mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter10mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter10mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter10mSubject.getValue();
        } else if (INTERVAL.equals("15M")) {
            mainChartParameter = settingService.mainChart15mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter15mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter15mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter15mSubject.getValue();
        } else if (INTERVAL.equals("20M")) {
            mainChartParameter = settingService.mainChart20mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter20mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter20mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter20mSubject.getValue();
        } else if (INTERVAL.equals("30M")) {
            mainChartParameter = settingService.mainChart30mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter30mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter30mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter30mSubject.getValue();
        } else if (INTERVAL.equals("60M")) {
            mainChartParameter = settingService.mainChart60mParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter60mSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter60mSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter60mSubject.getValue();
        } else if (INTERVAL.equals("1D")) {
            mainChartParameter = settingService.mainChart1dParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter1dSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter1dSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter1dSubject.getValue();
        } else if (INTERVAL.equals("1W")) {
            mainChartParameter = settingService.mainChart1wParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter1wSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter1wSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter1wSubject.getValue();
        } else if (INTERVAL.equals("1MON")) {
            mainChartParameter = settingService.mainChart1monParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter1monSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter1monSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter1monSubject.getValue();
        } else if (INTERVAL.equals("1SEA")) {
            mainChartParameter = settingService.mainChart1seaParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter1seaSubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter1seaSubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter1seaSubject.getValue();
        } else if (INTERVAL.equals("HY")) {
            mainChartParameter = settingService.mainChartHyParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1ParameterHySubject.getValue();
            subChart2Parameter = settingService.subChart2ParameterHySubject.getValue();
            subChart3Parameter = settingService.subChart3ParameterHySubject.getValue();
        } else if (INTERVAL.equals("1Y")) {
            mainChartParameter = settingService.mainChart1yParameterSubject.getValue();
            subChart1Parameter = settingService.subChart1Parameter1ySubject.getValue();
            subChart2Parameter = settingService.subChart2Parameter1ySubject.getValue();
            subChart3Parameter = settingService.subChart3Parameter1ySubject.getValue();
        }

        // Layout and indicator names come from single subjects, not per-interval ones.
        String chartLayout = settingService.chartLayoutSubject.getValue();

        String subChart1Indicator = settingService.subChart1IndicatorSubject.getValue();
        String subChart2Indicator = settingService.subChart2IndicatorSubject.getValue();
        String subChart3Indicator = settingService.subChart3IndicatorSubject.getValue();

        // Draw parameters are set before setSubChart picks which sub-charts are visible.
        deployMainChartParameters(mainChartParameter);
        deploySubChartParameters(subChart1Indicator, subChart1Parameter);
        deploySubChartParameters(subChart2Indicator, subChart2Parameter);
        deploySubChartParameters(subChart3Indicator, subChart3Parameter);

        // "sub1" shows only the first indicator, "sub2" the first two, and "sub3" all three. For
        // "sub2" with VOL and MACD chosen, the call is setSubChart("VOL", "MACD", null). Any other
        // layout string skips setSubChart entirely.
        if (chartLayout.equals("sub1")) {
            kChartView.setSubChart(subChart1Indicator, null, null);
        } else if (chartLayout.equals("sub2")) {
            kChartView.setSubChart(subChart1Indicator, subChart2Indicator, null);
        } else if (chartLayout.equals("sub3")) {
            kChartView.setSubChart(subChart1Indicator, subChart2Indicator, subChart3Indicator);
        }
    }


    /**
     * The main chart shows either moving-average lines or a Bollinger channel, never both. Numeric
     * settings are stored as strings and parsed with Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private void deployMainChartParameters(SettingService.MainChartParameter mainChartParameter) {
        SettingService settingService = SettingService.getInstance();

        // 主图指标
        KBarDraw mainDraw =  (KBarDraw) kChartView.getMainDraw();

        // "MA" picks the moving-average mode; every other value falls through to the Bollinger
        // branch.
        String mainChartIndicator = settingService.mainChartIndicatorSubject.getValue();

        if (mainChartIndicator.equals("MA")) {
            // The channel is hidden first, and then each of the six MA lines gets its own
            // visibility flag and period length.
            mainDraw.setBollChannelVisible(false);
            mainDraw.setMa1Visible(mainChartParameter.enableMA1);
            mainDraw.setMa2Visible(mainChartParameter.enableMA2);
            mainDraw.setMa3Visible(mainChartParameter.enableMA3);
            mainDraw.setMa4Visible(mainChartParameter.enableMA4);
            mainDraw.setMa5Visible(mainChartParameter.enableMA5);
            mainDraw.setMa6Visible(mainChartParameter.enableMA6);

            mainDraw.setLength1(Integer.parseInt(mainChartParameter.maValue1));
            mainDraw.setLength2(Integer.parseInt(mainChartParameter.maValue2));
            mainDraw.setLength3(Integer.parseInt(mainChartParameter.maValue3));
            mainDraw.setLength4(Integer.parseInt(mainChartParameter.maValue4));
            mainDraw.setLength5(Integer.parseInt(mainChartParameter.maValue5));
            mainDraw.setLength6(Integer.parseInt(mainChartParameter.maValue6));

        } else {
            // All MA lines are hidden, and the channel's up, length and down values come from the
            // boolUpValue, boolLengthValue and boolDownValue fields.
            mainDraw.setBollChannelVisible(true);
            mainDraw.setAllMaVisible(false);
            mainDraw.setBollUp(Integer.parseInt(mainChartParameter.boolUpValue));
            mainDraw.setBollLength(Integer.parseInt(mainChartParameter.boolLengthValue));
            mainDraw.setBollDown(Integer.parseInt(mainChartParameter.boolDownValue));
        }
    }

    /**
     * Looks up the draw registered under the indicator name, casts it to the class for that name
     * and applies the parsed settings; a name matching no branch changes nothing. Each name must
     * map to a draw of the cast type, or a ClassCastException is thrown. As on the main chart,
     * parseInt throws on non-numeric text.
     */
    private void deploySubChartParameters(String indicator, SettingService.SubChartParameter subChartParameter) {
        // Volume sets three MA periods and their visibility flags.
        if (indicator.equals("VOL")) {
            VolumeDraw child = (VolumeDraw) kChartView.getSubChart(indicator);
            child.setLength1(Integer.parseInt(subChartParameter.volMaValue1));
            child.setLength2(Integer.parseInt(subChartParameter.volMaValue2));
            child.setLength3(Integer.parseInt(subChartParameter.volMaValue3));
            child.setMa1Visible(subChartParameter.enableVolMA1);
            child.setMa2Visible(subChartParameter.enableVolMA2);
            child.setMa3Visible(subChartParameter.enableVolMA3);

        } else if (indicator.equals("MA")) {
            MADraw child = (MADraw) kChartView.getSubChart(indicator);
            child.setLength1(Integer.parseInt(subChartParameter.maValue1));
            child.setLength2(Integer.parseInt(subChartParameter.maValue2));
            child.setLength3(Integer.parseInt(subChartParameter.maValue3));
            child.setLength4(Integer.parseInt(subChartParameter.maValue4));
            child.setLength5(Integer.parseInt(subChartParameter.maValue5));
            child.setLength6(Integer.parseInt(subChartParameter.maValue6));

            child.setMa1Visible(subChartParameter.enableMA1);
            child.setMa2Visible(subChartParameter.enableMA2);
            child.setMa3Visible(subChartParameter.enableMA3);
            child.setMa4Visible(subChartParameter.enableMA4);
            child.setMa5Visible(subChartParameter.enableMA5);
            child.setMa6Visible(subChartParameter.enableMA6);

        } else if (indicator.equals("AMOUNT")) {
            // Unlike VOL, AMOUNT sets only the three periods and no visibility flags.
            AmountDraw child = (AmountDraw) kChartView.getSubChart(indicator);
            child.setLength1(Integer.parseInt(subChartParameter.amountMaValue1));
            child.setLength2(Integer.parseInt(subChartParameter.amountMaValue2));
            child.setLength3(Integer.parseInt(subChartParameter.amountMaValue3));

        } else if (indicator.equals("MACD")) {
            MACDDraw child = (MACDDraw) kChartView.getSubChart(indicator);
            // DIF takes macdDifShortValue, DEA takes macdDifLongValue, and MACD takes macdValue.
            child.setDIF(Integer.parseInt(subChartParameter.macdDifShortValue));
            child.setDEA(Integer.parseInt(subChartParameter.macdDifLongValue));
            child.setMACD(Integer.parseInt(subChartParameter.macdValue));

        } else if (indicator.equals("MTM")) {
            MTMDraw child = (MTMDraw) kChartView.getSubChart(indicator);
            child.setMTM(Integer.parseInt(subChartParameter.mtmValue));
            child.setAMTM(Integer.parseInt(subChartParameter.amtmValue));

        } else if (indicator.equals("KDJ")) {
            KDJDraw child = (KDJDraw) kChartView.getSubChart(indicator);
            // K takes kdjLengthValue, D takes kdjRSVtValue, and J takes kdjKtValue.
            child.setK(Integer.parseInt(subChartParameter.kdjLengthValue));
            child.setD(Integer.parseInt(subChartParameter.kdjRSVtValue));
            child.setJ(Integer.parseInt(subChartParameter.kdjKtValue));

        } else if (indicator.equals("RSI")) {
            RSIDraw child = (RSIDraw) kChartView.getSubChart(indicator);
            child.setLength1((Integer.parseInt(subChartParameter.rsiValue1)));
            child.setLength2((Integer.parseInt(subChartParameter.rsiValue2)));
            child.setLength3(Integer.parseInt(subChartParameter.rsiValue3));

        } else if (indicator.equals("WR")) {
            WRDraw child = (WRDraw) kChartView.getSubChart(indicator);
            // Three WR periods from wrValue1 to wrValue3.
            child.setWr1(Integer.parseInt(subChartParameter.wrValue1));
            child.setWr2(Integer.parseInt(subChartParameter.wrValue2));
            child.setWr3(Integer.parseInt(subChartParameter.wrValue3));

        } else if (indicator.equals("PSY")) {
            PSYDraw child = (PSYDraw) kChartView.getSubChart(indicator);
            // PSY sets two values, psyValue1 and psyValue2.
            child.setPsy1(Integer.parseInt(subChartParameter.psyValue1));
            child.setPsy2(Integer.parseInt(subChartParameter.psyValue2));

        } else if (indicator.equals("BIAS")) {
            BIASDraw child = (BIASDraw) kChartView.getSubChart(indicator);
            child.setBias1(Integer.parseInt(subChartParameter.biasValue1));
            child.setBias2(Integer.parseInt(subChartParameter.biasValue2));
            child.setBias3(Integer.parseInt(subChartParameter.biasValue3));

        } else if (indicator.equals("ARBR")) {
            // AR and BR each take their own field.
            ARBRDraw child = (ARBRDraw) kChartView.getSubChart(indicator);
            child.setAR(Integer.parseInt(subChartParameter.arbrARValue));
            child.setBR(Integer.parseInt(subChartParameter.arbrBRValue));

        } else if (indicator.equals("DMI")) {
            DMIDraw child = (DMIDraw) kChartView.getSubChart(indicator);
            child.setLength(Integer.parseInt(subChartParameter.dmiLengthValue));

        } else if (indicator.equals("BBAND")) {
            // The sub-chart name "BBAND" maps to BOLLDraw and reads the same boolUp, boolLength
            // and boolDown field names the main chart uses, but from the sub-chart parameter set.
            BOLLDraw child = (BOLLDraw) kChartView.getSubChart(indicator);
            child.setUp(Integer.parseInt(subChartParameter.boolUpValue));
            child.setLength(Integer.parseInt(subChartParameter.boolLengthValue));
            child.setDown(Integer.parseInt(subChartParameter.boolDownValue));

        } else if (indicator.equals("DMA")) {
            // DMA takes three lengths from dmaValue1 to dmaValue3.
            DMADraw child = (DMADraw) kChartView.getSubChart(indicator);
            child.setLength1((Integer.parseInt(subChartParameter.dmaValue1)));
            child.setLength2((Integer.parseInt(subChartParameter.dmaValue2)));
            child.setLength3(Integer.parseInt(subChartParameter.dmaValue3));

        } else if (indicator.equals("TRIX")) {
            // TRIX sets two lengths.
            TRIXDraw child = (TRIXDraw) kChartView.getSubChart(indicator);
            child.setLength1((Integer.parseInt(subChartParameter.trixValue1)));
            child.setLength2((Integer.parseInt(subChartParameter.trixValue2)));

        } else if (indicator.equals("VR")) {
            VRDraw child = (VRDraw) kChartView.getSubChart(indicator);
            child.setLength(Integer.parseInt(subChartParameter.vrValue));

        }  else if (indicator.equals("EMV")) {
            // EMV sets two lengths, emvValue1 and emvValue2.
            EMVDraw child = (EMVDraw) kChartView.getSubChart(indicator);
            child.setLength1((Integer.parseInt(subChartParameter.emvValue1)));
            child.setLength2((Integer.parseInt(subChartParameter.emvValue2)));

        } else if (indicator.equals("CCI")) {
            // CCI sets three lengths from cciValue1 to cciValue3.
            CCIDraw child = (CCIDraw) kChartView.getSubChart(indicator);
            child.setLength1((Integer.parseInt(subChartParameter.cciValue1)));
            child.setLength2((Integer.parseInt(subChartParameter.cciValue2)));
            child.setLength3((Integer.parseInt(subChartParameter.cciValue3)));

        } else if (indicator.equals("ROC")) {
            // ROC takes a single length from rocValue.
            ROCDraw child = (ROCDraw) kChartView.getSubChart(indicator);
            child.setLength(Integer.parseInt(subChartParameter.rocValue));
        }
    }



    /**
     * Does nothing before onCreateView has found the chart. Otherwise it re-reads the settings for
     * the current INTERVAL and redraws the data already in the adapter without fetching new data,
     * using the same loading, notify and refreshEnd sequence as onNext.
     */
    public void refresh() {
        if (kChartView == null) {
            return;
        }
        kChartView.showLoading();

        deployKChartParameters();

        kChartView.notifyDataUpdated();
        kChartView.refreshEnd();
    }

}
