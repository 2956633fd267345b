package com.lorvono.android.finance.component.view.charts;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One instance serves as the listener for check boxes, buttons and radio groups, so each callback
 * has to tell its source apart by view or group before acting.
 */
public class ChartParameterFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener,RadioGroup.OnCheckedChangeListener {

    private ScrollView sv_parameters;
    //tabs
    private RadioGroup radio_group;
    private RadioButton radio_0;
    private RadioButton radio_1;
    private RadioButton radio_2;
    private RadioButton radio_3;
    private View tab_underline;

    //k线图周期
    private RadioGroup radio_group_interval;
    private RadioButton radio_kchart_5m;
    private RadioButton radio_kchart_15m;
    private RadioButton radio_kchart_30m;
    private RadioButton radio_kchart_60m;
    private RadioButton radio_kchart_1d;
    private RadioButton radio_kchart_1w;
    private RadioButton radio_kchart_1mon;
    private RadioButton radio_kchart_1sea;
    private RadioButton radio_kchart_half_y;
    private RadioButton radio_kchart_1y;
    private RadioButton radio_kchart_1m;
    private RadioButton radio_kchart_10m;
    private RadioButton radio_kchart_20m;

    //背景色
    private int background_radio_interval;
    private int background_radio_interval_checked;
    //kdj线参数选择
    private RadioGroup radio_group_kdj;
    private RadioButton radio_kdj_3k_2d;
    private RadioButton radio_kdj_3d_2k;
    //----------ma
    private View section_ma;
    private TextView tv_title_ma;
    private TextView tv_ma_line_1;
    private EditText et_ma_1;
    private TextView tv_ma_line_2;
    private EditText et_ma_2;
    private TextView tv_ma_line_3;
    private EditText et_ma_3;
    private TextView tv_ma_line_4;
    private EditText et_ma_4;
    private TextView tv_ma_line_5;
    private EditText et_ma_5;
    private TextView tv_ma_line_6;
    private EditText et_ma_6;
    private ImageView imgv_ma_1;
    private ImageView imgv_ma_2;
    private ImageView imgv_ma_3;
    private ImageView imgv_ma_4;
    private ImageView imgv_ma_5;
    private ImageView imgv_ma_6;
    private CheckBox checkbox_ma_1;
    private CheckBox checkbox_ma_2;
    private CheckBox checkbox_ma_3;
    private CheckBox checkbox_ma_4;
    private CheckBox checkbox_ma_5;
    private CheckBox checkbox_ma_6;
    private Button btn_reset_ma;
    //---------vol
    private View section_vol;
    private TextView tv_title_vol;
    private TextView tv_vol_line_1;
    private EditText et_vol_1;
    private ImageView imgv_vol_1;
    private CheckBox checkbox_vol_1;
    private TextView tv_vol_line_2;
    private EditText et_vol_2;
    private ImageView imgv_vol_2;
    private CheckBox checkbox_vol_2;
    private TextView tv_vol_line_3;
    private EditText et_vol_3;
    private ImageView imgv_vol_3;
    private CheckBox checkbox_vol_3;
    private Button btn_reset_vol;
    //----------ASI
    private View section_asi;
    private TextView tv_title_asi;
    private TextView tv_asi_line;
    //--------AMOUNT
    private View section_amount;
    private TextView tv_title_amount;
    private TextView tv_amount_line_1;
    private EditText et_amount_1;
    private ImageView imgv_amount_1;
    private TextView tv_amount_line_2;
    private EditText et_amount_2;
    private ImageView imgv_amount_2;
    private TextView tv_amount_line_3;
    private EditText et_amount_3;
    private ImageView imgv_amount_3;
    private Button btn_reset_amount;
    //---------RSI
    private View section_rsi;
    private TextView tv_title_rsi;
    private TextView tv_rsi_line_1;
    private EditText et_rsi_1;
    private ImageView imgv_rsi_1;
    private TextView tv_rsi_line_2;
    private EditText et_rsi_2;
    private ImageView imgv_rsi_2;
    private TextView tv_rsi_line_3;
    private EditText et_rsi_3;
    private ImageView imgv_rsi_3;
    private Button btn_reset_rsi;
    //---------MACD
    private View section_macd;
    private TextView tv_title_macd;
    private TextView tv_macd_line_1;
    private EditText et_macd_1;
    private ImageView imgv_macd_1;
    private TextView tv_macd_line_2;
    private EditText et_macd_2;
    private ImageView imgv_macd_2;
    private TextView tv_macd_line_3;
    private EditText et_macd_3;
    private ImageView imgv_macd_3;
    private Button btn_reset_macd;
    //-----------------------KDJ
    private View section_kdj;
    private TextView tv_title_kdj;
    private TextView tv_kdj_line_1;
    private EditText et_kdj_1;
    private ImageView imgv_kdj_1;
    private TextView tv_kdj_line_2;
    private EditText et_kdj_2;
    private ImageView imgv_kdj_2;
    private TextView tv_kdj_line_3;
    private EditText et_kdj_3;
    private ImageView imgv_kdj_3;
    private Button btn_reset_kdj;
    //----------------BOLL
    private View section_bband;
    private TextView tv_title_bband;
    private TextView tv_bband_line_1;
    private EditText et_bband_1;
    private ImageView imgv_bband_1;
    private TextView tv_bband_line_2;
    private EditText et_bband_2;
    private ImageView imgv_bband_2;
    private TextView tv_bband_line_3;
    private EditText et_bband_3;
    private ImageView imgv_bband_3;
    private Button btn_reset_bband;
    //-----------WR
    private View section_wr;
    private TextView tv_title_wr;
    private TextView tv_wr_line_1;
    private EditText et_wr_1;
    private ImageView imgv_wr_1;
    private TextView tv_wr_line_2;
    private EditText et_wr_2;
    private ImageView imgv_wr_2;
    private TextView tv_wr_line_3;
    private EditText et_wr_3;
    private ImageView imgv_wr_3;
    private Button btn_reset_wr;
    //---------DMA
    private View section_dma;
    private TextView tv_title_dma;
    private TextView tv_dma_line_1;
    private EditText et_dma_1;
    private ImageView imgv_dma_1;
    private TextView tv_dma_line_2;
    private EditText et_dma_2;
    private ImageView imgv_dma_2;
    private TextView tv_dma_line_3;
    private EditText et_dma_3;
    private ImageView imgv_dma_3;
    private Button btn_reset_dma;
    //--------DMI
    private View section_dmi;
    private TextView tv_title_dmi;
    private TextView tv_dmi_line;
    private EditText et_dmi;
    private ImageView imgv_dmi;
    private Button btn_reset_dmi;
    //--------TRIX
    private View section_trix;
    private TextView tv_title_trix;
    private TextView tv_trix_line_1;
    private EditText et_trix_1;
    private ImageView imgv_trix_1;
    private TextView tv_trix_line_2;
    private EditText et_trix_2;
    private ImageView imgv_trix_2;
    private Button btn_reset_trix;
    //--------EMV
    private View section_emv;
    private TextView tv_title_emv;
    private TextView tv_emv_line_1;
    private EditText et_emv_1;
    private ImageView imgv_emv_1;
    private TextView tv_emv_line_2;
    private EditText et_emv_2;
    private ImageView imgv_emv_2;
    private Button btn_reset_emv;
    //--------CCI
    private View section_cci;
    private TextView tv_title_cci;
    private TextView tv_cci_line_1;
    private EditText et_cci_1;
    private ImageView imgv_cci_1;
    private TextView tv_cci_line_2;
    private EditText et_cci_2;
    private ImageView imgv_cci_2;
    private TextView tv_cci_line_3;
    private EditText et_cci_3;
    private ImageView imgv_cci_3;
    private Button btn_reset_cci;
    //--------PSY
    private View section_psy;
    private TextView tv_title_psy;
    private TextView tv_psy_line_1;
    private EditText et_psy_1;
    private ImageView imgv_psy_1;
    private TextView tv_psy_line_2;
    private EditText et_psy_2;
    private ImageView imgv_psy_2;
    private Button btn_reset_psy;
    //--------ARBR
    private View section_arbr;
    private TextView tv_title_arbr;
    private TextView tv_arbr_line_1;
    private EditText et_arbr_1;
    private ImageView imgv_arbr_1;
    private TextView tv_arbr_line_2;
    private EditText et_arbr_2;
    private ImageView imgv_arbr_2;
    private Button btn_reset_arbr;
    //--------ROC
    private View section_roc;
    private TextView tv_title_roc;
    private TextView tv_roc_line;
    private EditText et_roc;
    private ImageView imgv_roc;
    private Button btn_reset_roc;
    //--------VR
    private View section_vr;
    private TextView tv_title_vr;
    private TextView tv_vr_line;
    private EditText et_vr;
    private ImageView imgv_vr;
    private Button btn_reset_vr;
    //--------MTM
    private View section_mtm;
    private TextView tv_title_mtm;
    private TextView tv_mtm_line_1;
    private EditText et_mtm_1;
    private ImageView imgv_mtm_1;
    private TextView tv_mtm_line_2;
    private EditText et_mtm_2;
    private ImageView imgv_mtm_2;
    private Button btn_reset_mtm;
    //---------BIAS
    private View section_bias;
    private TextView tv_title_bias;
    private TextView tv_bias_line_1;
    private EditText et_bias_1;
    private ImageView imgv_bias_1;
    private TextView tv_bias_line_2;
    private EditText et_bias_2;
    private ImageView imgv_bias_2;
    private TextView tv_bias_line_3;
    private EditText et_bias_3;
    private ImageView imgv_bias_3;
    private Button btn_reset_bias;

