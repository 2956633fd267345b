/*
 * Keeps the chart settings of one settings service: a layout choice with a guide flag, an
 * indicator tag for the main chart and for each of three sub charts, and a parameter object per
 * chart and per interval suffix (1m, 5m, 10m, 15m, 20m, 30m, 60m, 1d, 1w, 1mon, 1sea, hy, 1y). The
 * constructor loads each value from StorageCacheManager, or stores a default when its key is
 * absent, and hands it to a public OptionalVariable field. Each setter updates the matching field
 * and then writes the same value under its key, so the field and the store change together. The
 * getDefault methods read a private DefaultChartSettings built with the service.
 */
package com.lorvono.android.finance.component.service;

import com.google.gson.reflect.TypeToken;
import com.lorvono.android.finance.component.model.OptionalVariable;
import com.lorvono.android.finance.component.utils.StorageCacheManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * getInstance creates a shared instance lazily, but the constructor is public too, so further
 * instances can be built; each one runs init against the same storage keys.
 */
public class SettingService {
    /**
     * Evaluated per instance from the runtime class; for this class it yields "SettingService".
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Shared instance handed out by getInstance; it stays null until the first call.
     */
    private static SettingService myInstance;

    /**
     * Common prefix of every storage key below, so each key starts with "wls_settings".
     */
    private final String SETTINGS_KEY = "wls_settings";
    /**
     * Resolves to "wls_settings_chart_layout". One entry holds both the layout string and the
     * guide flag as a ChartLayout object, which is why setChartLayout and setEnableGuide each read
     * it, change one field and write the whole object back.
     */
    private final String SETTINGS_CHART_LAYOUT = SETTINGS_KEY + "_chart_layout";

    /**
     * Indicator keys hold plain strings written with putString and read with getString, unlike the
     * layout and parameter keys, which hold objects.
     */
    private final String SETTINGS_MAIN_CHART_INDICATOR = SETTINGS_KEY + "_main_chart_indicator";
    /**
     * Sub chart keys are numbered 1 to 3 and pair one to one with subChart1IndicatorSubject
     * through subChart3IndicatorSubject.
     */
    private final String SETTINGS_SUB_CHART_1_INDICATOR = SETTINGS_KEY + "_sub_chart_1_indicator";
    private final String SETTINGS_SUB_CHART_2_INDICATOR = SETTINGS_KEY + "_sub_chart_2_indicator";
    private final String SETTINGS_SUB_CHART_3_INDICATOR = SETTINGS_KEY + "_sub_chart_3_indicator";


    /**
     * Thirteen main chart parameter keys, one per interval suffix, each holding a
     * MainChartParameter object; this one resolves to "wls_settings_main_chart_1m_parameters".
     */
    private final String SETTINGS_MAIN_CHART_1M_PARAMETERS = SETTINGS_KEY + "_main_chart_1m_parameters";
    private final String SETTINGS_MAIN_CHART_5M_PARAMETERS = SETTINGS_KEY + "_main_chart_5m_parameters";
    private final String SETTINGS_MAIN_CHART_10M_PARAMETERS = SETTINGS_KEY + "_main_chart_10m_parameters";
    private final String SETTINGS_MAIN_CHART_15M_PARAMETERS = SETTINGS_KEY + "_main_chart_15m_parameters";
    private final String SETTINGS_MAIN_CHART_20M_PARAMETERS = SETTINGS_KEY + "_main_chart_20m_parameters";
    private final String SETTINGS_MAIN_CHART_30M_PARAMETERS = SETTINGS_KEY + "_main_chart_30m_parameters";
    private final String SETTINGS_MAIN_CHART_60M_PARAMETERS = SETTINGS_KEY + "_main_chart_60m_parameters";
    private final String SETTINGS_MAIN_CHART_1D_PARAMETERS = SETTINGS_KEY + "_main_chart_1d_parameters";
    /**
     * Of the 52 parameter keys, this weekly key is the only one whose first-run value differs from
     * a fresh parameter object; see its block in init.
     */
    private final String SETTINGS_MAIN_CHART_1W_PARAMETERS = SETTINGS_KEY + "_main_chart_1w_parameters";
    private final String SETTINGS_MAIN_CHART_1MON_PARAMETERS = SETTINGS_KEY + "_main_chart_1mon_parameters";
    private final String SETTINGS_MAIN_CHART_1SEA_PARAMETERS = SETTINGS_KEY + "_main_chart_1sea_parameters";
    /**
     * The hy suffix stays lowercase in the key string, while the matching field and setter spell
     * it Hy.
     */
    private final String SETTINGS_MAIN_CHART_HY_PARAMETERS = SETTINGS_KEY + "_main_chart_hy_parameters";
    private final String SETTINGS_MAIN_CHART_1Y_PARAMETERS = SETTINGS_KEY + "_main_chart_1y_parameters";

    /**
     * Sub chart 1 keys use the same thirteen suffixes but hold SubChartParameter objects; the
     * chart number comes before the interval, giving "wls_settings_sub_chart_1_1m_parameters"
     * here.
     */
    private final String SETTINGS_SUB_CHART_1_1M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_1m_parameters";
    private final String SETTINGS_SUB_CHART_1_5M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_5m_parameters";
    private final String SETTINGS_SUB_CHART_1_10M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_10m_parameters";
    private final String SETTINGS_SUB_CHART_1_15M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_15m_parameters";
    private final String SETTINGS_SUB_CHART_1_20M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_20m_parameters";
    private final String SETTINGS_SUB_CHART_1_30M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_30m_parameters";
    private final String SETTINGS_SUB_CHART_1_60M_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_60m_parameters";
    private final String SETTINGS_SUB_CHART_1_1D_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_1d_parameters";
    private final String SETTINGS_SUB_CHART_1_1W_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_1w_parameters";
    private final String SETTINGS_SUB_CHART_1_1MON_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_1mon_parameters";
    private final String SETTINGS_SUB_CHART_1_1SEA_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_1sea_parameters";
    private final String SETTINGS_SUB_CHART_1_HY_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_hy_parameters";
    private final String SETTINGS_SUB_CHART_1_1Y_PARAMETERS = SETTINGS_KEY + "_sub_chart_1_1y_parameters";

    /**
     * Sub chart 2 keys; with groups 1 and 3 they make 39 sub chart parameter keys, three charts
     * times thirteen suffixes.
     */
    private final String SETTINGS_SUB_CHART_2_1M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_1m_parameters";
    private final String SETTINGS_SUB_CHART_2_5M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_5m_parameters";
    private final String SETTINGS_SUB_CHART_2_10M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_10m_parameters";
    private final String SETTINGS_SUB_CHART_2_15M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_15m_parameters";
    private final String SETTINGS_SUB_CHART_2_20M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_20m_parameters";
    private final String SETTINGS_SUB_CHART_2_30M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_30m_parameters";
    private final String SETTINGS_SUB_CHART_2_60M_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_60m_parameters";
    private final String SETTINGS_SUB_CHART_2_1D_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_1d_parameters";
    private final String SETTINGS_SUB_CHART_2_1W_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_1w_parameters";
    private final String SETTINGS_SUB_CHART_2_1MON_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_1mon_parameters";
    private final String SETTINGS_SUB_CHART_2_1SEA_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_1sea_parameters";
    private final String SETTINGS_SUB_CHART_2_HY_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_hy_parameters";
    private final String SETTINGS_SUB_CHART_2_1Y_PARAMETERS = SETTINGS_KEY + "_sub_chart_2_1y_parameters";

    /**
     * Sub chart 3 keys, the last group that init reads or seeds.
     */
    private final String SETTINGS_SUB_CHART_3_1M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_1m_parameters";
    private final String SETTINGS_SUB_CHART_3_5M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_5m_parameters";
    private final String SETTINGS_SUB_CHART_3_10M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_10m_parameters";
    private final String SETTINGS_SUB_CHART_3_15M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_15m_parameters";
    private final String SETTINGS_SUB_CHART_3_20M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_20m_parameters";
    private final String SETTINGS_SUB_CHART_3_30M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_30m_parameters";
    private final String SETTINGS_SUB_CHART_3_60M_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_60m_parameters";
    private final String SETTINGS_SUB_CHART_3_1D_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_1d_parameters";
    private final String SETTINGS_SUB_CHART_3_1W_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_1w_parameters";
    private final String SETTINGS_SUB_CHART_3_1MON_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_1mon_parameters";
    private final String SETTINGS_SUB_CHART_3_1SEA_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_1sea_parameters";
    private final String SETTINGS_SUB_CHART_3_HY_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_hy_parameters";
    private final String SETTINGS_SUB_CHART_3_1Y_PARAMETERS = SETTINGS_KEY + "_sub_chart_3_1y_parameters";

    /**
     * Public fields read by other code. Each one gets a value in init before the constructor
     * returns and is replaced by its setter. This one receives a layout tag from ChartLayout or
     * whatever string was stored under the layout key.
     */
    public OptionalVariable<String> chartLayoutSubject = new OptionalVariable<>();
    /**
     * Mirrors the enableGuide field of the stored ChartLayout; it shares the layout key and has no
     * key of its own.
     */
    public OptionalVariable<Boolean> chartGuideSubject = new OptionalVariable<>();

    /**
     * Indicator fields for the main chart and the three sub charts; their values are the string
     * tags of Indicator, and a first run stores MA, VOL, MACD and RSI in that order.
     */
    public OptionalVariable<String> mainChartIndicatorSubject = new OptionalVariable<>();
    public OptionalVariable<String> subChart1IndicatorSubject = new OptionalVariable<>();
    public OptionalVariable<String> subChart2IndicatorSubject = new OptionalVariable<>();
    public OptionalVariable<String> subChart3IndicatorSubject = new OptionalVariable<>();

    /**
     * One main chart field per interval suffix, matched by name to a key above;
     * setMainChart1mParameter and its siblings change the field and the store together.
     */
    public OptionalVariable<MainChartParameter> mainChart1mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart5mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart10mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart15mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart20mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart30mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart60mParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart1dParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart1wParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart1monParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart1seaParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChartHyParameterSubject = new OptionalVariable<>();
    public OptionalVariable<MainChartParameter> mainChart1yParameterSubject = new OptionalVariable<>();

    /**
     * Sub chart 1 fields put the chart number before Parameter, as in subChart1Parameter1mSubject,
     * while the main chart fields put the interval first.
     */
    public OptionalVariable<SubChartParameter> subChart1Parameter1mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter5mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter10mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter15mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter20mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter30mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter60mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter1dSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter1wSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter1monSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter1seaSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1ParameterHySubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart1Parameter1ySubject = new OptionalVariable<>();

    /**
     * Sub chart 2 fields, one per interval suffix, filled from the SETTINGS_SUB_CHART_2 keys.
     */
    public OptionalVariable<SubChartParameter> subChart2Parameter1mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter5mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter10mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter15mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter20mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter30mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter60mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter1dSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter1wSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter1monSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter1seaSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2ParameterHySubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart2Parameter1ySubject = new OptionalVariable<>();

    /**
     * Sub chart 3 fields, one per interval suffix, filled from the SETTINGS_SUB_CHART_3 keys.
     */
    public OptionalVariable<SubChartParameter> subChart3Parameter1mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter5mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter10mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter15mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter20mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter30mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter60mSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter1dSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter1wSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter1monSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter1seaSubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3ParameterHySubject = new OptionalVariable<>();
    public OptionalVariable<SubChartParameter> subChart3Parameter1ySubject = new OptionalVariable<>();

    /**
     * An RxJava container whose clear() disposes everything it holds; finalize clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Field initializers run before the constructor body, so this object already exists when init
     * calls getDefaultChartLayout and the other default getters. Its parameter objects are
     * separate from the ones init stores.
     */
    private DefaultChartSettings defaultChartSettings = new DefaultChartSettings();

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     * The first call runs init, so it reads or seeds every storage key.
     */
    public static SettingService getInstance() {
        if (myInstance == null)
            myInstance = new SettingService();
        return myInstance;
    }

    /**
     * Each construction runs init, which reads all 57 keys and gives this instance its own set of
     * fields, separate from those of the shared instance.
     */
    public SettingService() {
        init();
    }