    //main chart parameters per interval, being edited
    private SettingService.MainChartParameter temp_main_1m_para;
    private SettingService.MainChartParameter temp_main_5m_para;
    private SettingService.MainChartParameter temp_main_10m_para;
    private SettingService.MainChartParameter temp_main_15m_para;
    private SettingService.MainChartParameter temp_main_20m_para;
    private SettingService.MainChartParameter temp_main_30m_para;
    private SettingService.MainChartParameter temp_main_60m_para;
    private SettingService.MainChartParameter temp_main_1d_para;
    private SettingService.MainChartParameter temp_main_1w_para;
    private SettingService.MainChartParameter temp_main_1mon_para;
    private SettingService.MainChartParameter temp_main_1sea_para;
    private SettingService.MainChartParameter temp_main_hy_para;
    private SettingService.MainChartParameter temp_main_1y_para;

    //sub chart 1 parameters per interval, being edited
    private SettingService.SubChartParameter temp_sub_1_1m_para;
    private SettingService.SubChartParameter temp_sub_1_5m_para;
    private SettingService.SubChartParameter temp_sub_1_10m_para;
    private SettingService.SubChartParameter temp_sub_1_15m_para;
    private SettingService.SubChartParameter temp_sub_1_20m_para;
    private SettingService.SubChartParameter temp_sub_1_30m_para;
    private SettingService.SubChartParameter temp_sub_1_60m_para;
    private SettingService.SubChartParameter temp_sub_1_1d_para;
    private SettingService.SubChartParameter temp_sub_1_1w_para;
    private SettingService.SubChartParameter temp_sub_1_1mon_para;
    private SettingService.SubChartParameter temp_sub_1_1sea_para;
    private SettingService.SubChartParameter temp_sub_1_hy_para;
    private SettingService.SubChartParameter temp_sub_1_1y_para;