    /**
     * Loads every setting with one pattern: if the key exists, read it into its field; otherwise
     * build the default, write it to the store and then set the field. After a first run every key
     * has an entry, so later runs take the read branch for each. Each type token is an anonymous
     * subclass of Gson's TypeToken, which keeps the generic type after erasure and passes it to
     * getObject as a Type.
     */
    private void init() {
        // Fetched once and reused for every key in this method.
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();

        // The layout and the guide flag share one stored ChartLayout, so a single read fills both
        // fields.
        if (storageCacheManager.exists(SETTINGS_CHART_LAYOUT)) {
            ChartLayout value = storageCacheManager.getObject(SETTINGS_CHART_LAYOUT, new TypeToken<ChartLayout>() {
            }.getType());
            // The stored layout string is used as read; nothing checks it against Sub1, Sub2 or
            // Sub3.
            chartLayoutSubject.setValue(value.layout);
            chartGuideSubject.setValue(value.enableGuide);
        } else {
            // First-run path: the values come from DefaultChartSettings, so the layout is "sub1"
            // and the guide is off, and the object is stored before either field is set.
            ChartLayout chartLayout = new ChartLayout();
            chartLayout.layout = getDefaultChartLayout();
            chartLayout.enableGuide = getDefaultEnableChartGuide();
            storageCacheManager.putObject(SETTINGS_CHART_LAYOUT, chartLayout);
            chartLayoutSubject.setValue(chartLayout.layout);
            chartGuideSubject.setValue(chartLayout.enableGuide);
        }

        // Indicator keys hold plain strings, hence getString here instead of getObject.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_INDICATOR)) {
            String value = storageCacheManager.getString(SETTINGS_MAIN_CHART_INDICATOR);
            mainChartIndicatorSubject.setValue(value);
        } else {
            // For a missing key the setter both sets the field and writes the string, so a first
            // run stores "MA" here.
            setMainChartIndicator(getDefaultMainChartIndicator());
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_INDICATOR)) {
            String value = storageCacheManager.getString(SETTINGS_SUB_CHART_1_INDICATOR);
            subChart1IndicatorSubject.setValue(value);
        } else {
            // A first run stores "VOL" for sub chart 1 through its setter.
            setSubChart1Indicator(getDefaultSubChart1Indicator());
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_INDICATOR)) {
            String value = storageCacheManager.getString(SETTINGS_SUB_CHART_2_INDICATOR);
            subChart2IndicatorSubject.setValue(value);
        } else {
            // A first run stores "MACD" for sub chart 2.
            setSubChart2Indicator(getDefaultSubChart2Indicator());
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_INDICATOR)) {
            String value = storageCacheManager.getString(SETTINGS_SUB_CHART_3_INDICATOR);
            subChart3IndicatorSubject.setValue(value);
        } else {
            // A first run stores "RSI" for sub chart 3.
            setSubChart3Indicator(getDefaultSubChart3Indicator());
        }

        // The thirteen main chart blocks repeat this read-or-seed step; the TypeToken names
        // MainChartParameter so the store can rebuild an object of that type.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_1M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_1M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart1mParameterSubject.setValue(value);
        } else {
            // Seed values come from MainChartParameter's own field initializers, not from
            // defaultChartSettings: MA1 and MA2 on with periods "20" and "100", MA3 to MA6 off.
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_1M_PARAMETERS, value);
            mainChart1mParameterSubject.setValue(value);
        }

        // 5m interval, same read-or-seed step as the 1m block.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_5M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_5M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart5mParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_5M_PARAMETERS, value);
            mainChart5mParameterSubject.setValue(value);
        }

        // 10m interval; a stored object is used without checking its fields.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_10M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_10M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart10mParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_10M_PARAMETERS, value);
            mainChart10mParameterSubject.setValue(value);
        }

        // 15m interval, same pattern.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_15M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_15M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart15mParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_15M_PARAMETERS, value);
            mainChart15mParameterSubject.setValue(value);
        }

        // 20m interval, same pattern.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_20M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_20M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart20mParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_20M_PARAMETERS, value);
            mainChart20mParameterSubject.setValue(value);
        }

        // 30m interval, same pattern.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_30M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_30M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart30mParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_30M_PARAMETERS, value);
            mainChart30mParameterSubject.setValue(value);
        }

        // 60m interval, same pattern.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_60M_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_60M_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart60mParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_60M_PARAMETERS, value);
            mainChart60mParameterSubject.setValue(value);
        }

        // 1d interval, same pattern.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_1D_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_1D_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart1dParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_1D_PARAMETERS, value);
            mainChart1dParameterSubject.setValue(value);
        }

        // Weekly interval; its read branch matches the others and only the seed differs.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_1W_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_1W_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart1wParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            // Only this seed changes a field after construction, so a first run stores the weekly
            // parameters with MA1 alone enabled at period "20". An entry that already exists is
            // read as is and keeps whatever it holds.
            value.enableMA2 = false;
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_1W_PARAMETERS, value);
            mainChart1wParameterSubject.setValue(value);
        }

        // 1mon interval, back to an unmodified seed.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_1MON_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_1MON_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart1monParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_1MON_PARAMETERS, value);
            mainChart1monParameterSubject.setValue(value);
        }

        // 1sea interval, same pattern.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_1SEA_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_1SEA_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart1seaParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_1SEA_PARAMETERS, value);
            mainChart1seaParameterSubject.setValue(value);
        }

        // hy interval; the key and the field keep the hy and Hy spellings.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_HY_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_HY_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChartHyParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_HY_PARAMETERS, value);
            mainChartHyParameterSubject.setValue(value);
        }

        // 1y interval, the last main chart block.
        if (storageCacheManager.exists(SETTINGS_MAIN_CHART_1Y_PARAMETERS)) {
            MainChartParameter value = storageCacheManager.getObject(SETTINGS_MAIN_CHART_1Y_PARAMETERS, new TypeToken<MainChartParameter>() {
            }.getType());
            mainChart1yParameterSubject.setValue(value);
        } else {
            MainChartParameter value = new MainChartParameter();
            storageCacheManager.putObject(SETTINGS_MAIN_CHART_1Y_PARAMETERS, value);
            mainChart1yParameterSubject.setValue(value);
        }

        // Sub chart 1 blocks use SubChartParameter, whose seed also carries the inherited MA
        // fields (MA1 and MA2 on) besides its own indicator values.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_1M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_1M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter1mSubject.setValue(value);
        } else {
            // A fresh SubChartParameter: volume MAs off, RSI periods "6", "12", "24", MACD values
            // "12", "26", "9", and the KDJ J option Option_3K_2D.
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1M_PARAMETERS, value);
            subChart1Parameter1mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_5M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_5M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter5mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_5M_PARAMETERS, value);
            subChart1Parameter5mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_10M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_10M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter10mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_10M_PARAMETERS, value);
            subChart1Parameter10mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_15M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_15M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter15mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_15M_PARAMETERS, value);
            subChart1Parameter15mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_20M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_20M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter20mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_20M_PARAMETERS, value);
            subChart1Parameter20mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_30M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_30M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter30mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_30M_PARAMETERS, value);
            subChart1Parameter30mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_60M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_60M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter60mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_60M_PARAMETERS, value);
            subChart1Parameter60mSubject.setValue(value);
        }

        // 1d interval for sub chart 1, same pattern.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_1D_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_1D_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter1dSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1D_PARAMETERS, value);
            subChart1Parameter1dSubject.setValue(value);
        }

        // Weekly sub chart 1 parameters; unlike the main chart weekly seed, this one is not
        // altered.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_1W_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_1W_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter1wSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1W_PARAMETERS, value);
            subChart1Parameter1wSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_1MON_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_1MON_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter1monSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1MON_PARAMETERS, value);
            subChart1Parameter1monSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_1SEA_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_1SEA_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter1seaSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1SEA_PARAMETERS, value);
            subChart1Parameter1seaSubject.setValue(value);
        }

        // hy interval for sub chart 1.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_HY_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_HY_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1ParameterHySubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_HY_PARAMETERS, value);
            subChart1ParameterHySubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_1_1Y_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_1_1Y_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart1Parameter1ySubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1Y_PARAMETERS, value);
            subChart1Parameter1ySubject.setValue(value);
        }


        // Sub chart 2 blocks start here and match sub chart 1 key for key.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_1M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_1M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter1mSubject.setValue(value);
        } else {
            // Sub chart 2 seeds are plain SubChartParameter defaults with no change for any
            // interval.
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1M_PARAMETERS, value);
            subChart2Parameter1mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_5M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_5M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter5mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_5M_PARAMETERS, value);
            subChart2Parameter5mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_10M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_10M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter10mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_10M_PARAMETERS, value);
            subChart2Parameter10mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_15M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_15M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter15mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_15M_PARAMETERS, value);
            subChart2Parameter15mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_20M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_20M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter20mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_20M_PARAMETERS, value);
            subChart2Parameter20mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_30M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_30M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter30mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_30M_PARAMETERS, value);
            subChart2Parameter30mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_60M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_60M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter60mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_60M_PARAMETERS, value);
            subChart2Parameter60mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_1D_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_1D_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter1dSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1D_PARAMETERS, value);
            subChart2Parameter1dSubject.setValue(value);
        }

        // Weekly sub chart 2 parameters, seeded unaltered.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_1W_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_1W_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter1wSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1W_PARAMETERS, value);
            subChart2Parameter1wSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_1MON_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_1MON_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter1monSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1MON_PARAMETERS, value);
            subChart2Parameter1monSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_1SEA_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_1SEA_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter1seaSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1SEA_PARAMETERS, value);
            subChart2Parameter1seaSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_HY_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_HY_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2ParameterHySubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_HY_PARAMETERS, value);
            subChart2ParameterHySubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_2_1Y_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_2_1Y_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart2Parameter1ySubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1Y_PARAMETERS, value);
            subChart2Parameter1ySubject.setValue(value);
        }


        // Sub chart 3 blocks, the last step of init.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_1M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_1M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter1mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1M_PARAMETERS, value);
            subChart3Parameter1mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_5M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_5M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter5mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_5M_PARAMETERS, value);
            subChart3Parameter5mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_10M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_10M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter10mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_10M_PARAMETERS, value);
            subChart3Parameter10mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_15M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_15M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter15mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_15M_PARAMETERS, value);
            subChart3Parameter15mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_20M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_20M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter20mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_20M_PARAMETERS, value);
            subChart3Parameter20mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_30M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_30M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter30mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_30M_PARAMETERS, value);
            subChart3Parameter30mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_60M_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_60M_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter60mSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_60M_PARAMETERS, value);
            subChart3Parameter60mSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_1D_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_1D_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter1dSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1D_PARAMETERS, value);
            subChart3Parameter1dSubject.setValue(value);
        }

        // Weekly sub chart 3 parameters, seeded unaltered.
        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_1W_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_1W_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter1wSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1W_PARAMETERS, value);
            subChart3Parameter1wSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_1MON_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_1MON_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter1monSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1MON_PARAMETERS, value);
            subChart3Parameter1monSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_1SEA_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_1SEA_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter1seaSubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1SEA_PARAMETERS, value);
            subChart3Parameter1seaSubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_HY_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_HY_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3ParameterHySubject.setValue(value);
        } else {
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_HY_PARAMETERS, value);
            subChart3ParameterHySubject.setValue(value);
        }

        if (storageCacheManager.exists(SETTINGS_SUB_CHART_3_1Y_PARAMETERS)) {
            SubChartParameter value = storageCacheManager.getObject(SETTINGS_SUB_CHART_3_1Y_PARAMETERS, new TypeToken<SubChartParameter>() {
            }.getType());
            subChart3Parameter1ySubject.setValue(value);
        } else {
            // Seeding the 1y key for sub chart 3 ends init; by this point every field of the
            // service has been set.
            SubChartParameter value = new SubChartParameter();
            storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1Y_PARAMETERS, value);
            subChart3Parameter1ySubject.setValue(value);
        }
    }


    /**
     * Runs when the garbage collector finalizes an instance: super.finalize first, then the
     * disposables container is cleared. While myInstance refers to an instance, that instance
     * stays reachable and is not finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        disposables.clear();
    }

    /**
     * Read-modify-write of the shared ChartLayout entry: it loads the stored object, replaces only
     * layout so the stored guide flag is kept, sets the field and writes the object back. It
     * relies on an entry under this key, which init writes when it is absent.
     */
    public void setChartLayout(String layout) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        ChartLayout value = storageCacheManager.getObject(SETTINGS_CHART_LAYOUT, new TypeToken<ChartLayout>() {
        }.getType());
        value.layout = layout;
        // The field changes before the store write, so a reader of chartLayoutSubject sees the new
        // layout before the entry is rewritten.
        chartLayoutSubject.setValue(layout);
        storageCacheManager.putObject(SETTINGS_CHART_LAYOUT, value);
    }

    /**
     * Same read-modify-write as setChartLayout but for the guide flag, carrying the stored layout
     * through. Example: a stored layout "sub2" with the guide off, called with true, is written
     * back as "sub2" with the guide on.
     */
    public void setEnableGuide(boolean enableGuide) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        ChartLayout value = storageCacheManager.getObject(SETTINGS_CHART_LAYOUT, new TypeToken<ChartLayout>() {
        }.getType());
        value.enableGuide = enableGuide;
        chartGuideSubject.setValue(enableGuide);
        storageCacheManager.putObject(SETTINGS_CHART_LAYOUT, value);
    }

    /**
     * Resets only the layout entry and its two fields: it writes layout Sub1 and the guide off
     * without reading the old value. Indicator tags and parameter objects keep their current
     * values. The two values are literals that equal the DefaultChartSettings fields and are not
     * read from them.
     */
    public void resetChartSettings() {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        ChartLayout chartLayout = new ChartLayout();
        chartLayout.layout = ChartLayout.Sub1;
        chartLayout.enableGuide = false;
        // The object is stored before the fields are set, the opposite order from setChartLayout
        // and setEnableGuide.
        storageCacheManager.putObject(SETTINGS_CHART_LAYOUT, chartLayout);
        chartLayoutSubject.setValue(chartLayout.layout);
        chartGuideSubject.setValue(chartLayout.enableGuide);
    }

    /**
     * Sets the main chart indicator field, then writes the tag as a plain string under its key.
     * init also calls it on a first run to seed "MA". Nothing checks the string against the
     * Indicator tags.
     */
    public void setMainChartIndicator(String value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChartIndicatorSubject.setValue(value);
        storageCacheManager.putString(SETTINGS_MAIN_CHART_INDICATOR, value);
    }

    /**
     * Sub chart 1 counterpart of setMainChartIndicator; init seeds it with "VOL".
     */
    public void setSubChart1Indicator(String value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1IndicatorSubject.setValue(value);
        storageCacheManager.putString(SETTINGS_SUB_CHART_1_INDICATOR, value);
    }

    /**
     * Sub chart 2 indicator setter; init seeds it with "MACD".
     */
    public void setSubChart2Indicator(String value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2IndicatorSubject.setValue(value);
        storageCacheManager.putString(SETTINGS_SUB_CHART_2_INDICATOR, value);
    }

    /**
     * Sub chart 3 indicator setter; init seeds it with "RSI".
     */
    public void setSubChart3Indicator(String value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3IndicatorSubject.setValue(value);
        storageCacheManager.putString(SETTINGS_SUB_CHART_3_INDICATOR, value);
    }

    /**
     * Replaces the 1m main chart parameters: the field receives the object passed in, and the same
     * object is then written under the 1m key. A caller can edit a clone and pass it here to
     * change the field and the store in one call.
     */
    public void setMainChart1mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart1mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_1M_PARAMETERS, value);
    }

    /**
     * Same field-then-store order as the 1m setter, targeting the 5m key.
     */
    public void setMainChart5mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart5mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_5M_PARAMETERS, value);
    }

    /**
     * 10m main chart setter; the object passed in is written as given.
     */
    public void setMainChart10mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart10mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_10M_PARAMETERS, value);
    }

    /**
     * 15m main chart setter, same order.
     */
    public void setMainChart15mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart15mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_15M_PARAMETERS, value);
    }

    /**
     * 20m main chart setter, same order.
     */
    public void setMainChart20mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart20mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_20M_PARAMETERS, value);
    }

    /**
     * 30m main chart setter, same order.
     */
    public void setMainChart30mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart30mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_30M_PARAMETERS, value);
    }

    /**
     * 60m main chart setter, same order.
     */
    public void setMainChart60mParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart60mParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_60M_PARAMETERS, value);
    }

    /**
     * 1d main chart setter, same order.
     */
    public void setMainChart1dParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart1dParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_1D_PARAMETERS, value);
    }

    /**
     * Weekly main chart setter; whatever MA2 flag the caller passes replaces the first-run value
     * that had it off.
     */
    public void setMainChart1wParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart1wParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_1W_PARAMETERS, value);
    }

    /**
     * 1mon main chart setter, same order.
     */
    public void setMainChart1monParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart1monParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_1MON_PARAMETERS, value);
    }

    /**
     * 1sea main chart setter, same order.
     */
    public void setMainChart1seaParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart1seaParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_1SEA_PARAMETERS, value);
    }

    /**
     * hy main chart setter; it writes the key ending in "_main_chart_hy_parameters".
     */
    public void setMainChartHyParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChartHyParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_HY_PARAMETERS, value);
    }

    /**
     * 1y main chart setter, the last of the thirteen.
     */
    public void setMainChart1yParameter(MainChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        mainChart1yParameterSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_MAIN_CHART_1Y_PARAMETERS, value);
    }

    /**
     * Sub chart 1 setters keep the field-then-store order of the main chart ones; this one writes
     * "wls_settings_sub_chart_1_1m_parameters".
     */
    public void setSubChart1Parameter1m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter1mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 5m interval.
     */
    public void setSubChart1Parameter5m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter5mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_5M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 10m interval.
     */
    public void setSubChart1Parameter10m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter10mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_10M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 15m interval.
     */
    public void setSubChart1Parameter15m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter15mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_15M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 20m interval.
     */
    public void setSubChart1Parameter20m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter20mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_20M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 30m interval.
     */
    public void setSubChart1Parameter30m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter30mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_30M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 60m interval.
     */
    public void setSubChart1Parameter60m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter60mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_60M_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 1d interval.
     */
    public void setSubChart1Parameter1d(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter1dSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1D_PARAMETERS, value);
    }

    /**
     * Sub chart 1, weekly interval.
     */
    public void setSubChart1Parameter1w(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter1wSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1W_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 1mon interval.
     */
    public void setSubChart1Parameter1mon(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter1monSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1MON_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 1sea interval.
     */
    public void setSubChart1Parameter1sea(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter1seaSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1SEA_PARAMETERS, value);
    }

    /**
     * Sub chart 1, hy interval.
     */
    public void setSubChart1ParameterHy(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1ParameterHySubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_HY_PARAMETERS, value);
    }

    /**
     * Sub chart 1, 1y interval.
     */
    public void setSubChart1Parameter1y(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart1Parameter1ySubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_1_1Y_PARAMETERS, value);
    }


    /**
     * Sub chart 2 setters start here, one per interval suffix, each writing its
     * SETTINGS_SUB_CHART_2 key.
     */
    public void setSubChart2Parameter1m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter1mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 5m interval.
     */
    public void setSubChart2Parameter5m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter5mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_5M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 10m interval.
     */
    public void setSubChart2Parameter10m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter10mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_10M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 15m interval.
     */
    public void setSubChart2Parameter15m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter15mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_15M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 20m interval.
     */
    public void setSubChart2Parameter20m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter20mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_20M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 30m interval.
     */
    public void setSubChart2Parameter30m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter30mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_30M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 60m interval.
     */
    public void setSubChart2Parameter60m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter60mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_60M_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 1d interval.
     */
    public void setSubChart2Parameter1d(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter1dSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1D_PARAMETERS, value);
    }

    /**
     * Sub chart 2, weekly interval.
     */
    public void setSubChart2Parameter1w(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter1wSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1W_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 1mon interval.
     */
    public void setSubChart2Parameter1mon(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter1monSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1MON_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 1sea interval.
     */
    public void setSubChart2Parameter1sea(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter1seaSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1SEA_PARAMETERS, value);
    }

    /**
     * Sub chart 2, hy interval.
     */
    public void setSubChart2ParameterHy(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2ParameterHySubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_HY_PARAMETERS, value);
    }

    /**
     * Sub chart 2, 1y interval.
     */
    public void setSubChart2Parameter1y(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart2Parameter1ySubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_2_1Y_PARAMETERS, value);
    }

    /**
     * Sub chart 3 setters start here, mirroring those of sub charts 1 and 2.
     */
    public void setSubChart3Parameter1m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter1mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 5m interval.
     */
    public void setSubChart3Parameter5m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter5mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_5M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 10m interval.
     */
    public void setSubChart3Parameter10m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter10mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_10M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 15m interval.
     */
    public void setSubChart3Parameter15m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter15mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_15M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 20m interval.
     */
    public void setSubChart3Parameter20m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter20mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_20M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 30m interval.
     */
    public void setSubChart3Parameter30m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter30mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_30M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 60m interval.
     */
    public void setSubChart3Parameter60m(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter60mSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_60M_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 1d interval.
     */
    public void setSubChart3Parameter1d(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter1dSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1D_PARAMETERS, value);
    }

    /**
     * Sub chart 3, weekly interval.
     */
    public void setSubChart3Parameter1w(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter1wSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1W_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 1mon interval.
     */
    public void setSubChart3Parameter1mon(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter1monSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1MON_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 1sea interval.
     */
    public void setSubChart3Parameter1sea(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter1seaSubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1SEA_PARAMETERS, value);
    }

    /**
     * Sub chart 3, hy interval.
     */
    public void setSubChart3ParameterHy(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3ParameterHySubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_HY_PARAMETERS, value);
    }

    /**
     * Sub chart 3, 1y interval, the last setter.
     */
    public void setSubChart3Parameter1y(SubChartParameter value) {
        StorageCacheManager storageCacheManager = StorageCacheManager.getInstance();
        subChart3Parameter1ySubject.setValue(value);
        storageCacheManager.putObject(SETTINGS_SUB_CHART_3_1Y_PARAMETERS, value);
    }



    /**
     * Default getters read the private DefaultChartSettings; this one returns "sub1", the layout
     * init stores when the layout key is absent.
     */
    public String getDefaultChartLayout() {
        return defaultChartSettings.chartLayout;
    }

    /**
     * Returns false, the guide flag init stores on a first run.
     */
    public boolean getDefaultEnableChartGuide() {
        return defaultChartSettings.enableChartGuide;
    }

    /**
     * Returns "MA", which init passes to setMainChartIndicator when the key is absent.
     */
    public String getDefaultMainChartIndicator() {
        return defaultChartSettings.mainChartIndicator;
    }

    /**
     * Returns "VOL", the first-run tag for sub chart 1.
     */
    public String getDefaultSubChart1Indicator() {
        return defaultChartSettings.subChart1Indicator;
    }

    /**
     * Returns "MACD", the first-run tag for sub chart 2.
     */
    public String getDefaultSubChart2Indicator() {
        return defaultChartSettings.subChart2Indicator;
    }

    /**
     * Returns "RSI", the first-run tag for sub chart 3.
     */
    public String getDefaultSubChart3Indicator() {
        return defaultChartSettings.subChart3Indicator;
    }

    /**
     * Returns the same MainChartParameter instance on every call, so changes made to it are seen
     * by later callers of this getter; clone gives a separate copy. init builds its own seeds and
     * does not use these objects.
     */
    public MainChartParameter getDefaultMainChart1mParameter() {
        return defaultChartSettings.mainChartParameter1M;
    }

    /**
     * Shared 5m default instance.
     */
    public MainChartParameter getDefaultMainChart5mParameter() {
        return defaultChartSettings.mainChartParameter5M;
    }

    /**
     * Shared 10m default instance.
     */
    public MainChartParameter getDefaultMainChart10mParameter() {
        return defaultChartSettings.mainChartParameter10M;
    }

    /**
     * Shared 15m default instance.
     */
    public MainChartParameter getDefaultMainChart15mParameter() {
        return defaultChartSettings.mainChartParameter15M;
    }

    /**
     * Shared 20m default instance.
     */
    public MainChartParameter getDefaultMainChart20mParameter() {
        return defaultChartSettings.mainChartParameter20M;
    }

    /**
     * Shared 30m default instance.
     */
    public MainChartParameter getDefaultMainChart30mParameter() {
        return defaultChartSettings.mainChartParameter30M;
    }

    /**
     * Shared 60m default instance.
     */
    public MainChartParameter getDefaultMainChart60mParameter() {
        return defaultChartSettings.mainChartParameter60M;
    }

    /**
     * Shared 1d default instance.
     */
    public MainChartParameter getDefaultMainChart1dParameter() {
        return defaultChartSettings.mainChartParameter1D;
    }

    /**
     * Weekly default: its enableMA2 is true from the MainChartParameter initializer, while the
     * seed init writes for the weekly key has it set to false.
     */
    public MainChartParameter getDefaultMainChart1wParameter() {
        return defaultChartSettings.mainChartParameter1W;
    }

    /**
     * Shared 1mon default instance.
     */
    public MainChartParameter getDefaultMainChart1monParameter() {
        return defaultChartSettings.mainChartParameter1Mon;
    }

    /**
     * Shared 1sea default instance.
     */
    public MainChartParameter getDefaultMainChart1seaParameter() {
        return defaultChartSettings.mainChartParameter1Sea;
    }

    /**
     * Reads the field named mainChartParameter1HalfY; the getter and the key use the hy spelling.
     */
    public MainChartParameter getDefaultMainChartHyParameter() {
        return defaultChartSettings.mainChartParameter1HalfY;
    }

    /**
     * Shared 1y default instance.
     */
    public MainChartParameter getDefaultMainChart1yParameter() {
        return defaultChartSettings.mainChartParameter1Y;
    }

    /**
     * Sub chart defaults are shared SubChartParameter instances as well, one per chart and
     * interval suffix; this is chart 1 at 1m.
     */
    public SubChartParameter getDefaultSubChart1Parameter1m() {
        return defaultChartSettings.subChart1Parameter1M;
    }

    /**
     * Chart 1, 5m default.
     */
    public SubChartParameter getDefaultSubChart1Parameter5m() {
        return defaultChartSettings.subChart1Parameter5M;
    }

    /**
     * Chart 1, 10m default.
     */
    public SubChartParameter getDefaultSubChart1Parameter10m() {
        return defaultChartSettings.subChart1Parameter10M;
    }

    /**
     * Chart 1, 15m default.
     */
    public SubChartParameter getDefaultSubChart1Parameter15m() {
        return defaultChartSettings.subChart1Parameter15M;
    }

    /**
     * Chart 1, 20m default.
     */
    public SubChartParameter getDefaultSubChart1Parameter20m() {
        return defaultChartSettings.subChart1Parameter20M;
    }

    /**
     * Chart 1, 30m default.
     */
    public SubChartParameter getDefaultSubChart1Parameter30m() {
        return defaultChartSettings.subChart1Parameter30M;
    }

    /**
     * Chart 1, 60m default.
     */
    public SubChartParameter getDefaultSubChart1Parameter60m() {
        return defaultChartSettings.subChart1Parameter60M;
    }

    /**
     * Chart 1, 1d default.
     */
    public SubChartParameter getDefaultSubChart1Parameter1d() {
        return defaultChartSettings.subChart1Parameter1D;
    }

    /**
     * Chart 1, weekly default.
     */
    public SubChartParameter getDefaultSubChart1Parameter1w() {
        return defaultChartSettings.subChart1Parameter1W;
    }

    /**
     * Chart 1, 1mon default.
     */
    public SubChartParameter getDefaultSubChart1Parameter1mon() {
        return defaultChartSettings.subChart1Parameter1Mon;
    }

    /**
     * Chart 1, 1sea default.
     */
    public SubChartParameter getDefaultSubChart1Parameter1sea() {
        return defaultChartSettings.subChart1Parameter1Sea;
    }

    /**
     * Chart 1, hy default, read from the 1HalfY field.
     */
    public SubChartParameter getDefaultSubChart1ParameterHy() {
        return defaultChartSettings.subChart1Parameter1HalfY;
    }

    /**
     * Chart 1, 1y default.
     */
    public SubChartParameter getDefaultSubChart1Parameter1y() {
        return defaultChartSettings.subChart1Parameter1Y;
    }

    /**
     * Chart 2 defaults start here; each field is its own instance, none shared with chart 1.
     */
    public SubChartParameter getDefaultSubChart2Parameter1m() {
        return defaultChartSettings.subChart2Parameter1M;
    }

    /**
     * Chart 2, 5m default.
     */
    public SubChartParameter getDefaultSubChart2Parameter5m() {
        return defaultChartSettings.subChart2Parameter5M;
    }

    /**
     * Chart 2, 10m default.
     */
    public SubChartParameter getDefaultSubChart2Parameter10m() {
        return defaultChartSettings.subChart2Parameter10M;
    }

    /**
     * Chart 2, 15m default.
     */
    public SubChartParameter getDefaultSubChart2Parameter15m() {
        return defaultChartSettings.subChart2Parameter15M;
    }

    /**
     * Chart 2, 20m default.
     */
    public SubChartParameter getDefaultSubChart2Parameter20m() {
        return defaultChartSettings.subChart2Parameter20M;
    }

    /**
     * Chart 2, 30m default.
     */
    public SubChartParameter getDefaultSubChart2Parameter30m() {
        return defaultChartSettings.subChart2Parameter30M;
    }

    /**
     * Chart 2, 60m default.
     */
    public SubChartParameter getDefaultSubChart2Parameter60m() {
        return defaultChartSettings.subChart2Parameter60M;
    }

    /**
     * Chart 2, 1d default.
     */
    public SubChartParameter getDefaultSubChart2Parameter1d() {
        return defaultChartSettings.subChart2Parameter1D;
    }

    /**
     * Chart 2, weekly default.
     */
    public SubChartParameter getDefaultSubChart2Parameter1w() {
        return defaultChartSettings.subChart2Parameter1W;
    }

    /**
     * Chart 2, 1mon default.
     */
    public SubChartParameter getDefaultSubChart2Parameter1mon() {
        return defaultChartSettings.subChart2Parameter1Mon;
    }

    /**
     * Chart 2, 1sea default.
     */
    public SubChartParameter getDefaultSubChart2Parameter1sea() {
        return defaultChartSettings.subChart2Parameter1Sea;
    }

    /**
     * Chart 2, hy default, read from the 1HalfY field.
     */
    public SubChartParameter getDefaultSubChart2ParameterHy() {
        return defaultChartSettings.subChart2Parameter1HalfY;
    }

    /**
     * Chart 2, 1y default.
     */
    public SubChartParameter getDefaultSubChart2Parameter1y() {
        return defaultChartSettings.subChart2Parameter1Y;
    }

    /**
     * Chart 3 defaults start here, again one instance per interval.
     */
    public SubChartParameter getDefaultSubChart3Parameter1m() {
        return defaultChartSettings.subChart3Parameter1M;
    }

    /**
     * Chart 3, 5m default.
     */
    public SubChartParameter getDefaultSubChart3Parameter5m() {
        return defaultChartSettings.subChart3Parameter5M;
    }

    /**
     * Chart 3, 10m default.
     */
    public SubChartParameter getDefaultSubChart3Parameter10m() {
        return defaultChartSettings.subChart3Parameter10M;
    }

    /**
     * Chart 3, 15m default.
     */
    public SubChartParameter getDefaultSubChart3Parameter15m() {
        return defaultChartSettings.subChart3Parameter15M;
    }

    /**
     * Chart 3, 20m default.
     */
    public SubChartParameter getDefaultSubChart3Parameter20m() {
        return defaultChartSettings.subChart3Parameter20M;
    }

    /**
     * Chart 3, 30m default.
     */
    public SubChartParameter getDefaultSubChart3Parameter30m() {
        return defaultChartSettings.subChart3Parameter30M;
    }

    /**
     * Chart 3, 60m default.
     */
    public SubChartParameter getDefaultSubChart3Parameter60m() {
        return defaultChartSettings.subChart3Parameter60M;
    }

    /**
     * Chart 3, 1d default.
     */
    public SubChartParameter getDefaultSubChart3Parameter1d() {
        return defaultChartSettings.subChart3Parameter1D;
    }

    /**
     * Chart 3, weekly default.
     */
    public SubChartParameter getDefaultSubChart3Parameter1w() {
        return defaultChartSettings.subChart3Parameter1W;
    }

    /**
     * Chart 3, 1mon default.
     */
    public SubChartParameter getDefaultSubChart3Parameter1mon() {
        return defaultChartSettings.subChart3Parameter1Mon;
    }

    /**
     * Chart 3, 1sea default.
     */
    public SubChartParameter getDefaultSubChart3Parameter1sea() {
        return defaultChartSettings.subChart3Parameter1Sea;
    }

    /**
     * Chart 3, hy default, read from the 1HalfY field.
     */
    public SubChartParameter getDefaultSubChart3ParameterHy() {
        return defaultChartSettings.subChart3Parameter1HalfY;
    }

    /**
     * Chart 3, 1y default, the last getter.
     */
    public SubChartParameter getDefaultSubChart3Parameter1y() {
        return defaultChartSettings.subChart3Parameter1Y;
    }

    /**
     * Shape of the object stored under the layout key. Sub1 to Sub3 are the layout tags; because
     * they are compile-time constants, they may be static even in this non-static inner class.
     * layout and enableGuide are always read and written together as one object.
     */
    public class ChartLayout {
        public static final String Sub1 = "sub1";
        public static final String Sub2 = "sub2";
        public static final String Sub3 = "sub3";
        public String layout;
        public boolean enableGuide;
    }

    /**
     * String tags for indicator choices; the indicator setters store these strings as given, and
     * the first-run defaults use MA, VOL, MACD and RSI.
     */
    public class Indicator {
        public static final String MA = "MA";
        public static final String BBAND = "BBAND";
        public static final String VOL = "VOL";
        public static final String MACD = "MACD";
        public static final String KDJ = "KDJ";
        public static final String RSI = "RSI";
        public static final String WR = "WR";
        public static final String PSY = "PSY";
        public static final String AMOUNT = "AMOUNT";
        public static final String BIAS = "BIAS";
        public static final String ARBR = "ARBR";
        public static final String MTM = "MTM";
        public static final String DMI = "DMI";
        public static final String DMA = "DMA";
        public static final String TRIX = "TRIX";
        public static final String VR = "VR";
        public static final String EMV = "EMV";
        public static final String CCI = "CCI";
        public static final String ROC = "ROC";
        public static final String ASI = "ASI";
    }

    /**
     * Non-static inner class, so each instance is created through an enclosing SettingService, as
     * init and DefaultChartSettings do. Every field is a boolean or a String, so the shallow copy
     * made by clone shares nothing that can be changed in place with the original.
     */
    public class MainChartParameter implements Cloneable {
        /**
         * Six MA slots, each a flag plus a period string; the defaults enable slots 1 and 2 only.
         */
        public boolean enableMA1 = true;
        public boolean enableMA2 = true;
        public boolean enableMA3 = false;
        public boolean enableMA4 = false;
        public boolean enableMA5 = false;
        public boolean enableMA6 = false;
        /**
         * Periods are kept as strings, for example "20" and "100" for the two enabled slots, then
         * "30", "60", "120" and "240".
         */
        public String maValue1 = "20";
        public String maValue2 = "100";
        public String maValue3 = "30";
        public String maValue4 = "60";
        public String maValue5 = "120";
        public String maValue6 = "240";
        /**
         * Three string values with defaults "2", "20" and "2".
         */
        public String boolUpValue = "2";
        public String boolLengthValue = "20";
        public String boolDownValue = "2";

        /**
         * Uses Object.clone, which copies every field into a new object of the same runtime class.
         * The class implements Cloneable, so the copy is returned; if the catch branch ran, the
         * trace would be printed and null returned.
         */
        public MainChartParameter clone() {
            MainChartParameter o = null;
            try {
                o = (MainChartParameter) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * Adds the sub chart indicator values on top of the inherited MA fields, so a stored
     * SubChartParameter carries both sets.
     */
    public class SubChartParameter extends MainChartParameter {
        /**
         * Volume MA slots, all off by default, with periods "5", "20" and "60"; the amount MA
         * periods below use the same three numbers.
         */
        public boolean enableVolMA1 = false;
        public boolean enableVolMA2 = false;
        public boolean enableVolMA3 = false;
        public String volMaValue1 = "5";
        public String volMaValue2 = "20";
        public String volMaValue3 = "60";
        public String amountMaValue1 = "5";
        public String amountMaValue2 = "20";
        public String amountMaValue3 = "60";
        /**
         * MACD values default to "12", "26" and "9".
         */
        public String macdDifShortValue = "12";
        public String macdDifLongValue = "26";
        public String macdValue = "9";
        /**
         * mtm and amtm both default to "10".
         */
        public String mtmValue = "10";
        public String amtmValue = "10";
        /**
         * KDJ values: length "9", then "3" and "3"; kdjJValue holds one of the two KDJOptionJ
         * tags.
         */
        public String kdjLengthValue = "9";
        public String kdjRSVtValue = "3";
        public String kdjKtValue = "3";
        public String kdjJValue = KDJOptionJ.Option_3K_2D;//Option_3K_2D 3K-2D;Option_3D_2K 3D-2K
        /**
         * Three RSI periods "6", "12" and "24"; the WR periods below are "14", "28" and "42", that
         * is 14 times 1, 2 and 3.
         */
        public String rsiValue1 = "6";
        public String rsiValue2 = "12";
        public String rsiValue3 = "24";
        public String wrValue1 = "14";
        public String wrValue2 = "28";
        public String wrValue3 = "42";
        public String psyValue1 = "12";
        public String psyValue2 = "24";
        /**
         * BIAS periods "5", "10" and "20".
         */
        public String biasValue1 = "5";
        public String biasValue2 = "10";
        public String biasValue3 = "20";
        /**
         * Both ARBR values default to "26", as does vrValue.
         */
        public String arbrARValue = "26";
        public String arbrBRValue = "26";
        public String dmiLengthValue = "14";
        /**
         * DMA values "10", "50" and "20", in that order.
         */
        public String dmaValue1 = "10";
        public String dmaValue2 = "50";
        public String dmaValue3 = "20";
        public String trixValue1 = "9";
        public String trixValue2 = "15";
        public String vrValue = "26";
        public String emvValue1 = "14";
        public String emvValue2 = "9";
        /**
         * CCI periods repeat the WR pattern: "14", "28", "42".
         */
        public String cciValue1 = "14";
        public String cciValue2 = "28";
        public String cciValue3 = "42";
        public String rocValue = "12";

        /**
         * Covariant override: super.clone copies the runtime class, so the cast to
         * SubChartParameter holds, and a null from the catch branch casts to null.
         */
        public SubChartParameter clone() {
            return (SubChartParameter) super.clone();
        }
    }

    /**
     * The two string tags kdjJValue can take; the field stores the tag and not a formula.
     */
    public class KDJOptionJ {
        public static final String Option_3K_2D = "Option_3K_2D";
        public static final String Option_3D_2K = "Option_3D_2K";
    }

    /**
     * Private holder of default values, created once per SettingService as a field; its parameter
     * objects are built through the same enclosing instance.
     */
    private class DefaultChartSettings {
        /**
         * These four strings are the values init stores when the layout and indicator keys are
         * absent.
         */
        public String chartLayout = ChartLayout.Sub1;
        public boolean enableChartGuide = false;
        public String mainChartIndicator = Indicator.MA;
        public String subChart1Indicator = Indicator.VOL;
        public String subChart2Indicator = Indicator.MACD;
        public String subChart3Indicator = Indicator.RSI;
        /**
         * Thirteen main chart defaults, one per interval suffix, each a fresh MainChartParameter
         * with its initializer values unchanged.
         */
        public MainChartParameter mainChartParameter1M = new MainChartParameter();
        public MainChartParameter mainChartParameter5M = new MainChartParameter();
        public MainChartParameter mainChartParameter10M = new MainChartParameter();
        public MainChartParameter mainChartParameter15M = new MainChartParameter();
        public MainChartParameter mainChartParameter20M = new MainChartParameter();
        public MainChartParameter mainChartParameter30M = new MainChartParameter();
        public MainChartParameter mainChartParameter60M = new MainChartParameter();
        public MainChartParameter mainChartParameter1D = new MainChartParameter();
        public MainChartParameter mainChartParameter1W = new MainChartParameter();
        public MainChartParameter mainChartParameter1Mon = new MainChartParameter();
        public MainChartParameter mainChartParameter1Sea = new MainChartParameter();
        public MainChartParameter mainChartParameter1HalfY = new MainChartParameter();
        public MainChartParameter mainChartParameter1Y = new MainChartParameter();
        /**
         * 39 sub chart defaults, three charts times thirteen suffixes, each a separate
         * SubChartParameter.
         */
        public SubChartParameter subChart1Parameter1M = new SubChartParameter();
        public SubChartParameter subChart1Parameter5M = new SubChartParameter();
        public SubChartParameter subChart1Parameter10M = new SubChartParameter();
        public SubChartParameter subChart1Parameter15M = new SubChartParameter();
        public SubChartParameter subChart1Parameter20M = new SubChartParameter();
        public SubChartParameter subChart1Parameter30M = new SubChartParameter();
        public SubChartParameter subChart1Parameter60M = new SubChartParameter();
        public SubChartParameter subChart1Parameter1D = new SubChartParameter();
        public SubChartParameter subChart1Parameter1W = new SubChartParameter();
        public SubChartParameter subChart1Parameter1Mon = new SubChartParameter();
        public SubChartParameter subChart1Parameter1Sea = new SubChartParameter();
        public SubChartParameter subChart1Parameter1HalfY = new SubChartParameter();
        public SubChartParameter subChart1Parameter1Y = new SubChartParameter();
        public SubChartParameter subChart2Parameter1M = new SubChartParameter();
        public SubChartParameter subChart2Parameter5M = new SubChartParameter();
        public SubChartParameter subChart2Parameter10M = new SubChartParameter();
        public SubChartParameter subChart2Parameter15M = new SubChartParameter();
        public SubChartParameter subChart2Parameter20M = new SubChartParameter();
        public SubChartParameter subChart2Parameter30M = new SubChartParameter();
        public SubChartParameter subChart2Parameter60M = new SubChartParameter();
        public SubChartParameter subChart2Parameter1D = new SubChartParameter();
        public SubChartParameter subChart2Parameter1W = new SubChartParameter();
        public SubChartParameter subChart2Parameter1Mon = new SubChartParameter();
        public SubChartParameter subChart2Parameter1Sea = new SubChartParameter();
        public SubChartParameter subChart2Parameter1HalfY = new SubChartParameter();
        public SubChartParameter subChart2Parameter1Y = new SubChartParameter();
        public SubChartParameter subChart3Parameter1M = new SubChartParameter();
        public SubChartParameter subChart3Parameter5M = new SubChartParameter();
        public SubChartParameter subChart3Parameter10M = new SubChartParameter();
        public SubChartParameter subChart3Parameter15M = new SubChartParameter();
        public SubChartParameter subChart3Parameter20M = new SubChartParameter();
        public SubChartParameter subChart3Parameter30M = new SubChartParameter();
        public SubChartParameter subChart3Parameter60M = new SubChartParameter();
        public SubChartParameter subChart3Parameter1D = new SubChartParameter();
        public SubChartParameter subChart3Parameter1W = new SubChartParameter();
        public SubChartParameter subChart3Parameter1Mon = new SubChartParameter();
        public SubChartParameter subChart3Parameter1Sea = new SubChartParameter();
        public SubChartParameter subChart3Parameter1HalfY = new SubChartParameter();
        public SubChartParameter subChart3Parameter1Y = new SubChartParameter();


        /**
         * Empty constructor; every value comes from the field initializers above.
         */
        public DefaultChartSettings() {
        }
    }


}