    //sub chart 2 parameters per interval, being edited
    private SettingService.SubChartParameter temp_sub_2_1m_para;
    private SettingService.SubChartParameter temp_sub_2_5m_para;
    private SettingService.SubChartParameter temp_sub_2_10m_para;
    private SettingService.SubChartParameter temp_sub_2_15m_para;
    private SettingService.SubChartParameter temp_sub_2_20m_para;
    private SettingService.SubChartParameter temp_sub_2_30m_para;
    private SettingService.SubChartParameter temp_sub_2_60m_para;
    private SettingService.SubChartParameter temp_sub_2_1d_para;
    private SettingService.SubChartParameter temp_sub_2_1w_para;
    private SettingService.SubChartParameter temp_sub_2_1mon_para;
    private SettingService.SubChartParameter temp_sub_2_1sea_para;
    private SettingService.SubChartParameter temp_sub_2_hy_para;
    private SettingService.SubChartParameter temp_sub_2_1y_para;

    //sub chart 3 parameters per interval, being edited
    private SettingService.SubChartParameter temp_sub_3_1m_para;
    private SettingService.SubChartParameter temp_sub_3_5m_para;
    private SettingService.SubChartParameter temp_sub_3_10m_para;
    private SettingService.SubChartParameter temp_sub_3_15m_para;
    private SettingService.SubChartParameter temp_sub_3_20m_para;
    private SettingService.SubChartParameter temp_sub_3_30m_para;
    private SettingService.SubChartParameter temp_sub_3_60m_para;
    private SettingService.SubChartParameter temp_sub_3_1d_para;
    private SettingService.SubChartParameter temp_sub_3_1w_para;
    private SettingService.SubChartParameter temp_sub_3_1mon_para;
    private SettingService.SubChartParameter temp_sub_3_1sea_para;
    private SettingService.SubChartParameter temp_sub_3_hy_para;
    private SettingService.SubChartParameter temp_sub_3_1y_para;

    /**
     * Created in onCreateView, not at construction, so it is null until the view exists.
     */
    private CompositeDisposable disposable;

    /**
     * Arguments are passed through setArguments rather than a constructor, so the framework can
     * restore them when it re-creates the fragment with the no-argument constructor. A null bundle
     * simply leaves the fragment without arguments.
     */
    public static ChartParameterFragment newInstance(Bundle bundle){
        ChartParameterFragment fragment = new ChartParameterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new container is made each time the view is created, so subscriptions live only as
        // long as this view; onDestroyView empties it.
        disposable = new CompositeDisposable();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach it twice and throw.
        View view = inflater.inflate(R.layout.wls_charts_settings_parameter_fragment,container,false);

        // Look up widgets before anything else. The later steps work on the widget fields, which
        // stay null until they are assigned.
        findViews(view);

        setTheme();

        // Values are filled in before listeners are attached, so a programmatic setChecked or
        // setText here does not reach this fragment's handlers.
        setViews();

        // Listeners go on last. Android calls an already registered checked-change listener even
        // for a programmatic setChecked, so wiring earlier would treat initial values as user
        // edits.
        setListener();

        return view;
    }



    /**
     * This runs whenever the view is destroyed, which can happen while the fragment instance lives
     * on, so view-bound subscriptions are dropped here rather than in onDestroy.
     */
    @Override
    public void onDestroyView() {
        // clear() disposes every subscription added so far but leaves the container usable. It
        // runs before super so nothing started for this view keeps running once its widgets are
        // torn down.
        disposable.clear();
        super.onDestroyView();
    }
}
