package com.lorvono.android.finance.component.view.charts;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService.SubChartParameter;
import com.lorvono.android.finance.component.service.SettingService;
import com.lorvono.android.finance.component.utils.ImageUtility;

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

    // the working set the edit texts show, which readTexts writes their typed values back into
    private SettingService.MainChartParameter shown_para;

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

    /**
     * Registers this fragment on the three radio groups, the MA and VOL line checkboxes and the
     * reset button of each indicator section.
     */
    private void setListener() {
        radio_group.setOnCheckedChangeListener(this);
        radio_group_interval.setOnCheckedChangeListener(this);
        radio_group_kdj.setOnCheckedChangeListener(this);

        checkbox_ma_1.setOnCheckedChangeListener(this);
        checkbox_ma_2.setOnCheckedChangeListener(this);
        checkbox_ma_3.setOnCheckedChangeListener(this);
        checkbox_ma_4.setOnCheckedChangeListener(this);
        checkbox_ma_5.setOnCheckedChangeListener(this);
        checkbox_ma_6.setOnCheckedChangeListener(this);
        checkbox_vol_1.setOnCheckedChangeListener(this);
        checkbox_vol_2.setOnCheckedChangeListener(this);
        checkbox_vol_3.setOnCheckedChangeListener(this);

        btn_reset_ma.setOnClickListener(this);
        btn_reset_bband.setOnClickListener(this);
        btn_reset_vol.setOnClickListener(this);
        btn_reset_amount.setOnClickListener(this);
        btn_reset_macd.setOnClickListener(this);
        btn_reset_mtm.setOnClickListener(this);
        btn_reset_kdj.setOnClickListener(this);
        btn_reset_rsi.setOnClickListener(this);
        btn_reset_wr.setOnClickListener(this);
        btn_reset_psy.setOnClickListener(this);
        btn_reset_bias.setOnClickListener(this);
        btn_reset_arbr.setOnClickListener(this);
        btn_reset_dmi.setOnClickListener(this);
        btn_reset_dma.setOnClickListener(this);
        btn_reset_trix.setOnClickListener(this);
        btn_reset_vr.setOnClickListener(this);
        btn_reset_emv.setOnClickListener(this);
        btn_reset_cci.setOnClickListener(this);
        btn_reset_roc.setOnClickListener(this);
    }

    /**
     * Binds every widget field to its view in the given root. Until this runs, all these fields
     * are null, so any code that reads them or wires listeners must come after this call.
     * findViewById returns null when an id is not under this root. Each cast throws
     * ClassCastException if the layout uses a different widget type for that id.
     */
    private void findViews(View view) {
        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        radio_0 = (RadioButton) view.findViewById(R.id.radio_0);
        radio_1 = (RadioButton) view.findViewById(R.id.radio_1);
        radio_2 = (RadioButton) view.findViewById(R.id.radio_2);
        radio_3 = (RadioButton) view.findViewById(R.id.radio_3);
        // Kept as a plain View with no cast, so any widget type in the layout is accepted here.
        tab_underline = view.findViewById(R.id.tab_underline);
        
        sv_parameters = (ScrollView) view.findViewById(R.id.sv_parameters);
        
        // K线周期
        radio_group_interval = (RadioGroup) view.findViewById(R.id.radio_group_interval);
        // One button per period, from 1 minute up to 1 year. Whichever is checked shows up through
        // radio_group_interval.
        radio_kchart_1m = (RadioButton) view.findViewById(R.id.radio_kchart_1m);
        radio_kchart_5m = (RadioButton) view.findViewById(R.id.radio_kchart_5m);
        radio_kchart_10m = (RadioButton) view.findViewById(R.id.radio_kchart_10m);
        radio_kchart_15m = (RadioButton) view.findViewById(R.id.radio_kchart_15m);
        radio_kchart_20m = (RadioButton) view.findViewById(R.id.radio_kchart_20m);
        radio_kchart_30m = (RadioButton) view.findViewById(R.id.radio_kchart_30m);
        radio_kchart_60m = (RadioButton) view.findViewById(R.id.radio_kchart_60m);
        radio_kchart_1d = (RadioButton) view.findViewById(R.id.radio_kchart_1d);
        radio_kchart_1w = (RadioButton) view.findViewById(R.id.radio_kchart_1w);
        radio_kchart_1mon = (RadioButton) view.findViewById(R.id.radio_kchart_1mon);
        radio_kchart_1sea = (RadioButton) view.findViewById(R.id.radio_kchart_1sea);
        // Split over two lines only for length. It is the same lookup as the other period buttons.
        radio_kchart_half_y = (RadioButton) view
                .findViewById(R.id.radio_kchart_half_y);
        radio_kchart_1y = (RadioButton) view.findViewById(R.id.radio_kchart_1y);
        
        // VOL
        section_vol = view.findViewById(R.id.section_vol);
        // Every indicator section repeats this order: section container, title, reset button, line
        // labels, then any checkboxes, images and edit fields, numbered from 1.
        tv_title_vol = (TextView) view.findViewById(R.id.tv_title_vol);
        btn_reset_vol = (Button) view.findViewById(R.id.btn_reset_vol);
        tv_vol_line_1 = (TextView) view.findViewById(R.id.tv_vol_line_1);
        tv_vol_line_2 = (TextView) view.findViewById(R.id.tv_vol_line_2);
        tv_vol_line_3 = (TextView) view.findViewById(R.id.tv_vol_line_3);
        // The checkbox, image and edit field sharing a number describe the same VOL line.
        checkbox_vol_1 = (CheckBox) view.findViewById(R.id.checkbox_vol_1);
        checkbox_vol_2 = (CheckBox) view.findViewById(R.id.checkbox_vol_2);
        checkbox_vol_3 = (CheckBox) view.findViewById(R.id.checkbox_vol_3);
        imgv_vol_1 = (ImageView) view.findViewById(R.id.imgv_vol_1);
        imgv_vol_2 = (ImageView) view.findViewById(R.id.imgv_vol_2);
        imgv_vol_3 = (ImageView) view.findViewById(R.id.imgv_vol_3);
        et_vol_1 = (EditText) view.findViewById(R.id.et_vol_1);
        et_vol_2 = (EditText) view.findViewById(R.id.et_vol_2);
        et_vol_3 = (EditText) view.findViewById(R.id.et_vol_3);
        
        // MA
        section_ma = view.findViewById(R.id.section_ma);
        tv_title_ma = (TextView) view.findViewById(R.id.tv_title_ma);
        btn_reset_ma = (Button) view.findViewById(R.id.btn_reset_ma);
        tv_ma_line_1 = (TextView) view.findViewById(R.id.tv_ma_line_1);
        tv_ma_line_2 = (TextView) view.findViewById(R.id.tv_ma_line_2);
        tv_ma_line_3 = (TextView) view.findViewById(R.id.tv_ma_line_3);
        tv_ma_line_4 = (TextView) view.findViewById(R.id.tv_ma_line_4);
        tv_ma_line_5 = (TextView) view.findViewById(R.id.tv_ma_line_5);
        tv_ma_line_6 = (TextView) view.findViewById(R.id.tv_ma_line_6);
        // MA is the largest section, with six lines, each having its own label, checkbox, image
        // and edit field.
        checkbox_ma_1 = (CheckBox) view.findViewById(R.id.checkbox_ma_1);
        checkbox_ma_2 = (CheckBox) view.findViewById(R.id.checkbox_ma_2);
        checkbox_ma_3 = (CheckBox) view.findViewById(R.id.checkbox_ma_3);
        checkbox_ma_4 = (CheckBox) view.findViewById(R.id.checkbox_ma_4);
        checkbox_ma_5 = (CheckBox) view.findViewById(R.id.checkbox_ma_5);
        checkbox_ma_6 = (CheckBox) view.findViewById(R.id.checkbox_ma_6);
        imgv_ma_1 = (ImageView) view.findViewById(R.id.imgv_ma_1);
        imgv_ma_2 = (ImageView) view.findViewById(R.id.imgv_ma_2);
        imgv_ma_3 = (ImageView) view.findViewById(R.id.imgv_ma_3);
        imgv_ma_4 = (ImageView) view.findViewById(R.id.imgv_ma_4);
        imgv_ma_5 = (ImageView) view.findViewById(R.id.imgv_ma_5);
        imgv_ma_6 = (ImageView) view.findViewById(R.id.imgv_ma_6);
        et_ma_1 = (EditText) view.findViewById(R.id.et_ma_1);
        et_ma_2 = (EditText) view.findViewById(R.id.et_ma_2);
        et_ma_3 = (EditText) view.findViewById(R.id.et_ma_3);
        et_ma_4 = (EditText) view.findViewById(R.id.et_ma_4);
        et_ma_5 = (EditText) view.findViewById(R.id.et_ma_5);
        et_ma_6 = (EditText) view.findViewById(R.id.et_ma_6);
        
        // AMOUNT
        section_amount = view.findViewById(R.id.section_amount);
        tv_title_amount = (TextView) view.findViewById(R.id.tv_title_amount);
        btn_reset_amount = (Button) view.findViewById(R.id.btn_reset_amount);
        // AMOUNT has the same three-line layout as VOL, minus the checkboxes.
        tv_amount_line_1 = (TextView) view.findViewById(R.id.tv_amount_line_1);
        tv_amount_line_2 = (TextView) view.findViewById(R.id.tv_amount_line_2);
        tv_amount_line_3 = (TextView) view.findViewById(R.id.tv_amount_line_3);
        imgv_amount_1 = (ImageView) view.findViewById(R.id.imgv_amount_1);
        imgv_amount_2 = (ImageView) view.findViewById(R.id.imgv_amount_2);
        imgv_amount_3 = (ImageView) view.findViewById(R.id.imgv_amount_3);
        et_amount_1 = (EditText) view.findViewById(R.id.et_amount_1);
        et_amount_2 = (EditText) view.findViewById(R.id.et_amount_2);
        et_amount_3 = (EditText) view.findViewById(R.id.et_amount_3);
        
        // MACD
        section_macd = view.findViewById(R.id.section_macd);
        tv_title_macd = (TextView) view.findViewById(R.id.tv_title_macd);
        btn_reset_macd = (Button) view.findViewById(R.id.btn_reset_macd);
        tv_macd_line_1 = (TextView) view.findViewById(R.id.tv_macd_line_1);
        tv_macd_line_2 = (TextView) view.findViewById(R.id.tv_macd_line_2);
        tv_macd_line_3 = (TextView) view.findViewById(R.id.tv_macd_line_3);
        imgv_macd_1 = (ImageView) view.findViewById(R.id.imgv_macd_1);
        imgv_macd_2 = (ImageView) view.findViewById(R.id.imgv_macd_2);
        imgv_macd_3 = (ImageView) view.findViewById(R.id.imgv_macd_3);
        et_macd_1 = (EditText) view.findViewById(R.id.et_macd_1);
        et_macd_2 = (EditText) view.findViewById(R.id.et_macd_2);
        et_macd_3 = (EditText) view.findViewById(R.id.et_macd_3);
        
        // MTM
        section_mtm = view.findViewById(R.id.section_mtm);
        tv_title_mtm = (TextView) view.findViewById(R.id.tv_title_mtm);
        btn_reset_mtm = (Button) view.findViewById(R.id.btn_reset_mtm);
        tv_mtm_line_1 = (TextView) view.findViewById(R.id.tv_mtm_line_1);
        tv_mtm_line_2 = (TextView) view.findViewById(R.id.tv_mtm_line_2);
        imgv_mtm_1 = (ImageView) view.findViewById(R.id.imgv_mtm_1);
        imgv_mtm_2 = (ImageView) view.findViewById(R.id.imgv_mtm_2);
        et_mtm_1 = (EditText) view.findViewById(R.id.et_mtm_1);
        et_mtm_2 = (EditText) view.findViewById(R.id.et_mtm_2);
        
        // KDJ
        section_kdj = view.findViewById(R.id.section_kdj);
        tv_title_kdj = (TextView) view.findViewById(R.id.tv_title_kdj);
        btn_reset_kdj = (Button) view.findViewById(R.id.btn_reset_kdj);
        tv_kdj_line_1 = (TextView) view.findViewById(R.id.tv_kdj_line_1);
        tv_kdj_line_2 = (TextView) view.findViewById(R.id.tv_kdj_line_2);
        tv_kdj_line_3 = (TextView) view.findViewById(R.id.tv_kdj_line_3);
        imgv_kdj_1 = (ImageView) view.findViewById(R.id.imgv_kdj_1);
        imgv_kdj_2 = (ImageView) view.findViewById(R.id.imgv_kdj_2);
        imgv_kdj_3 = (ImageView) view.findViewById(R.id.imgv_kdj_3);
        et_kdj_1 = (EditText) view.findViewById(R.id.et_kdj_1);
        et_kdj_2 = (EditText) view.findViewById(R.id.et_kdj_2);
        et_kdj_3 = (EditText) view.findViewById(R.id.et_kdj_3);
        
        // Extra choice that only KDJ has. It offers two options, matching the 3K-2D and 3D-2K ids.
        radio_group_kdj = (RadioGroup) view.findViewById(R.id.radio_group_kdj);
        radio_kdj_3k_2d = (RadioButton) view.findViewById(R.id.radio_kdj_3k_2d);
        radio_kdj_3d_2k = (RadioButton) view.findViewById(R.id.radio_kdj_3d_2k);
        
        // RSI
        section_rsi = view.findViewById(R.id.section_rsi);
        tv_title_rsi = (TextView) view.findViewById(R.id.tv_title_rsi);
        btn_reset_rsi = (Button) view.findViewById(R.id.btn_reset_rsi);
        tv_rsi_line_1 = (TextView) view.findViewById(R.id.tv_rsi_line_1);
        tv_rsi_line_2 = (TextView) view.findViewById(R.id.tv_rsi_line_2);
        tv_rsi_line_3 = (TextView) view.findViewById(R.id.tv_rsi_line_3);
        imgv_rsi_1 = (ImageView) view.findViewById(R.id.imgv_rsi_1);
        imgv_rsi_2 = (ImageView) view.findViewById(R.id.imgv_rsi_2);
        imgv_rsi_3 = (ImageView) view.findViewById(R.id.imgv_rsi_3);
        et_rsi_1 = (EditText) view.findViewById(R.id.et_rsi_1);
        et_rsi_2 = (EditText) view.findViewById(R.id.et_rsi_2);
        et_rsi_3 = (EditText) view.findViewById(R.id.et_rsi_3);
        
        // WR
        section_wr = view.findViewById(R.id.section_wr);
        tv_title_wr = (TextView) view.findViewById(R.id.tv_title_wr);
        btn_reset_wr = (Button) view.findViewById(R.id.btn_reset_wr);
        tv_wr_line_1 = (TextView) view.findViewById(R.id.tv_wr_line_1);
        tv_wr_line_2 = (TextView) view.findViewById(R.id.tv_wr_line_2);
        tv_wr_line_3 = (TextView) view.findViewById(R.id.tv_wr_line_3);
        imgv_wr_1 = (ImageView) view.findViewById(R.id.imgv_wr_1);
        imgv_wr_2 = (ImageView) view.findViewById(R.id.imgv_wr_2);
        imgv_wr_3 = (ImageView) view.findViewById(R.id.imgv_wr_3);
        et_wr_1 = (EditText) view.findViewById(R.id.et_wr_1);
        et_wr_2 = (EditText) view.findViewById(R.id.et_wr_2);
        et_wr_3 = (EditText) view.findViewById(R.id.et_wr_3);
        
        // PSY
        section_psy = view.findViewById(R.id.section_psy);
        tv_title_psy = (TextView) view.findViewById(R.id.tv_title_psy);
        btn_reset_psy = (Button) view.findViewById(R.id.btn_reset_psy);
        tv_psy_line_1 = (TextView) view.findViewById(R.id.tv_psy_line_1);
        tv_psy_line_2 = (TextView) view.findViewById(R.id.tv_psy_line_2);
        imgv_psy_1 = (ImageView) view.findViewById(R.id.imgv_psy_1);
        imgv_psy_2 = (ImageView) view.findViewById(R.id.imgv_psy_2);
        et_psy_1 = (EditText) view.findViewById(R.id.et_psy_1);
        et_psy_2 = (EditText) view.findViewById(R.id.et_psy_2);
        
        // BIAS
        section_bias = view.findViewById(R.id.section_bias);
        tv_title_bias = (TextView) view.findViewById(R.id.tv_title_bias);
        btn_reset_bias = (Button) view.findViewById(R.id.btn_reset_bias);
        tv_bias_line_1 = (TextView) view.findViewById(R.id.tv_bias_line_1);
        tv_bias_line_2 = (TextView) view.findViewById(R.id.tv_bias_line_2);
        tv_bias_line_3 = (TextView) view.findViewById(R.id.tv_bias_line_3);
        imgv_bias_1 = (ImageView) view.findViewById(R.id.imgv_bias_1);
        imgv_bias_2 = (ImageView) view.findViewById(R.id.imgv_bias_2);
        imgv_bias_3 = (ImageView) view.findViewById(R.id.imgv_bias_3);
        et_bias_1 = (EditText) view.findViewById(R.id.et_bias_1);
        et_bias_2 = (EditText) view.findViewById(R.id.et_bias_2);
        et_bias_3 = (EditText) view.findViewById(R.id.et_bias_3);
        
        // ARBR
        section_arbr = view.findViewById(R.id.section_arbr);
        tv_title_arbr = (TextView) view.findViewById(R.id.tv_title_arbr);
        btn_reset_arbr = (Button) view.findViewById(R.id.btn_reset_arbr);
        tv_arbr_line_1 = (TextView) view.findViewById(R.id.tv_arbr_line_1);
        tv_arbr_line_2 = (TextView) view.findViewById(R.id.tv_arbr_line_2);
        imgv_arbr_1 = (ImageView) view.findViewById(R.id.imgv_arbr_1);
        imgv_arbr_2 = (ImageView) view.findViewById(R.id.imgv_arbr_2);
        et_arbr_1 = (EditText) view.findViewById(R.id.et_arbr_1);
        et_arbr_2 = (EditText) view.findViewById(R.id.et_arbr_2);
        
        // DMI
        section_dmi = view.findViewById(R.id.section_dmi);
        tv_title_dmi = (TextView) view.findViewById(R.id.tv_title_dmi);
        btn_reset_dmi = (Button) view.findViewById(R.id.btn_reset_dmi);
        // DMI takes a single parameter, so its label, image and edit field carry no number.
        tv_dmi_line = (TextView) view.findViewById(R.id.tv_dmi_line);
        imgv_dmi = (ImageView) view.findViewById(R.id.imgv_dmi);
        et_dmi = (EditText) view.findViewById(R.id.et_dmi);
        
        // BBand
        section_bband = view.findViewById(R.id.section_bband);
        tv_title_bband = (TextView) view.findViewById(R.id.tv_title_bband);
        btn_reset_bband = (Button) view.findViewById(R.id.btn_reset_bband);
        tv_bband_line_1 = (TextView) view.findViewById(R.id.tv_bband_line_1);
        tv_bband_line_2 = (TextView) view.findViewById(R.id.tv_bband_line_2);
        tv_bband_line_3 = (TextView) view.findViewById(R.id.tv_bband_line_3);
        imgv_bband_1 = (ImageView) view.findViewById(R.id.imgv_bband_1);
        imgv_bband_2 = (ImageView) view.findViewById(R.id.imgv_bband_2);
        imgv_bband_3 = (ImageView) view.findViewById(R.id.imgv_bband_3);
        et_bband_1 = (EditText) view.findViewById(R.id.et_bband_1);
        et_bband_2 = (EditText) view.findViewById(R.id.et_bband_2);
        et_bband_3 = (EditText) view.findViewById(R.id.et_bband_3);
        
        // DMA
        section_dma = view.findViewById(R.id.section_dma);
        tv_title_dma = (TextView) view.findViewById(R.id.tv_title_dma);
        btn_reset_dma = (Button) view.findViewById(R.id.btn_reset_dma);
        tv_dma_line_1 = (TextView) view.findViewById(R.id.tv_dma_line_1);
        tv_dma_line_2 = (TextView) view.findViewById(R.id.tv_dma_line_2);
        tv_dma_line_3 = (TextView) view.findViewById(R.id.tv_dma_line_3);
        imgv_dma_1 = (ImageView) view.findViewById(R.id.imgv_dma_1);
        imgv_dma_2 = (ImageView) view.findViewById(R.id.imgv_dma_2);
        imgv_dma_3 = (ImageView) view.findViewById(R.id.imgv_dma_3);
        et_dma_1 = (EditText) view.findViewById(R.id.et_dma_1);
        et_dma_2 = (EditText) view.findViewById(R.id.et_dma_2);
        et_dma_3 = (EditText) view.findViewById(R.id.et_dma_3);
        
        // TRIX
        section_trix = view.findViewById(R.id.section_trix);
        tv_title_trix = (TextView) view.findViewById(R.id.tv_title_trix);
        btn_reset_trix = (Button) view.findViewById(R.id.btn_reset_trix);
        tv_trix_line_1 = (TextView) view.findViewById(R.id.tv_trix_line_1);
        tv_trix_line_2 = (TextView) view.findViewById(R.id.tv_trix_line_2);
        imgv_trix_1 = (ImageView) view.findViewById(R.id.imgv_trix_1);
        imgv_trix_2 = (ImageView) view.findViewById(R.id.imgv_trix_2);
        et_trix_1 = (EditText) view.findViewById(R.id.et_trix_1);
        et_trix_2 = (EditText) view.findViewById(R.id.et_trix_2);
        
        // VR
        section_vr = view.findViewById(R.id.section_vr);
        tv_title_vr = (TextView) view.findViewById(R.id.tv_title_vr);
        btn_reset_vr = (Button) view.findViewById(R.id.btn_reset_vr);
        // VR also has just one unnumbered line.
        tv_vr_line = (TextView) view.findViewById(R.id.tv_vr_line);
        imgv_vr = (ImageView) view.findViewById(R.id.imgv_vr);
        et_vr = (EditText) view.findViewById(R.id.et_vr);
        
        // ASI
        section_asi = view.findViewById(R.id.section_asi);
        // ASI shows only a title and a line label. It has nothing to edit and nothing to reset, so
        // its section cannot take part in the reset button clicks.
        tv_title_asi = (TextView) view.findViewById(R.id.tv_title_asi);
        tv_asi_line = (TextView) view.findViewById(R.id.tv_asi_line);
        
        // EMV
        section_emv = view.findViewById(R.id.section_emv);
        tv_title_emv = (TextView) view.findViewById(R.id.tv_title_emv);
        btn_reset_emv = (Button) view.findViewById(R.id.btn_reset_emv);
        tv_emv_line_1 = (TextView) view.findViewById(R.id.tv_emv_line_1);
        tv_emv_line_2 = (TextView) view.findViewById(R.id.tv_emv_line_2);
        imgv_emv_1 = (ImageView) view.findViewById(R.id.imgv_emv_1);
        imgv_emv_2 = (ImageView) view.findViewById(R.id.imgv_emv_2);
        et_emv_1 = (EditText) view.findViewById(R.id.et_emv_1);
        et_emv_2 = (EditText) view.findViewById(R.id.et_emv_2);
        
        // CCI
        section_cci = view.findViewById(R.id.section_cci);
        tv_title_cci = (TextView) view.findViewById(R.id.tv_title_cci);
        btn_reset_cci = (Button) view.findViewById(R.id.btn_reset_cci);
        tv_cci_line_1 = (TextView) view.findViewById(R.id.tv_cci_line_1);
        tv_cci_line_2 = (TextView) view.findViewById(R.id.tv_cci_line_2);
        tv_cci_line_3 = (TextView) view.findViewById(R.id.tv_cci_line_3);
        imgv_cci_1 = (ImageView) view.findViewById(R.id.imgv_cci_1);
        imgv_cci_2 = (ImageView) view.findViewById(R.id.imgv_cci_2);
        imgv_cci_3 = (ImageView) view.findViewById(R.id.imgv_cci_3);
        et_cci_1 = (EditText) view.findViewById(R.id.et_cci_1);
        et_cci_2 = (EditText) view.findViewById(R.id.et_cci_2);
        et_cci_3 = (EditText) view.findViewById(R.id.et_cci_3);
        
        // ROC
        section_roc = view.findViewById(R.id.section_roc);
        tv_title_roc = (TextView) view.findViewById(R.id.tv_title_roc);
        btn_reset_roc = (Button) view.findViewById(R.id.btn_reset_roc);
        // ROC is the last section and, like DMI and VR, has a single unnumbered line.
        tv_roc_line = (TextView) view.findViewById(R.id.tv_roc_line);
        imgv_roc = (ImageView) view.findViewById(R.id.imgv_roc);
        et_roc = (EditText) view.findViewById(R.id.et_roc);
    }

    /**
     * Applies the colors and images passed in the fragment arguments to every view. getArguments()
     * must be non-null, and the views must already be bound, or the first access throws. A missing
     * color key reads as 0, which is fully transparent. A missing resource key also reads as 0,
     * and ContextCompat.getDrawable then throws Resources.NotFoundException. So every key read
     * here must be supplied.
     */
    private void setTheme() {
        // Three text roles are used throughout. text_color_main is for indicator titles,
        // text_color_sub is for line labels, inputs and the KDJ options, and text_color_button is
        // for buttons and radio tabs.
        int text_color_main = getArguments().getInt("text_color_main");
        int text_color_sub = getArguments().getInt("text_color_sub");
        int text_color_button = getArguments().getInt("text_color_button");
        radio_0.setTextColor(text_color_button);
        radio_1.setTextColor(text_color_button);
        radio_2.setTextColor(text_color_button);
        radio_3.setTextColor(text_color_button);
        radio_group.setBackgroundColor(getArguments().getInt("background_color_radio_group"));
        int background_radio = getArguments().getInt("background_radio");
        // Each tab gets its own Drawable from a separate getDrawable call. A Drawable keeps its
        // own state, such as the checked state, and can be attached to only one view at a time.
        // Sharing one instance would make the tabs draw each other's state.
        radio_0.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        radio_1.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        radio_2.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        radio_3.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        tab_underline.setBackgroundColor(getArguments().getInt("background_tab_underline"));

        // The interval children are colored by position. Child 0 gets the checked color and every
        // other child the unchecked one. This matches the interval group only if its first button
        // is the one that starts checked.
        background_radio_interval = getArguments().getInt("background_radio_interval");
        background_radio_interval_checked = getArguments().getInt("background_radio_interval_checked");
        for (int i = 0; i < radio_group_interval.getChildCount(); i++) {
            // Every child of radio_group_interval must be a RadioButton. Any other view type in
            // that group makes this cast throw ClassCastException.
            RadioButton radioButton = (RadioButton) radio_group_interval.getChildAt(i);
            if (i == 0) {
                radioButton.setBackgroundColor(background_radio_interval_checked);
            }else {
                radioButton.setBackgroundColor(background_radio_interval);
            }
            radioButton.setTextColor(text_color_button);
        }

        // d_1 and d_2 are each loaded once, and the same instance is set on many views below. d_1
        // backs every reset button and d_2 backs every parameter input.
        Drawable d_1 = ContextCompat.getDrawable(mContext, getArguments().getInt("background_button"));
        addUsedDrawable(d_1);
        // Six line images are loaded once and reused by every indicator. Line N of any indicator
        // shows image_line_N. MA is the only one that needs all six. VOL and most others use 1 to
        // 3. Single-line indicators such as DMI, VR and ROC show image_line_1.
        Bitmap icon_line_1 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_1"));
        addUsedBitmap(icon_line_1);
        Bitmap icon_line_2 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_2"));
        addUsedBitmap(icon_line_2);
        Bitmap icon_line_3 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_3"));
        addUsedBitmap(icon_line_3);
        Bitmap icon_line_4 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_4"));
        addUsedBitmap(icon_line_4);
        Bitmap icon_line_5 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_5"));
        addUsedBitmap(icon_line_5);
        Bitmap icon_line_6 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_6"));
        addUsedBitmap(icon_line_6);
        Drawable d_2 = ContextCompat.getDrawable(mContext, getArguments().getInt("background_edittext"));
        addUsedDrawable(d_2);

        tv_title_vol.setTextColor(text_color_main);
        btn_reset_vol.setBackground(d_1);
        btn_reset_vol.setTextColor(text_color_button);
        // The checkbox icon is fetched again for each checkbox, not shared. Each box then has its
        // own Drawable and can show its own checked state.
        Drawable d1 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d1);
        checkbox_vol_1.setButtonDrawable(d1);
        tv_vol_line_1.setTextColor(text_color_sub);
        imgv_vol_1.setImageBitmap(icon_line_1);
        et_vol_1.setTextColor(text_color_sub);
        et_vol_1.setBackground(d_2);
        Drawable d2 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d2);
        checkbox_vol_2.setButtonDrawable(d2);
        tv_vol_line_2.setTextColor(text_color_sub);
        imgv_vol_2.setImageBitmap(icon_line_2);
        et_vol_2.setTextColor(text_color_sub);
        et_vol_2.setBackground(d_2);
        Drawable d3 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d3);
        checkbox_vol_3.setButtonDrawable(d3);
        tv_vol_line_3.setTextColor(text_color_sub);
        imgv_vol_3.setImageBitmap(icon_line_3);
        et_vol_3.setTextColor(text_color_sub);
        et_vol_3.setBackground(d_2);

        tv_title_ma.setTextColor(text_color_main);
        btn_reset_ma.setBackground(d_1);
        btn_reset_ma.setTextColor(text_color_button);
        // MA repeats the VOL pattern with six lines, and each checkbox again gets a fresh
        // icon_checkbox Drawable.
        Drawable d11 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d11);
        checkbox_ma_1.setButtonDrawable(d11);
        tv_ma_line_1.setTextColor(text_color_sub);
        imgv_ma_1.setImageBitmap(icon_line_1);
        et_ma_1.setTextColor(text_color_sub);
        et_ma_1.setBackground(d_2);
        Drawable d12 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d12);
        checkbox_ma_2.setButtonDrawable(d12);
        tv_ma_line_2.setTextColor(text_color_sub);
        imgv_ma_2.setImageBitmap(icon_line_2);
        et_ma_2.setTextColor(text_color_sub);
        et_ma_2.setBackground(d_2);
        Drawable d13 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d13);
        checkbox_ma_3.setButtonDrawable(d13);
        tv_ma_line_3.setTextColor(text_color_sub);
        imgv_ma_3.setImageBitmap(icon_line_3);
        et_ma_3.setTextColor(text_color_sub);
        et_ma_3.setBackground(d_2);
        Drawable d14 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d14);
        checkbox_ma_4.setButtonDrawable(d14);
        tv_ma_line_4.setTextColor(text_color_sub);
        imgv_ma_4.setImageBitmap(icon_line_4);
        et_ma_4.setTextColor(text_color_sub);
        et_ma_4.setBackground(d_2);
        Drawable d15 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d15);
        checkbox_ma_5.setButtonDrawable(d15);
        tv_ma_line_5.setTextColor(text_color_sub);
        imgv_ma_5.setImageBitmap(icon_line_5);
        et_ma_5.setTextColor(text_color_sub);
        et_ma_5.setBackground(d_2);
        Drawable d16 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d16);
        checkbox_ma_6.setButtonDrawable(d16);
        tv_ma_line_6.setTextColor(text_color_sub);
        imgv_ma_6.setImageBitmap(icon_line_6);
        et_ma_6.setTextColor(text_color_sub);
        et_ma_6.setBackground(d_2);

        // From AMOUNT on, the indicators have no checkboxes. Each line is themed as label, icon
        // and input only, so no icon_checkbox Drawable is loaded for them.
        tv_title_amount.setTextColor(text_color_main);
        btn_reset_amount.setBackground(d_1);
        btn_reset_amount.setTextColor(text_color_button);
        tv_amount_line_1.setTextColor(text_color_sub);
        imgv_amount_1.setImageBitmap(icon_line_1);
        et_amount_1.setTextColor(text_color_sub);
        et_amount_1.setBackground(d_2);
        tv_amount_line_2.setTextColor(text_color_sub);
        imgv_amount_2.setImageBitmap(icon_line_2);
        et_amount_2.setTextColor(text_color_sub);
        et_amount_2.setBackground(d_2);
        tv_amount_line_3.setTextColor(text_color_sub);
        imgv_amount_3.setImageBitmap(icon_line_3);
        et_amount_3.setTextColor(text_color_sub);
        et_amount_3.setBackground(d_2);

        tv_title_macd.setTextColor(text_color_main);
        btn_reset_macd.setBackground(d_1);
        btn_reset_macd.setTextColor(text_color_button);
        tv_macd_line_1.setTextColor(text_color_sub);
        imgv_macd_1.setImageBitmap(icon_line_1);
        et_macd_1.setTextColor(text_color_sub);
        et_macd_1.setBackground(d_2);
        tv_macd_line_2.setTextColor(text_color_sub);
        imgv_macd_2.setImageBitmap(icon_line_2);
        et_macd_2.setTextColor(text_color_sub);
        et_macd_2.setBackground(d_2);
        tv_macd_line_3.setTextColor(text_color_sub);
        imgv_macd_3.setImageBitmap(icon_line_3);
        et_macd_3.setTextColor(text_color_sub);
        et_macd_3.setBackground(d_2);

        tv_title_mtm.setTextColor(text_color_main);
        btn_reset_mtm.setBackground(d_1);
        btn_reset_mtm.setTextColor(text_color_button);
        tv_mtm_line_1.setTextColor(text_color_sub);
        imgv_mtm_1.setImageBitmap(icon_line_1);
        et_mtm_1.setTextColor(text_color_sub);
        et_mtm_1.setBackground(d_2);
        tv_mtm_line_2.setTextColor(text_color_sub);
        imgv_mtm_2.setImageBitmap(icon_line_2);
        et_mtm_2.setTextColor(text_color_sub);
        et_mtm_2.setBackground(d_2);

        tv_title_kdj.setTextColor(text_color_main);
        btn_reset_kdj.setBackground(d_1);
        btn_reset_kdj.setTextColor(text_color_button);
        tv_kdj_line_1.setTextColor(text_color_sub);
        imgv_kdj_1.setImageBitmap(icon_line_1);
        et_kdj_1.setTextColor(text_color_sub);
        et_kdj_1.setBackground(d_2);
        tv_kdj_line_2.setTextColor(text_color_sub);
        imgv_kdj_2.setImageBitmap(icon_line_2);
        et_kdj_2.setTextColor(text_color_sub);
        et_kdj_2.setBackground(d_2);
        tv_kdj_line_3.setTextColor(text_color_sub);
        imgv_kdj_3.setImageBitmap(icon_line_3);
        et_kdj_3.setTextColor(text_color_sub);
        et_kdj_3.setBackground(d_2);
        // The two KDJ options are radio buttons, but they use the checkbox icon as their button
        // image. As with the checkboxes, each option gets its own Drawable so its checked state is
        // drawn independently.
        radio_kdj_3k_2d.setTextColor(text_color_sub);
        radio_kdj_3d_2k.setTextColor(text_color_sub);
        Drawable d51 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d51);
        radio_kdj_3k_2d.setButtonDrawable(d51);
        Drawable d52 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d52);
        radio_kdj_3d_2k.setButtonDrawable(d52);

        tv_title_rsi.setTextColor(text_color_main);
        btn_reset_rsi.setBackground(d_1);
        btn_reset_rsi.setTextColor(text_color_button);
        tv_rsi_line_1.setTextColor(text_color_sub);
        imgv_rsi_1.setImageBitmap(icon_line_1);
        et_rsi_1.setTextColor(text_color_sub);
        et_rsi_1.setBackground(d_2);
        tv_rsi_line_2.setTextColor(text_color_sub);
        imgv_rsi_2.setImageBitmap(icon_line_2);
        et_rsi_2.setTextColor(text_color_sub);
        et_rsi_2.setBackground(d_2);
        tv_rsi_line_3.setTextColor(text_color_sub);
        imgv_rsi_3.setImageBitmap(icon_line_3);
        et_rsi_3.setTextColor(text_color_sub);
        et_rsi_3.setBackground(d_2);

        tv_title_wr.setTextColor(text_color_main);
        btn_reset_wr.setBackground(d_1);
        btn_reset_wr.setTextColor(text_color_button);
        tv_wr_line_1.setTextColor(text_color_sub);
        imgv_wr_1.setImageBitmap(icon_line_1);
        et_wr_1.setTextColor(text_color_sub);
        et_wr_1.setBackground(d_2);
        tv_wr_line_2.setTextColor(text_color_sub);
        imgv_wr_2.setImageBitmap(icon_line_2);
        et_wr_2.setTextColor(text_color_sub);
        et_wr_2.setBackground(d_2);
        tv_wr_line_3.setTextColor(text_color_sub);
        imgv_wr_3.setImageBitmap(icon_line_3);
        et_wr_3.setTextColor(text_color_sub);
        et_wr_3.setBackground(d_2);

        tv_title_psy.setTextColor(text_color_main);
        btn_reset_psy.setBackground(d_1);
        btn_reset_psy.setTextColor(text_color_button);
        tv_psy_line_1.setTextColor(text_color_sub);
        imgv_psy_1.setImageBitmap(icon_line_1);
        et_psy_1.setTextColor(text_color_sub);
        et_psy_1.setBackground(d_2);
        tv_psy_line_2.setTextColor(text_color_sub);
        imgv_psy_2.setImageBitmap(icon_line_2);
        et_psy_2.setTextColor(text_color_sub);
        et_psy_2.setBackground(d_2);

        tv_title_bias.setTextColor(text_color_main);
        btn_reset_bias.setBackground(d_1);
        btn_reset_bias.setTextColor(text_color_button);
        tv_bias_line_1.setTextColor(text_color_sub);
        imgv_bias_1.setImageBitmap(icon_line_1);
        et_bias_1.setTextColor(text_color_sub);
        et_bias_1.setBackground(d_2);
        tv_bias_line_2.setTextColor(text_color_sub);
        imgv_bias_2.setImageBitmap(icon_line_2);
        et_bias_2.setTextColor(text_color_sub);
        et_bias_2.setBackground(d_2);
        tv_bias_line_3.setTextColor(text_color_sub);
        imgv_bias_3.setImageBitmap(icon_line_3);
        et_bias_3.setTextColor(text_color_sub);
        et_bias_3.setBackground(d_2);

        tv_title_arbr.setTextColor(text_color_main);
        btn_reset_arbr.setBackground(d_1);
        btn_reset_arbr.setTextColor(text_color_button);
        tv_arbr_line_1.setTextColor(text_color_sub);
        imgv_arbr_1.setImageBitmap(icon_line_1);
        et_arbr_1.setTextColor(text_color_sub);
        et_arbr_1.setBackground(d_2);
        tv_arbr_line_2.setTextColor(text_color_sub);
        imgv_arbr_2.setImageBitmap(icon_line_2);
        et_arbr_2.setTextColor(text_color_sub);
        et_arbr_2.setBackground(d_2);

        // DMI has a single parameter. Its label, icon and input are the unnumbered tv_dmi_line,
        // imgv_dmi and et_dmi, and it uses image_line_1.
        tv_title_dmi.setTextColor(text_color_main);
        btn_reset_dmi.setBackground(d_1);
        btn_reset_dmi.setTextColor(text_color_button);
        tv_dmi_line.setTextColor(text_color_sub);
        imgv_dmi.setImageBitmap(icon_line_1);
        et_dmi.setTextColor(text_color_sub);
        et_dmi.setBackground(d_2);

        tv_title_bband.setTextColor(text_color_main);
        btn_reset_bband.setBackground(d_1);
        btn_reset_bband.setTextColor(text_color_button);
        tv_bband_line_1.setTextColor(text_color_sub);
        imgv_bband_1.setImageBitmap(icon_line_1);
        et_bband_1.setTextColor(text_color_sub);
        et_bband_1.setBackground(d_2);
        tv_bband_line_2.setTextColor(text_color_sub);
        imgv_bband_2.setImageBitmap(icon_line_2);
        et_bband_2.setTextColor(text_color_sub);
        et_bband_2.setBackground(d_2);
        tv_bband_line_3.setTextColor(text_color_sub);
        imgv_bband_3.setImageBitmap(icon_line_3);
        et_bband_3.setTextColor(text_color_sub);
        et_bband_3.setBackground(d_2);

        tv_title_dma.setTextColor(text_color_main);
        btn_reset_dma.setBackground(d_1);
        btn_reset_dma.setTextColor(text_color_button);
        tv_dma_line_1.setTextColor(text_color_sub);
        imgv_dma_1.setImageBitmap(icon_line_1);
        et_dma_1.setTextColor(text_color_sub);
        et_dma_1.setBackground(d_2);
        tv_dma_line_2.setTextColor(text_color_sub);
        imgv_dma_2.setImageBitmap(icon_line_2);
        et_dma_2.setTextColor(text_color_sub);
        et_dma_2.setBackground(d_2);
        tv_dma_line_3.setTextColor(text_color_sub);
        imgv_dma_3.setImageBitmap(icon_line_3);
        et_dma_3.setTextColor(text_color_sub);
        et_dma_3.setBackground(d_2);

        tv_title_trix.setTextColor(text_color_main);
        btn_reset_trix.setBackground(d_1);
        btn_reset_trix.setTextColor(text_color_button);
        tv_trix_line_1.setTextColor(text_color_sub);
        imgv_trix_1.setImageBitmap(icon_line_1);
        et_trix_1.setTextColor(text_color_sub);
        et_trix_1.setBackground(d_2);
        tv_trix_line_2.setTextColor(text_color_sub);
        imgv_trix_2.setImageBitmap(icon_line_2);
        et_trix_2.setTextColor(text_color_sub);
        et_trix_2.setBackground(d_2);

        // VR is another single-parameter indicator, themed the same way as DMI and using
        // image_line_1.
        tv_title_vr.setTextColor(text_color_main);
        btn_reset_vr.setBackground(d_1);
        btn_reset_vr.setTextColor(text_color_button);
        tv_vr_line.setTextColor(text_color_sub);
        imgv_vr.setImageBitmap(icon_line_1);
        et_vr.setTextColor(text_color_sub);
        et_vr.setBackground(d_2);

        // ASI has only a title and a line label here. It has no reset button, input or line icon
        // to theme.
        tv_title_asi.setTextColor(text_color_main);
        tv_asi_line.setTextColor(text_color_sub);

        tv_title_emv.setTextColor(text_color_main);
        btn_reset_emv.setBackground(d_1);
        btn_reset_emv.setTextColor(text_color_button);
        tv_emv_line_1.setTextColor(text_color_sub);
        imgv_emv_1.setImageBitmap(icon_line_1);
        et_emv_1.setTextColor(text_color_sub);
        et_emv_1.setBackground(d_2);
        tv_emv_line_2.setTextColor(text_color_sub);
        imgv_emv_2.setImageBitmap(icon_line_2);
        et_emv_2.setTextColor(text_color_sub);
        et_emv_2.setBackground(d_2);

        tv_title_cci.setTextColor(text_color_main);
        btn_reset_cci.setBackground(d_1);
        btn_reset_cci.setTextColor(text_color_button);
        tv_cci_line_1.setTextColor(text_color_sub);
        imgv_cci_1.setImageBitmap(icon_line_1);
        et_cci_1.setTextColor(text_color_sub);
        et_cci_1.setBackground(d_2);
        tv_cci_line_2.setTextColor(text_color_sub);
        imgv_cci_2.setImageBitmap(icon_line_2);
        et_cci_2.setTextColor(text_color_sub);
        et_cci_2.setBackground(d_2);
        tv_cci_line_3.setTextColor(text_color_sub);
        imgv_cci_3.setImageBitmap(icon_line_3);
        et_cci_3.setTextColor(text_color_sub);
        et_cci_3.setBackground(d_2);

        // ROC is the last single-parameter indicator, again using image_line_1. Any indicator
        // added later must be themed in this method too, or it keeps its layout defaults.
        tv_title_roc.setTextColor(text_color_main);
        btn_reset_roc.setBackground(d_1);
        btn_reset_roc.setTextColor(text_color_button);
        tv_roc_line.setTextColor(text_color_sub);
        imgv_roc.setImageBitmap(icon_line_1);
        et_roc.setTextColor(text_color_sub);
        et_roc.setBackground(d_2);
    }

    /**
     * Takes a fresh clone of every main and sub chart parameter held by SettingService. Each call
     * replaces whatever the temp fields held with the service's current values, so edits made to
     * the old copies are dropped.
     */
    private void setViews(){
        SettingService settingService = SettingService.getInstance();
        // Every getValue() here must return a non-null value. A null makes the clone() call throw
        // NullPointerException, which stops setViews and leaves that field and every later one
        // unassigned.
        this.temp_main_1m_para = settingService.mainChart1mParameterSubject.getValue().clone();
        // This call must come after the 1m copy is assigned, because it is passed that copy. It
        // runs before the other main and sub fields are refreshed, so on a first call they are
        // still null here.
        this.updateMainChartView(this.temp_main_1m_para);
        this.temp_main_5m_para = settingService.mainChart5mParameterSubject.getValue().clone();
        this.temp_main_10m_para = settingService.mainChart10mParameterSubject.getValue().clone();
        this.temp_main_15m_para = settingService.mainChart15mParameterSubject.getValue().clone();
        this.temp_main_20m_para = settingService.mainChart20mParameterSubject.getValue().clone();
        this.temp_main_30m_para = settingService.mainChart30mParameterSubject.getValue().clone();
        this.temp_main_60m_para = settingService.mainChart60mParameterSubject.getValue().clone();
        this.temp_main_1d_para = settingService.mainChart1dParameterSubject.getValue().clone();
        this.temp_main_1w_para = settingService.mainChart1wParameterSubject.getValue().clone();
        this.temp_main_1mon_para = settingService.mainChart1monParameterSubject.getValue().clone();
        this.temp_main_1sea_para = settingService.mainChart1seaParameterSubject.getValue().clone();
        this.temp_main_hy_para = settingService.mainChartHyParameterSubject.getValue().clone();
        this.temp_main_1y_para = settingService.mainChart1yParameterSubject.getValue().clone();
        
        // The sub chart blocks read the periods in the same order as the main block. The hy value
        // is read after 1sea, not in the order the fields are declared.
        this.temp_sub_1_1m_para = settingService.subChart1Parameter1mSubject.getValue().clone();
        this.temp_sub_1_5m_para = settingService.subChart1Parameter5mSubject.getValue().clone();
        this.temp_sub_1_10m_para = settingService.subChart1Parameter10mSubject.getValue().clone();
        this.temp_sub_1_15m_para = settingService.subChart1Parameter15mSubject.getValue().clone();
        this.temp_sub_1_20m_para = settingService.subChart1Parameter20mSubject.getValue().clone();
        this.temp_sub_1_30m_para = settingService.subChart1Parameter30mSubject.getValue().clone();
        this.temp_sub_1_60m_para = settingService.subChart1Parameter60mSubject.getValue().clone();
        this.temp_sub_1_1d_para = settingService.subChart1Parameter1dSubject.getValue().clone();
        this.temp_sub_1_1w_para = settingService.subChart1Parameter1wSubject.getValue().clone();
        this.temp_sub_1_1mon_para = settingService.subChart1Parameter1monSubject.getValue().clone();
        this.temp_sub_1_1sea_para = settingService.subChart1Parameter1seaSubject.getValue().clone();
        this.temp_sub_1_hy_para = settingService.subChart1ParameterHySubject.getValue().clone();
        this.temp_sub_1_1y_para = settingService.subChart1Parameter1ySubject.getValue().clone();
        
        this.temp_sub_2_1m_para = settingService.subChart2Parameter1mSubject.getValue().clone();
        this.temp_sub_2_5m_para = settingService.subChart2Parameter5mSubject.getValue().clone();
        this.temp_sub_2_10m_para = settingService.subChart2Parameter10mSubject.getValue().clone();
        this.temp_sub_2_15m_para = settingService.subChart2Parameter15mSubject.getValue().clone();
        this.temp_sub_2_20m_para = settingService.subChart2Parameter20mSubject.getValue().clone();
        this.temp_sub_2_30m_para = settingService.subChart2Parameter30mSubject.getValue().clone();
        this.temp_sub_2_60m_para = settingService.subChart2Parameter60mSubject.getValue().clone();
        this.temp_sub_2_1d_para = settingService.subChart2Parameter1dSubject.getValue().clone();
        this.temp_sub_2_1w_para = settingService.subChart2Parameter1wSubject.getValue().clone();
        this.temp_sub_2_1mon_para = settingService.subChart2Parameter1monSubject.getValue().clone();
        this.temp_sub_2_1sea_para = settingService.subChart2Parameter1seaSubject.getValue().clone();
        this.temp_sub_2_hy_para = settingService.subChart2ParameterHySubject.getValue().clone();
        this.temp_sub_2_1y_para = settingService.subChart2Parameter1ySubject.getValue().clone();
        
        this.temp_sub_3_1m_para = settingService.subChart3Parameter1mSubject.getValue().clone();
        this.temp_sub_3_5m_para = settingService.subChart3Parameter5mSubject.getValue().clone();
        this.temp_sub_3_10m_para = settingService.subChart3Parameter10mSubject.getValue().clone();
        this.temp_sub_3_15m_para = settingService.subChart3Parameter15mSubject.getValue().clone();
        this.temp_sub_3_20m_para = settingService.subChart3Parameter20mSubject.getValue().clone();
        this.temp_sub_3_30m_para = settingService.subChart3Parameter30mSubject.getValue().clone();
        this.temp_sub_3_60m_para = settingService.subChart3Parameter60mSubject.getValue().clone();
        this.temp_sub_3_1d_para = settingService.subChart3Parameter1dSubject.getValue().clone();
        this.temp_sub_3_1w_para = settingService.subChart3Parameter1wSubject.getValue().clone();
        this.temp_sub_3_1mon_para = settingService.subChart3Parameter1monSubject.getValue().clone();
        this.temp_sub_3_1sea_para = settingService.subChart3Parameter1seaSubject.getValue().clone();
        this.temp_sub_3_hy_para = settingService.subChart3ParameterHySubject.getValue().clone();
        this.temp_sub_3_1y_para = settingService.subChart3Parameter1ySubject.getValue().clone();
        
    }

    /**
     * Main chart layout: only the MA and BBAND sections stay visible and every other section is
     * GONE. GONE also frees the space, so the remaining sections close up.
     */
    private void showMainParameters() {
        section_vol.setVisibility(View.GONE);
        section_ma.setVisibility(View.VISIBLE);

        section_amount.setVisibility(View.GONE);
        section_macd.setVisibility(View.GONE);
        section_mtm.setVisibility(View.GONE);
        section_kdj.setVisibility(View.GONE);
        section_rsi.setVisibility(View.GONE);
        section_wr.setVisibility(View.GONE);
        section_psy.setVisibility(View.GONE);
        section_bias.setVisibility(View.GONE);
        section_arbr.setVisibility(View.GONE);
        section_dmi.setVisibility(View.GONE);
        // BBAND stays visible here as well as in the sub chart layout, alongside MA.
        section_bband.setVisibility(View.VISIBLE);
        section_dma.setVisibility(View.GONE);
        section_trix.setVisibility(View.GONE);
        section_vr.setVisibility(View.GONE);
        section_asi.setVisibility(View.GONE);
        section_emv.setVisibility(View.GONE);
        section_cci.setVisibility(View.GONE);
        section_roc.setVisibility(View.GONE);
    }

    /**
     * Sub chart layout: every section is visible, including MA and BBAND. This undoes any GONE set
     * by showMainParameters.
     */
    private void showSubParameters() {
        section_vol.setVisibility(View.VISIBLE);
        section_ma.setVisibility(View.VISIBLE);

        section_amount.setVisibility(View.VISIBLE);
        section_macd.setVisibility(View.VISIBLE);
        section_mtm.setVisibility(View.VISIBLE);
        section_kdj.setVisibility(View.VISIBLE);
        section_rsi.setVisibility(View.VISIBLE);
        section_wr.setVisibility(View.VISIBLE);
        section_psy.setVisibility(View.VISIBLE);
        section_bias.setVisibility(View.VISIBLE);
        section_arbr.setVisibility(View.VISIBLE);
        section_dmi.setVisibility(View.VISIBLE);
        section_bband.setVisibility(View.VISIBLE);
        section_dma.setVisibility(View.VISIBLE);
        section_trix.setVisibility(View.VISIBLE);
        section_vr.setVisibility(View.VISIBLE);
        section_asi.setVisibility(View.VISIBLE);
        section_emv.setVisibility(View.VISIBLE);
        section_cci.setVisibility(View.VISIBLE);
        section_roc.setVisibility(View.VISIBLE);
    }

    /**
     * Writes all 52 working values at once, not just the chart and interval on screen. Every
     * edited combination is stored together. Any temp_ field that was never loaded is passed on as
     * it stands, null included.
     */
    public void save() {
        readTexts();
        SettingService settingService = SettingService.getInstance();
        settingService.setMainChart1mParameter(temp_main_1m_para);
        settingService.setMainChart5mParameter(temp_main_5m_para);
        settingService.setMainChart10mParameter(temp_main_10m_para);
        settingService.setMainChart15mParameter(temp_main_15m_para);
        settingService.setMainChart20mParameter(temp_main_20m_para);
        settingService.setMainChart30mParameter(temp_main_30m_para);
        settingService.setMainChart60mParameter(temp_main_60m_para);
        settingService.setMainChart1dParameter(temp_main_1d_para);
        settingService.setMainChart1wParameter(temp_main_1w_para);
        settingService.setMainChart1monParameter(temp_main_1mon_para);
        settingService.setMainChart1seaParameter(temp_main_1sea_para);
        settingService.setMainChartHyParameter(temp_main_hy_para);
        settingService.setMainChart1yParameter(temp_main_1y_para);

        settingService.setSubChart1Parameter1m(temp_sub_1_1m_para);
        settingService.setSubChart1Parameter5m(temp_sub_1_5m_para);
        settingService.setSubChart1Parameter10m(temp_sub_1_10m_para);
        settingService.setSubChart1Parameter15m(temp_sub_1_15m_para);
        settingService.setSubChart1Parameter20m(temp_sub_1_20m_para);
        settingService.setSubChart1Parameter30m(temp_sub_1_30m_para);
        settingService.setSubChart1Parameter60m(temp_sub_1_60m_para);
        settingService.setSubChart1Parameter1d(temp_sub_1_1d_para);
        settingService.setSubChart1Parameter1w(temp_sub_1_1w_para);
        settingService.setSubChart1Parameter1mon(temp_sub_1_1mon_para);
        settingService.setSubChart1Parameter1sea(temp_sub_1_1sea_para);
        settingService.setSubChart1ParameterHy(temp_sub_1_hy_para);
        settingService.setSubChart1Parameter1y(temp_sub_1_1y_para);

        settingService.setSubChart2Parameter1m(temp_sub_2_1m_para);
        settingService.setSubChart2Parameter5m(temp_sub_2_5m_para);
        settingService.setSubChart2Parameter10m(temp_sub_2_10m_para);
        settingService.setSubChart2Parameter15m(temp_sub_2_15m_para);
        settingService.setSubChart2Parameter20m(temp_sub_2_20m_para);
        settingService.setSubChart2Parameter30m(temp_sub_2_30m_para);
        settingService.setSubChart2Parameter60m(temp_sub_2_60m_para);
        settingService.setSubChart2Parameter1d(temp_sub_2_1d_para);
        settingService.setSubChart2Parameter1w(temp_sub_2_1w_para);
        settingService.setSubChart2Parameter1mon(temp_sub_2_1mon_para);
        settingService.setSubChart2Parameter1sea(temp_sub_2_1sea_para);
        settingService.setSubChart2ParameterHy(temp_sub_2_hy_para);
        settingService.setSubChart2Parameter1y(temp_sub_2_1y_para);


        settingService.setSubChart3Parameter1m(temp_sub_3_1m_para);
        settingService.setSubChart3Parameter5m(temp_sub_3_5m_para);
        settingService.setSubChart3Parameter10m(temp_sub_3_10m_para);
        settingService.setSubChart3Parameter15m(temp_sub_3_15m_para);
        settingService.setSubChart3Parameter20m(temp_sub_3_20m_para);
        settingService.setSubChart3Parameter30m(temp_sub_3_30m_para);
        settingService.setSubChart3Parameter60m(temp_sub_3_60m_para);
        settingService.setSubChart3Parameter1d(temp_sub_3_1d_para);
        settingService.setSubChart3Parameter1w(temp_sub_3_1w_para);
        settingService.setSubChart3Parameter1mon(temp_sub_3_1mon_para);
        settingService.setSubChart3Parameter1sea(temp_sub_3_1sea_para);
        settingService.setSubChart3ParameterHy(temp_sub_3_hy_para);
        settingService.setSubChart3Parameter1y(temp_sub_3_1y_para);
    }

    /**
     * Replaces all 52 working values with SettingService defaults. It calls no setter, so the
     * stored settings stay as they were until save() runs. Afterwards only the combination checked
     * on screen is redrawn.
     */
    public void reset() {
        SettingService settingService = SettingService.getInstance();
        // The assignments run in the same interval order as save(): 1m up to 1y, main chart first,
        // then sub charts 1, 2, 3.
        temp_main_1m_para = settingService.getDefaultMainChart1mParameter();
        temp_main_5m_para = settingService.getDefaultMainChart5mParameter();
        temp_main_10m_para = settingService.getDefaultMainChart10mParameter();
        temp_main_15m_para = settingService.getDefaultMainChart15mParameter();
        temp_main_20m_para = settingService.getDefaultMainChart20mParameter();
        temp_main_30m_para = settingService.getDefaultMainChart30mParameter();
        temp_main_60m_para = settingService.getDefaultMainChart60mParameter();
        temp_main_1d_para = settingService.getDefaultMainChart1dParameter();
        temp_main_1w_para = settingService.getDefaultMainChart1wParameter();
        temp_main_1mon_para = settingService.getDefaultMainChart1monParameter();
        temp_main_1sea_para = settingService.getDefaultMainChart1seaParameter();
        temp_main_hy_para = settingService.getDefaultMainChartHyParameter();
        temp_main_1y_para = settingService.getDefaultMainChart1yParameter();

        temp_sub_1_1m_para = settingService.getDefaultSubChart1Parameter1m();
        temp_sub_1_5m_para = settingService.getDefaultSubChart1Parameter5m();
        temp_sub_1_10m_para = settingService.getDefaultSubChart1Parameter10m();
        temp_sub_1_15m_para = settingService.getDefaultSubChart1Parameter15m();
        temp_sub_1_20m_para = settingService.getDefaultSubChart1Parameter20m();
        temp_sub_1_30m_para = settingService.getDefaultSubChart1Parameter30m();
        temp_sub_1_60m_para = settingService.getDefaultSubChart1Parameter60m();
        temp_sub_1_1d_para = settingService.getDefaultSubChart1Parameter1d();
        temp_sub_1_1w_para = settingService.getDefaultSubChart1Parameter1w();
        temp_sub_1_1mon_para = settingService.getDefaultSubChart1Parameter1mon();
        temp_sub_1_1sea_para = settingService.getDefaultSubChart1Parameter1sea();
        temp_sub_1_hy_para = settingService.getDefaultSubChart1ParameterHy();
        temp_sub_1_1y_para = settingService.getDefaultSubChart1Parameter1y();

        temp_sub_2_1m_para = settingService.getDefaultSubChart2Parameter1m();
        temp_sub_2_5m_para = settingService.getDefaultSubChart2Parameter5m();
        temp_sub_2_10m_para = settingService.getDefaultSubChart2Parameter10m();
        temp_sub_2_15m_para = settingService.getDefaultSubChart2Parameter15m();
        temp_sub_2_20m_para = settingService.getDefaultSubChart2Parameter20m();
        temp_sub_2_30m_para = settingService.getDefaultSubChart2Parameter30m();
        temp_sub_2_60m_para = settingService.getDefaultSubChart2Parameter60m();
        temp_sub_2_1d_para = settingService.getDefaultSubChart2Parameter1d();
        temp_sub_2_1w_para = settingService.getDefaultSubChart2Parameter1w();
        temp_sub_2_1mon_para = settingService.getDefaultSubChart2Parameter1mon();
        temp_sub_2_1sea_para = settingService.getDefaultSubChart2Parameter1sea();
        temp_sub_2_hy_para = settingService.getDefaultSubChart2ParameterHy();
        temp_sub_2_1y_para = settingService.getDefaultSubChart2Parameter1y();

        temp_sub_3_1m_para = settingService.getDefaultSubChart3Parameter1m();
        temp_sub_3_5m_para = settingService.getDefaultSubChart3Parameter5m();
        temp_sub_3_10m_para = settingService.getDefaultSubChart3Parameter10m();
        temp_sub_3_15m_para = settingService.getDefaultSubChart3Parameter15m();
        temp_sub_3_20m_para = settingService.getDefaultSubChart3Parameter20m();
        temp_sub_3_30m_para = settingService.getDefaultSubChart3Parameter30m();
        temp_sub_3_60m_para = settingService.getDefaultSubChart3Parameter60m();
        temp_sub_3_1d_para = settingService.getDefaultSubChart3Parameter1d();
        temp_sub_3_1w_para = settingService.getDefaultSubChart3Parameter1w();
        temp_sub_3_1mon_para = settingService.getDefaultSubChart3Parameter1mon();
        temp_sub_3_1sea_para = settingService.getDefaultSubChart3Parameter1sea();
        temp_sub_3_hy_para = settingService.getDefaultSubChart3ParameterHy();
        temp_sub_3_1y_para = settingService.getDefaultSubChart3Parameter1y();

        // Checked button ID of the chart group. RadioGroup returns -1 when nothing is checked, and
        // then no branch below matches.
        int chartID = radio_group.getCheckedRadioButtonId();
        // Despite its name, this holds the checked button's resource ID, not a position. It is
        // compared against R.id values. With no interval checked it is -1, so the fields are reset
        // but nothing is redrawn.
        int intervalIndex = radio_group_interval.getCheckedRadioButtonId();

        // Only radio_0 goes to updateMainChartView with a MainChartParameter. radio_1 to radio_3
        // go to updateSubChartView with a SubChartParameter. An unmatched chart ID leaves the view
        // as it was.
        if(chartID == R.id.radio_0) {
            if(intervalIndex == R.id.radio_kchart_1m) {
                // The interval chain runs in the same order in all four chart branches. A new
                // interval button needs a field, a default getter, a setter in save(), and an arm
                // in each of the four chains.
                updateMainChartView(temp_main_1m_para);
            }else if(intervalIndex == R.id.radio_kchart_5m) {
                updateMainChartView(temp_main_5m_para);
            }else if(intervalIndex == R.id.radio_kchart_10m) {
                updateMainChartView(temp_main_10m_para);
            }else if(intervalIndex == R.id.radio_kchart_15m) {
                updateMainChartView(temp_main_15m_para);
            }else if(intervalIndex == R.id.radio_kchart_20m) {
                updateMainChartView(temp_main_20m_para);
            }else if(intervalIndex == R.id.radio_kchart_30m) {
                updateMainChartView(temp_main_30m_para);
            }else if(intervalIndex == R.id.radio_kchart_60m) {
                updateMainChartView(temp_main_60m_para);
            }else if(intervalIndex == R.id.radio_kchart_1d) {
                updateMainChartView(temp_main_1d_para);
            }else if(intervalIndex == R.id.radio_kchart_1w) {
                updateMainChartView(temp_main_1w_para);
            }else if(intervalIndex == R.id.radio_kchart_1mon) {
                updateMainChartView(temp_main_1mon_para);
            }else if(intervalIndex == R.id.radio_kchart_1sea) {
                updateMainChartView(temp_main_1sea_para);
            }else if(intervalIndex == R.id.radio_kchart_half_y) {
                // The half-year button (radio_kchart_half_y) maps to the hy fields. In this chain,
                // and in the three below, it is the one ID that does not follow the field suffix.
                updateMainChartView(temp_main_hy_para);
            }else if(intervalIndex == R.id.radio_kchart_1y) {
                updateMainChartView(temp_main_1y_para);
            }
        }else if(chartID == R.id.radio_1) {
            // Sub chart 1: the same interval chain as the main chart, but it reads the temp_sub_1_
            // fields.
            if(intervalIndex == R.id.radio_kchart_1m) {
                updateSubChartView(temp_sub_1_1m_para);
            }else if(intervalIndex == R.id.radio_kchart_5m) {
                updateSubChartView(temp_sub_1_5m_para);
            }else if(intervalIndex == R.id.radio_kchart_10m) {
                updateSubChartView(temp_sub_1_10m_para);
            }else if(intervalIndex == R.id.radio_kchart_15m) {
                updateSubChartView(temp_sub_1_15m_para);
            }else if(intervalIndex == R.id.radio_kchart_20m) {
                updateSubChartView(temp_sub_1_20m_para);
            }else if(intervalIndex == R.id.radio_kchart_30m) {
                updateSubChartView(temp_sub_1_30m_para);
            }else if(intervalIndex == R.id.radio_kchart_60m) {
                updateSubChartView(temp_sub_1_60m_para);
            }else if(intervalIndex == R.id.radio_kchart_1d) {
                updateSubChartView(temp_sub_1_1d_para);
            }else if(intervalIndex == R.id.radio_kchart_1w) {
                updateSubChartView(temp_sub_1_1w_para);
            }else if(intervalIndex == R.id.radio_kchart_1mon) {
                updateSubChartView(temp_sub_1_1mon_para);
            }else if(intervalIndex == R.id.radio_kchart_1sea) {
                updateSubChartView(temp_sub_1_1sea_para);
            }else if(intervalIndex == R.id.radio_kchart_half_y) {
                updateSubChartView(temp_sub_1_hy_para);
            }else if(intervalIndex == R.id.radio_kchart_1y) {
                updateSubChartView(temp_sub_1_1y_para);
            }
        }else if(chartID == R.id.radio_2) {
            // Sub chart 2: the same chain, reading the temp_sub_2_ fields. A copied arm that still
            // names temp_sub_1_ would redraw the wrong chart's defaults, and nothing would flag
            // it.
            if(intervalIndex == R.id.radio_kchart_1m) {
                updateSubChartView(temp_sub_2_1m_para);
            }else if(intervalIndex == R.id.radio_kchart_5m) {
                updateSubChartView(temp_sub_2_5m_para);
            }else if(intervalIndex == R.id.radio_kchart_10m) {
                updateSubChartView(temp_sub_2_10m_para);
            }else if(intervalIndex == R.id.radio_kchart_15m) {
                updateSubChartView(temp_sub_2_15m_para);
            }else if(intervalIndex == R.id.radio_kchart_20m) {
                updateSubChartView(temp_sub_2_20m_para);
            }else if(intervalIndex == R.id.radio_kchart_30m) {
                updateSubChartView(temp_sub_2_30m_para);
            }else if(intervalIndex == R.id.radio_kchart_60m) {
                updateSubChartView(temp_sub_2_60m_para);
            }else if(intervalIndex == R.id.radio_kchart_1d) {
                updateSubChartView(temp_sub_2_1d_para);
            }else if(intervalIndex == R.id.radio_kchart_1w) {
                updateSubChartView(temp_sub_2_1w_para);
            }else if(intervalIndex == R.id.radio_kchart_1mon) {
                updateSubChartView(temp_sub_2_1mon_para);
            }else if(intervalIndex == R.id.radio_kchart_1sea) {
                updateSubChartView(temp_sub_2_1sea_para);
            }else if(intervalIndex == R.id.radio_kchart_half_y) {
                updateSubChartView(temp_sub_2_hy_para);
            }else if(intervalIndex == R.id.radio_kchart_1y) {
                updateSubChartView(temp_sub_2_1y_para);
            }
        }else if(chartID == R.id.radio_3) {
            // Sub chart 3: the same chain, reading the temp_sub_3_ fields.
            if(intervalIndex == R.id.radio_kchart_1m) {
                updateSubChartView(temp_sub_3_1m_para);
            }else if(intervalIndex == R.id.radio_kchart_5m) {
                updateSubChartView(temp_sub_3_5m_para);
            }else if(intervalIndex == R.id.radio_kchart_10m) {
                updateSubChartView(temp_sub_3_10m_para);
            }else if(intervalIndex == R.id.radio_kchart_15m) {
                updateSubChartView(temp_sub_3_15m_para);
            }else if(intervalIndex == R.id.radio_kchart_20m) {
                updateSubChartView(temp_sub_3_20m_para);
            }else if(intervalIndex == R.id.radio_kchart_30m) {
                updateSubChartView(temp_sub_3_30m_para);
            }else if(intervalIndex == R.id.radio_kchart_60m) {
                updateSubChartView(temp_sub_3_60m_para);
            }else if(intervalIndex == R.id.radio_kchart_1d) {
                updateSubChartView(temp_sub_3_1d_para);
            }else if(intervalIndex == R.id.radio_kchart_1w) {
                updateSubChartView(temp_sub_3_1w_para);
            }else if(intervalIndex == R.id.radio_kchart_1mon) {
                updateSubChartView(temp_sub_3_1mon_para);
            }else if(intervalIndex == R.id.radio_kchart_1sea) {
                updateSubChartView(temp_sub_3_1sea_para);
            }else if(intervalIndex == R.id.radio_kchart_half_y) {
                updateSubChartView(temp_sub_3_hy_para);
            }else if(intervalIndex == R.id.radio_kchart_1y) {
                updateSubChartView(temp_sub_3_1y_para);
            }
        }
    }

    // Resets the MA settings of the selected chart and interval to the defaults and refreshes the view
    private void tempResetMa(){
        // Each default getter is called only for the one chart and interval that match. Every
        // other temp field is left untouched.
        SettingService service = SettingService.getInstance();
        // If no chart button is checked, RadioGroup returns -1. No branch matches, so nothing is
        // reset or redrawn.
        int id = radio_group.getCheckedRadioButtonId();
        // Each chart branch reads the interval on its own. Adding an interval means adding its
        // four fields and a branch in all four chart blocks, or that interval will silently not
        // reset for the chart that lacks it.
        if (id == R.id.radio_0) {
            // As with the chart group, an unchecked interval group gives -1 and falls through
            // every branch.
            int intervalId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalId == R.id.radio_kchart_1m) {
                // The reset writes into the existing temp object instead of replacing the field,
                // so any other holder of that object sees the defaults too. The temp field must
                // already be set here, or the first write inside _tempResetMa throws
                // NullPointerException.
                _tempResetMa(temp_main_1m_para, service.getDefaultMainChart1mParameter());
                // The view is refreshed only after the copy so it shows the default MA settings.
                // Calling it first would redraw the values from before the reset.
                updateMaView(temp_main_1m_para);
            } else if (intervalId == R.id.radio_kchart_5m) {
                _tempResetMa(temp_main_5m_para, service.getDefaultMainChart5mParameter());
                updateMaView(temp_main_5m_para);
            } else if (intervalId == R.id.radio_kchart_10m) {
                _tempResetMa(temp_main_10m_para, service.getDefaultMainChart10mParameter());
                updateMaView(temp_main_10m_para);
            } else if (intervalId == R.id.radio_kchart_15m) {
                _tempResetMa(temp_main_15m_para, service.getDefaultMainChart15mParameter());
                updateMaView(temp_main_15m_para);
            } else if (intervalId == R.id.radio_kchart_20m) {
                _tempResetMa(temp_main_20m_para, service.getDefaultMainChart20mParameter());
                updateMaView(temp_main_20m_para);
            } else if (intervalId == R.id.radio_kchart_30m) {
                _tempResetMa(temp_main_30m_para, service.getDefaultMainChart30mParameter());
                updateMaView(temp_main_30m_para);
            } else if (intervalId == R.id.radio_kchart_60m) {
                _tempResetMa(temp_main_60m_para, service.getDefaultMainChart60mParameter());
                updateMaView(temp_main_60m_para);
            } else if (intervalId == R.id.radio_kchart_1d) {
                _tempResetMa(temp_main_1d_para, service.getDefaultMainChart1dParameter());
                updateMaView(temp_main_1d_para);
            } else if (intervalId == R.id.radio_kchart_1w) {
                _tempResetMa(temp_main_1w_para, service.getDefaultMainChart1wParameter());
                updateMaView(temp_main_1w_para);
            } else if (intervalId == R.id.radio_kchart_1mon) {
                _tempResetMa(temp_main_1mon_para, service.getDefaultMainChart1monParameter());
                updateMaView(temp_main_1mon_para);
            } else if (intervalId == R.id.radio_kchart_1sea) {
                _tempResetMa(temp_main_1sea_para, service.getDefaultMainChart1seaParameter());
                updateMaView(temp_main_1sea_para);
            } else if (intervalId == R.id.radio_kchart_half_y) {
                _tempResetMa(temp_main_hy_para, service.getDefaultMainChartHyParameter());
                updateMaView(temp_main_hy_para);
            } else if (intervalId == R.id.radio_kchart_1y) {
                _tempResetMa(temp_main_1y_para, service.getDefaultMainChart1yParameter());
                updateMaView(temp_main_1y_para);
            }
        } else if (id == R.id.radio_1) {
            // The sub-chart branches follow the same pattern as the main chart. They differ only
            // in the sub-chart number built into each getter and field name, so sub-chart 1 at 5m
            // pairs temp_sub_1_5m_para with getDefaultSubChart1Parameter5m.
            int intervalId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalId == R.id.radio_kchart_1m) {
                // The getter name order is reversed compared with the main chart
                // (SubChart1Parameter1m rather than MainChart1mParameter). Keep that in mind when
                // adding an interval.
                _tempResetMa(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                updateMaView(temp_sub_1_1m_para);
            } else if (intervalId == R.id.radio_kchart_5m) {
                _tempResetMa(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateMaView(temp_sub_1_5m_para);
            } else if (intervalId == R.id.radio_kchart_10m) {
                _tempResetMa(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateMaView(temp_sub_1_10m_para);
            } else if (intervalId == R.id.radio_kchart_15m) {
                _tempResetMa(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateMaView(temp_sub_1_15m_para);
            } else if (intervalId == R.id.radio_kchart_20m) {
                _tempResetMa(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateMaView(temp_sub_1_20m_para);
            } else if (intervalId == R.id.radio_kchart_30m) {
                _tempResetMa(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateMaView(temp_sub_1_30m_para);
            } else if (intervalId == R.id.radio_kchart_60m) {
                _tempResetMa(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateMaView(temp_sub_1_60m_para);
            } else if (intervalId == R.id.radio_kchart_1d) {
                _tempResetMa(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateMaView(temp_sub_1_1d_para);
            } else if (intervalId == R.id.radio_kchart_1w) {
                _tempResetMa(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateMaView(temp_sub_1_1w_para);
            } else if (intervalId == R.id.radio_kchart_1mon) {
                _tempResetMa(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateMaView(temp_sub_1_1mon_para);
            } else if (intervalId == R.id.radio_kchart_1sea) {
                _tempResetMa(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateMaView(temp_sub_1_1sea_para);
            } else if (intervalId == R.id.radio_kchart_half_y) {
                _tempResetMa(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateMaView(temp_sub_1_hy_para);
            } else if (intervalId == R.id.radio_kchart_1y) {
                _tempResetMa(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateMaView(temp_sub_1_1y_para);
            }
        } else if (id == R.id.radio_2) {
            int intervalId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalId == R.id.radio_kchart_1m) {
                _tempResetMa(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateMaView(temp_sub_2_1m_para);
            } else if (intervalId == R.id.radio_kchart_5m) {
                _tempResetMa(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateMaView(temp_sub_2_5m_para);
            } else if (intervalId == R.id.radio_kchart_10m) {
                _tempResetMa(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateMaView(temp_sub_2_10m_para);
            } else if (intervalId == R.id.radio_kchart_15m) {
                _tempResetMa(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateMaView(temp_sub_2_15m_para);
            } else if (intervalId == R.id.radio_kchart_20m) {
                _tempResetMa(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateMaView(temp_sub_2_20m_para);
            } else if (intervalId == R.id.radio_kchart_30m) {
                _tempResetMa(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateMaView(temp_sub_2_30m_para);
            } else if (intervalId == R.id.radio_kchart_60m) {
                _tempResetMa(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateMaView(temp_sub_2_60m_para);
            } else if (intervalId == R.id.radio_kchart_1d) {
                _tempResetMa(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateMaView(temp_sub_2_1d_para);
            } else if (intervalId == R.id.radio_kchart_1w) {
                _tempResetMa(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateMaView(temp_sub_2_1w_para);
            } else if (intervalId == R.id.radio_kchart_1mon) {
                _tempResetMa(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateMaView(temp_sub_2_1mon_para);
            } else if (intervalId == R.id.radio_kchart_1sea) {
                _tempResetMa(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateMaView(temp_sub_2_1sea_para);
            } else if (intervalId == R.id.radio_kchart_half_y) {
                _tempResetMa(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateMaView(temp_sub_2_hy_para);
            } else if (intervalId == R.id.radio_kchart_1y) {
                _tempResetMa(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateMaView(temp_sub_2_1y_para);
            }
        } else if (id == R.id.radio_3) {
            int intervalId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalId == R.id.radio_kchart_1m) {
                _tempResetMa(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateMaView(temp_sub_3_1m_para);
            } else if (intervalId == R.id.radio_kchart_5m) {
                _tempResetMa(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateMaView(temp_sub_3_5m_para);
            } else if (intervalId == R.id.radio_kchart_10m) {
                _tempResetMa(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateMaView(temp_sub_3_10m_para);
            } else if (intervalId == R.id.radio_kchart_15m) {
                _tempResetMa(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateMaView(temp_sub_3_15m_para);
            } else if (intervalId == R.id.radio_kchart_20m) {
                _tempResetMa(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateMaView(temp_sub_3_20m_para);
            } else if (intervalId == R.id.radio_kchart_30m) {
                _tempResetMa(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateMaView(temp_sub_3_30m_para);
            } else if (intervalId == R.id.radio_kchart_60m) {
                _tempResetMa(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateMaView(temp_sub_3_60m_para);
            } else if (intervalId == R.id.radio_kchart_1d) {
                _tempResetMa(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateMaView(temp_sub_3_1d_para);
            } else if (intervalId == R.id.radio_kchart_1w) {
                _tempResetMa(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateMaView(temp_sub_3_1w_para);
            } else if (intervalId == R.id.radio_kchart_1mon) {
                _tempResetMa(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateMaView(temp_sub_3_1mon_para);
            } else if (intervalId == R.id.radio_kchart_1sea) {
                _tempResetMa(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateMaView(temp_sub_3_1sea_para);
            } else if (intervalId == R.id.radio_kchart_half_y) {
                _tempResetMa(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateMaView(temp_sub_3_hy_para);
            } else if (intervalId == R.id.radio_kchart_1y) {
                _tempResetMa(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateMaView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the six MA enable flags and six MA values from src into dest. Every other field
     * of dest keeps the value the user edited, so a reset of the MA section does not undo other
     * settings on the same chart and interval. src is only read. Both arguments must be non-null.
     */
    private void _tempResetMa(SettingService.MainChartParameter dest, SettingService.MainChartParameter src){
        // The flags and values are copied slot by slot: slot 1 of src goes to slot 1 of dest, and
        // so on up to slot 6. A default whose MA3 is disabled therefore disables MA3 in dest even
        // if the user had enabled it.
        dest.enableMA1 = src.enableMA1;
        dest.enableMA2 = src.enableMA2;
        dest.enableMA3 = src.enableMA3;
        dest.enableMA4 = src.enableMA4;
        dest.enableMA5 = src.enableMA5;
        dest.enableMA6 = src.enableMA6;

        // The MA values are copied even for slots whose flag was just turned off. Enabling such a
        // slot again later then shows the default value, not the one the user had before the
        // reset.
        dest.maValue1 = src.maValue1;
        dest.maValue2 = src.maValue2;
        dest.maValue3 = src.maValue3;
        dest.maValue4 = src.maValue4;
        dest.maValue5 = src.maValue5;
        dest.maValue6 = src.maValue6;
    }

    /**
     * Resets the Bollinger band settings of the main or sub chart parameters to their
     * defaults, based on the selected chart and interval, and refreshes the matching view.
     */
    private void tempResetBband() {
        SettingService service = SettingService.getInstance();
        // getCheckedRadioButtonId returns -1 when no button is checked. That, or any id other than
        // radio_0 to radio_3, matches no branch, so nothing is reset and no view is refreshed.
        int currentChartChecked = radio_group.getCheckedRadioButtonId();
        if (currentChartChecked == R.id.radio_0) {
            // The interval is read only after a chart id has matched. The same thirteen interval
            // ids are tested in every chart block, and an interval id with no branch is ignored
            // without any reset.
            int currentChartPeriodChecked = radio_group_interval.getCheckedRadioButtonId();
            if (currentChartPeriodChecked == R.id.radio_kchart_1m) {
                _tempResetBband(temp_main_1m_para, service.getDefaultMainChart1mParameter());
                // updateBbandView gets the same object that was just reset, so this call must stay
                // after _tempResetBband or it would be handed the values from before the reset.
                updateBbandView(temp_main_1m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_5m) {
                _tempResetBband(temp_main_5m_para, service.getDefaultMainChart5mParameter());
                updateBbandView(temp_main_5m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_10m) {
                _tempResetBband(temp_main_10m_para, service.getDefaultMainChart10mParameter());
                updateBbandView(temp_main_10m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_15m) {
                _tempResetBband(temp_main_15m_para, service.getDefaultMainChart15mParameter());
                updateBbandView(temp_main_15m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_20m) {
                _tempResetBband(temp_main_20m_para, service.getDefaultMainChart20mParameter());
                updateBbandView(temp_main_20m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_30m) {
                _tempResetBband(temp_main_30m_para, service.getDefaultMainChart30mParameter());
                updateBbandView(temp_main_30m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_60m) {
                _tempResetBband(temp_main_60m_para, service.getDefaultMainChart60mParameter());
                updateBbandView(temp_main_60m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1d) {
                _tempResetBband(temp_main_1d_para, service.getDefaultMainChart1dParameter());
                updateBbandView(temp_main_1d_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1w) {
                _tempResetBband(temp_main_1w_para, service.getDefaultMainChart1wParameter());
                updateBbandView(temp_main_1w_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1mon) {
                _tempResetBband(temp_main_1mon_para, service.getDefaultMainChart1monParameter());
                updateBbandView(temp_main_1mon_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1sea) {
                _tempResetBband(temp_main_1sea_para, service.getDefaultMainChart1seaParameter());
                updateBbandView(temp_main_1sea_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_half_y) {
                _tempResetBband(temp_main_hy_para, service.getDefaultMainChartHyParameter());
                updateBbandView(temp_main_hy_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1y) {
                _tempResetBband(temp_main_1y_para, service.getDefaultMainChart1yParameter());
                updateBbandView(temp_main_1y_para);
            }
        } else if (currentChartChecked == R.id.radio_1) {
            int currentChartPeriodChecked = radio_group_interval.getCheckedRadioButtonId();
            if (currentChartPeriodChecked == R.id.radio_kchart_1m) {
                // Sub chart fields go through the MainChartParameter helper too, so only their
                // Bollinger values change and any sub chart specific fields are left as they were.
                _tempResetBband(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                updateBbandView(temp_sub_1_1m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_5m) {
                _tempResetBband(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateBbandView(temp_sub_1_5m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_10m) {
                _tempResetBband(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateBbandView(temp_sub_1_10m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_15m) {
                _tempResetBband(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateBbandView(temp_sub_1_15m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_20m) {
                _tempResetBband(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateBbandView(temp_sub_1_20m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_30m) {
                _tempResetBband(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateBbandView(temp_sub_1_30m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_60m) {
                _tempResetBband(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateBbandView(temp_sub_1_60m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1d) {
                _tempResetBband(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateBbandView(temp_sub_1_1d_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1w) {
                _tempResetBband(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateBbandView(temp_sub_1_1w_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1mon) {
                _tempResetBband(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateBbandView(temp_sub_1_1mon_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1sea) {
                _tempResetBband(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateBbandView(temp_sub_1_1sea_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_half_y) {
                _tempResetBband(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateBbandView(temp_sub_1_hy_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1y) {
                _tempResetBband(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateBbandView(temp_sub_1_1y_para);
            }
        } else if (currentChartChecked == R.id.radio_2) {
            int currentChartPeriodChecked = radio_group_interval.getCheckedRadioButtonId();
            if (currentChartPeriodChecked == R.id.radio_kchart_1m) {
                _tempResetBband(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateBbandView(temp_sub_2_1m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_5m) {
                _tempResetBband(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateBbandView(temp_sub_2_5m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_10m) {
                _tempResetBband(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateBbandView(temp_sub_2_10m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_15m) {
                _tempResetBband(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateBbandView(temp_sub_2_15m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_20m) {
                _tempResetBband(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateBbandView(temp_sub_2_20m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_30m) {
                _tempResetBband(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateBbandView(temp_sub_2_30m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_60m) {
                _tempResetBband(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateBbandView(temp_sub_2_60m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1d) {
                _tempResetBband(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateBbandView(temp_sub_2_1d_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1w) {
                _tempResetBband(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateBbandView(temp_sub_2_1w_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1mon) {
                _tempResetBband(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateBbandView(temp_sub_2_1mon_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1sea) {
                _tempResetBband(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateBbandView(temp_sub_2_1sea_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_half_y) {
                _tempResetBband(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateBbandView(temp_sub_2_hy_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1y) {
                _tempResetBband(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateBbandView(temp_sub_2_1y_para);
            }
        } else if (currentChartChecked == R.id.radio_3) {
            int currentChartPeriodChecked = radio_group_interval.getCheckedRadioButtonId();
            if (currentChartPeriodChecked == R.id.radio_kchart_1m) {
                _tempResetBband(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateBbandView(temp_sub_3_1m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_5m) {
                _tempResetBband(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateBbandView(temp_sub_3_5m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_10m) {
                _tempResetBband(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateBbandView(temp_sub_3_10m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_15m) {
                _tempResetBband(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateBbandView(temp_sub_3_15m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_20m) {
                _tempResetBband(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateBbandView(temp_sub_3_20m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_30m) {
                _tempResetBband(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateBbandView(temp_sub_3_30m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_60m) {
                _tempResetBband(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateBbandView(temp_sub_3_60m_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1d) {
                _tempResetBband(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateBbandView(temp_sub_3_1d_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1w) {
                _tempResetBband(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateBbandView(temp_sub_3_1w_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1mon) {
                _tempResetBband(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateBbandView(temp_sub_3_1mon_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1sea) {
                _tempResetBband(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateBbandView(temp_sub_3_1sea_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_half_y) {
                _tempResetBband(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateBbandView(temp_sub_3_hy_para);
            }
            else if (currentChartPeriodChecked == R.id.radio_kchart_1y) {
                _tempResetBband(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateBbandView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the three Bollinger values (boolUpValue, boolLengthValue, boolDownValue) from
     * defaultParameter into costomParameter; every other field of costomParameter keeps its
     * current value. The object is changed in place, not replaced, so any other holder of the same
     * reference sees the reset values. costomParameter must not be null, or the first assignment
     * throws NullPointerException, while defaultParameter is only read. The sub chart fields are
     * passed here as well, which compiles only because a SubChartParameter can be used where a
     * MainChartParameter is expected.
     */
    private void _tempResetBband(SettingService.MainChartParameter costomParameter, SettingService.MainChartParameter defaultParameter) {
        costomParameter.boolUpValue = defaultParameter.boolUpValue;
        costomParameter.boolLengthValue = defaultParameter.boolLengthValue;
        costomParameter.boolDownValue = defaultParameter.boolDownValue;
    }

    /**
     * Puts the volume moving-average settings back to the defaults, for only the selected
     * sub-chart and interval. For example, radio_2 with radio_kchart_15m resets
     * temp_sub_2_15m_para from getDefaultSubChart2Parameter15m(). If either group has no match,
     * nothing is reset and the view is not redrawn. This changes only the in-memory copy and does
     * not call SettingService to save it.
     */
    private void tempResetVol() {
        final SettingService settingService = SettingService.getInstance();

        // getCheckedRadioButtonId() returns -1 when no button is checked. That falls through every
        // branch and does nothing.
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.radio_1) {
            // The interval is read inside each sub-chart branch. Each branch reads it the same
            // way, so the three blocks differ only in which fields and default getters they use.
            int checkedBtnIdOfInterval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedBtnIdOfInterval == R.id.radio_kchart_1m) {
                // The target field must already be non-null here, because _tempResetVol writes
                // into it directly. A null field would throw a NullPointerException.
                _tempResetVol(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                // This must run after the reset, so the view shows the default values just copied
                // in.
                updateVolView(temp_sub_1_1m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_5m) {
                _tempResetVol(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updateVolView(temp_sub_1_5m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_10m) {
                _tempResetVol(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updateVolView(temp_sub_1_10m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_15m) {
                _tempResetVol(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updateVolView(temp_sub_1_15m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_20m) {
                _tempResetVol(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updateVolView(temp_sub_1_20m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_30m) {
                _tempResetVol(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updateVolView(temp_sub_1_30m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_60m) {
                _tempResetVol(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updateVolView(temp_sub_1_60m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1d) {
                _tempResetVol(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updateVolView(temp_sub_1_1d_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1w) {
                _tempResetVol(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updateVolView(temp_sub_1_1w_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1mon) {
                _tempResetVol(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateVolView(temp_sub_1_1mon_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1sea) {
                _tempResetVol(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updateVolView(temp_sub_1_1sea_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_half_y) {
                // The half-year button maps to the "hy" fields and
                // getDefaultSubChart1ParameterHy(). It does not follow the numeric naming of the
                // other intervals.
                _tempResetVol(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updateVolView(temp_sub_1_hy_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1y) {
                _tempResetVol(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updateVolView(temp_sub_1_1y_para);
            }
        } else if (id == R.id.radio_2) {
            int checkedBtnIdOfInterval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedBtnIdOfInterval == R.id.radio_kchart_1m) {
                _tempResetVol(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updateVolView(temp_sub_2_1m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_5m) {
                _tempResetVol(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updateVolView(temp_sub_2_5m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_10m) {
                _tempResetVol(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updateVolView(temp_sub_2_10m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_15m) {
                _tempResetVol(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updateVolView(temp_sub_2_15m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_20m) {
                _tempResetVol(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updateVolView(temp_sub_2_20m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_30m) {
                _tempResetVol(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updateVolView(temp_sub_2_30m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_60m) {
                _tempResetVol(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updateVolView(temp_sub_2_60m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1d) {
                _tempResetVol(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updateVolView(temp_sub_2_1d_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1w) {
                _tempResetVol(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updateVolView(temp_sub_2_1w_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1mon) {
                _tempResetVol(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateVolView(temp_sub_2_1mon_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1sea) {
                _tempResetVol(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updateVolView(temp_sub_2_1sea_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_half_y) {
                _tempResetVol(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updateVolView(temp_sub_2_hy_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1y) {
                _tempResetVol(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updateVolView(temp_sub_2_1y_para);
            }
        } else if (id == R.id.radio_3) {
            int checkedBtnIdOfInterval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedBtnIdOfInterval == R.id.radio_kchart_1m) {
                _tempResetVol(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updateVolView(temp_sub_3_1m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_5m) {
                _tempResetVol(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updateVolView(temp_sub_3_5m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_10m) {
                _tempResetVol(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updateVolView(temp_sub_3_10m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_15m) {
                _tempResetVol(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updateVolView(temp_sub_3_15m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_20m) {
                _tempResetVol(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updateVolView(temp_sub_3_20m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_30m) {
                _tempResetVol(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updateVolView(temp_sub_3_30m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_60m) {
                _tempResetVol(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updateVolView(temp_sub_3_60m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1d) {
                _tempResetVol(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updateVolView(temp_sub_3_1d_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1w) {
                _tempResetVol(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updateVolView(temp_sub_3_1w_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1mon) {
                _tempResetVol(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateVolView(temp_sub_3_1mon_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1sea) {
                _tempResetVol(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updateVolView(temp_sub_3_1sea_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_half_y) {
                _tempResetVol(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updateVolView(temp_sub_3_hy_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1y) {
                _tempResetVol(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updateVolView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the six volume moving-average fields from defaultPara into modifyPara. All other
     * fields of modifyPara are left unchanged, and defaultPara is only read. It has to copy field
     * by field. Assigning defaultPara to modifyPara would change only the local parameter, and the
     * temporary field would keep its old values.
     */
    private void _tempResetVol(SettingService.SubChartParameter modifyPara, SettingService.SubChartParameter defaultPara) {
        // The three enable flags and the three period values are reset together, so each average's
        // on/off state matches its default period.
        modifyPara.enableVolMA1  = defaultPara.enableVolMA1;
        modifyPara.enableVolMA2  = defaultPara.enableVolMA2;
        modifyPara.enableVolMA3  = defaultPara.enableVolMA3;
        // The values are copied as they are, with no range check. Whatever the default object
        // holds becomes the temporary value.
        modifyPara.volMaValue1   = defaultPara.volMaValue1;
        modifyPara.volMaValue2 = defaultPara.volMaValue2;
        modifyPara.volMaValue3 = defaultPara.volMaValue3;
    }

    // Resets the amount moving-average values of the selected sub-chart and interval to their defaults.
    private void tempResetAmount() {
        SettingService ss = SettingService.getInstance();
        // The sub-chart and interval selections together pick exactly one of the 39 working
        // copies. If no sub-chart is checked (Android then returns -1) or the id matches none of
        // the three, nothing is reset and the view is not refreshed.
        int rid = radio_group.getCheckedRadioButtonId();
        if (rid == R.id.radio_1) {
            // The interval is read inside each sub-chart branch. An unchecked or unlisted interval
            // falls through every test, so nothing is reset.
            int rid_interval = radio_group_interval.getCheckedRadioButtonId();
            if (rid_interval == R.id.radio_kchart_1m) {
                // Resetting must come before updateAmountView, because the view is filled from the
                // working copy. Reversing the two calls would leave the old values on screen.
                _tempResetAmount(temp_sub_1_1m_para, ss.getDefaultSubChart1Parameter1m());
                updateAmountView(temp_sub_1_1m_para);
            } else if (rid_interval == R.id.radio_kchart_5m) {
                _tempResetAmount(temp_sub_1_5m_para, ss.getDefaultSubChart1Parameter5m());
                updateAmountView(temp_sub_1_5m_para);
            } else if (rid_interval == R.id.radio_kchart_10m) {
                _tempResetAmount(temp_sub_1_10m_para, ss.getDefaultSubChart1Parameter10m());
                updateAmountView(temp_sub_1_10m_para);
            } else if (rid_interval == R.id.radio_kchart_15m) {
                _tempResetAmount(temp_sub_1_15m_para, ss.getDefaultSubChart1Parameter15m());
                updateAmountView(temp_sub_1_15m_para);
            } else if (rid_interval == R.id.radio_kchart_20m) {
                _tempResetAmount(temp_sub_1_20m_para, ss.getDefaultSubChart1Parameter20m());
                updateAmountView(temp_sub_1_20m_para);
            } else if (rid_interval == R.id.radio_kchart_30m) {
                _tempResetAmount(temp_sub_1_30m_para, ss.getDefaultSubChart1Parameter30m());
                updateAmountView(temp_sub_1_30m_para);
            } else if (rid_interval == R.id.radio_kchart_60m) {
                _tempResetAmount(temp_sub_1_60m_para, ss.getDefaultSubChart1Parameter60m());
                updateAmountView(temp_sub_1_60m_para);
            } else if (rid_interval == R.id.radio_kchart_1d) {
                _tempResetAmount(temp_sub_1_1d_para, ss.getDefaultSubChart1Parameter1d());
                updateAmountView(temp_sub_1_1d_para);
            } else if (rid_interval == R.id.radio_kchart_1w) {
                _tempResetAmount(temp_sub_1_1w_para, ss.getDefaultSubChart1Parameter1w());
                updateAmountView(temp_sub_1_1w_para);
            } else if (rid_interval == R.id.radio_kchart_1mon) {
                _tempResetAmount(temp_sub_1_1mon_para, ss.getDefaultSubChart1Parameter1mon());
                updateAmountView(temp_sub_1_1mon_para);
            } else if (rid_interval == R.id.radio_kchart_1sea) {
                _tempResetAmount(temp_sub_1_1sea_para, ss.getDefaultSubChart1Parameter1sea());
                updateAmountView(temp_sub_1_1sea_para);
            } else if (rid_interval == R.id.radio_kchart_half_y) {
                // The half-year button id radio_kchart_half_y maps to the fields and getter named
                // with "hy", not "1hy". Keep this pairing when adding or renaming intervals.
                _tempResetAmount(temp_sub_1_hy_para, ss.getDefaultSubChart1ParameterHy());
                updateAmountView(temp_sub_1_hy_para);
            } else if (rid_interval == R.id.radio_kchart_1y) {
                _tempResetAmount(temp_sub_1_1y_para, ss.getDefaultSubChart1Parameter1y());
                updateAmountView(temp_sub_1_1y_para);
            }

        } else if (rid == R.id.radio_2) {
            // Same mapping as sub-chart 1, but both the working copies and the defaults come from
            // the SubChart2 set.
            int rid_interval = radio_group_interval.getCheckedRadioButtonId();
            if (rid_interval == R.id.radio_kchart_1m) {
                _tempResetAmount(temp_sub_2_1m_para, ss.getDefaultSubChart2Parameter1m());
                updateAmountView(temp_sub_2_1m_para);
            } else if (rid_interval == R.id.radio_kchart_5m) {
                _tempResetAmount(temp_sub_2_5m_para, ss.getDefaultSubChart2Parameter5m());
                updateAmountView(temp_sub_2_5m_para);
            } else if (rid_interval == R.id.radio_kchart_10m) {
                _tempResetAmount(temp_sub_2_10m_para, ss.getDefaultSubChart2Parameter10m());
                updateAmountView(temp_sub_2_10m_para);
            } else if (rid_interval == R.id.radio_kchart_15m) {
                _tempResetAmount(temp_sub_2_15m_para, ss.getDefaultSubChart2Parameter15m());
                updateAmountView(temp_sub_2_15m_para);
            } else if (rid_interval == R.id.radio_kchart_20m) {
                _tempResetAmount(temp_sub_2_20m_para, ss.getDefaultSubChart2Parameter20m());
                updateAmountView(temp_sub_2_20m_para);
            } else if (rid_interval == R.id.radio_kchart_30m) {
                _tempResetAmount(temp_sub_2_30m_para, ss.getDefaultSubChart2Parameter30m());
                updateAmountView(temp_sub_2_30m_para);
            } else if (rid_interval == R.id.radio_kchart_60m) {
                _tempResetAmount(temp_sub_2_60m_para, ss.getDefaultSubChart2Parameter60m());
                updateAmountView(temp_sub_2_60m_para);
            } else if (rid_interval == R.id.radio_kchart_1d) {
                _tempResetAmount(temp_sub_2_1d_para, ss.getDefaultSubChart2Parameter1d());
                updateAmountView(temp_sub_2_1d_para);
            } else if (rid_interval == R.id.radio_kchart_1w) {
                _tempResetAmount(temp_sub_2_1w_para, ss.getDefaultSubChart2Parameter1w());
                updateAmountView(temp_sub_2_1w_para);
            } else if (rid_interval == R.id.radio_kchart_1mon) {
                _tempResetAmount(temp_sub_2_1mon_para, ss.getDefaultSubChart2Parameter1mon());
                updateAmountView(temp_sub_2_1mon_para);
            } else if (rid_interval == R.id.radio_kchart_1sea) {
                _tempResetAmount(temp_sub_2_1sea_para, ss.getDefaultSubChart2Parameter1sea());
                updateAmountView(temp_sub_2_1sea_para);
            } else if (rid_interval == R.id.radio_kchart_half_y) {
                _tempResetAmount(temp_sub_2_hy_para, ss.getDefaultSubChart2ParameterHy());
                updateAmountView(temp_sub_2_hy_para);
            } else if (rid_interval == R.id.radio_kchart_1y) {
                _tempResetAmount(temp_sub_2_1y_para, ss.getDefaultSubChart2Parameter1y());
                updateAmountView(temp_sub_2_1y_para);
            }
        } else if (rid == R.id.radio_3) {
            // Same mapping again, using the SubChart3 working copies and defaults.
            int rid_interval = radio_group_interval.getCheckedRadioButtonId();
            if (rid_interval == R.id.radio_kchart_1m) {
                _tempResetAmount(temp_sub_3_1m_para, ss.getDefaultSubChart3Parameter1m());
                updateAmountView(temp_sub_3_1m_para);
            } else if (rid_interval == R.id.radio_kchart_5m) {
                _tempResetAmount(temp_sub_3_5m_para, ss.getDefaultSubChart3Parameter5m());
                updateAmountView(temp_sub_3_5m_para);
            } else if (rid_interval == R.id.radio_kchart_10m) {
                _tempResetAmount(temp_sub_3_10m_para, ss.getDefaultSubChart3Parameter10m());
                updateAmountView(temp_sub_3_10m_para);
            } else if (rid_interval == R.id.radio_kchart_15m) {
                _tempResetAmount(temp_sub_3_15m_para, ss.getDefaultSubChart3Parameter15m());
                updateAmountView(temp_sub_3_15m_para);
            } else if (rid_interval == R.id.radio_kchart_20m) {
                _tempResetAmount(temp_sub_3_20m_para, ss.getDefaultSubChart3Parameter20m());
                updateAmountView(temp_sub_3_20m_para);
            } else if (rid_interval == R.id.radio_kchart_30m) {
                _tempResetAmount(temp_sub_3_30m_para, ss.getDefaultSubChart3Parameter30m());
                updateAmountView(temp_sub_3_30m_para);
            } else if (rid_interval == R.id.radio_kchart_60m) {
                _tempResetAmount(temp_sub_3_60m_para, ss.getDefaultSubChart3Parameter60m());
                updateAmountView(temp_sub_3_60m_para);
            } else if (rid_interval == R.id.radio_kchart_1d) {
                _tempResetAmount(temp_sub_3_1d_para, ss.getDefaultSubChart3Parameter1d());
                updateAmountView(temp_sub_3_1d_para);
            } else if (rid_interval == R.id.radio_kchart_1w) {
                _tempResetAmount(temp_sub_3_1w_para, ss.getDefaultSubChart3Parameter1w());
                updateAmountView(temp_sub_3_1w_para);
            } else if (rid_interval == R.id.radio_kchart_1mon) {
                _tempResetAmount(temp_sub_3_1mon_para, ss.getDefaultSubChart3Parameter1mon());
                updateAmountView(temp_sub_3_1mon_para);
            } else if (rid_interval == R.id.radio_kchart_1sea) {
                _tempResetAmount(temp_sub_3_1sea_para, ss.getDefaultSubChart3Parameter1sea());
                updateAmountView(temp_sub_3_1sea_para);
            } else if (rid_interval == R.id.radio_kchart_half_y) {
                _tempResetAmount(temp_sub_3_hy_para, ss.getDefaultSubChart3ParameterHy());
                updateAmountView(temp_sub_3_hy_para);
            } else if (rid_interval == R.id.radio_kchart_1y) {
                _tempResetAmount(temp_sub_3_1y_para, ss.getDefaultSubChart3Parameter1y());
                updateAmountView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the three amount moving-average values from the default into the working copy,
     * so every other setting of that sub-chart and interval keeps its edited value. Values are
     * assigned field by field rather than replacing the object, so the working copy stays the same
     * instance the view is refreshed from. Both arguments must be non-null or this throws.
     */
    private void _tempResetAmount(SettingService.SubChartParameter para1, SettingService.SubChartParameter para2) {
        para1.amountMaValue1 = para2.amountMaValue1;
        para1.amountMaValue2 = para2.amountMaValue2;
        para1.amountMaValue3 = para2.amountMaValue3;
    }

    /**
     * Resets the MACD values of the selected sub-chart and interval to their defaults.
     */
    private void tempResetMacd() {
        // The working copy and its default are picked by the same two selections. The sub-chart
        // number and interval in the field name must match those in the getter. For example,
        // sub-chart 2 at 15m pairs temp_sub_2_15m_para with getDefaultSubChart2Parameter15m(). A
        // mismatched pair would load another chart's or interval's defaults without any error.
        SettingService service = SettingService.getInstance();
        // RadioGroup returns -1 when nothing is checked. No branch matches then, and the method
        // does nothing; the same holds for an unchecked interval group.
        int sub_id = radio_group.getCheckedRadioButtonId();
        if (sub_id == R.id.radio_1) { //修改第一个子图
            // The interval is read only after a sub-chart branch matched, and the else-if chain
            // means exactly one working copy is reset per call.
            int check_id = radio_group_interval.getCheckedRadioButtonId();
            if (check_id == R.id.radio_kchart_1m) {
                _tempResetMacd(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                // The view is refreshed after the reset and from the same object, so it shows the
                // default values. Swapping these two lines would display the old MACD values.
                updateMacdView(temp_sub_1_1m_para);
            } else if (check_id == R.id.radio_kchart_5m) {
                _tempResetMacd(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateMacdView(temp_sub_1_5m_para);
            } else if (check_id == R.id.radio_kchart_10m) {
                _tempResetMacd(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateMacdView(temp_sub_1_10m_para);
            } else if (check_id == R.id.radio_kchart_15m) {
                _tempResetMacd(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateMacdView(temp_sub_1_15m_para);
            } else if (check_id == R.id.radio_kchart_20m) {
                _tempResetMacd(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateMacdView(temp_sub_1_20m_para);
            } else if (check_id == R.id.radio_kchart_30m) {
                _tempResetMacd(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateMacdView(temp_sub_1_30m_para);
            } else if (check_id == R.id.radio_kchart_60m) {
                _tempResetMacd(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateMacdView(temp_sub_1_60m_para);
            } else if (check_id == R.id.radio_kchart_1d) {
                _tempResetMacd(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateMacdView(temp_sub_1_1d_para);
            } else if (check_id == R.id.radio_kchart_1w) {
                _tempResetMacd(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateMacdView(temp_sub_1_1w_para);
            } else if (check_id == R.id.radio_kchart_1mon) {
                _tempResetMacd(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateMacdView(temp_sub_1_1mon_para);
            } else if (check_id == R.id.radio_kchart_1sea) {
                _tempResetMacd(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateMacdView(temp_sub_1_1sea_para);
            } else if (check_id == R.id.radio_kchart_half_y) {
                // The half-year radio button maps to the hy field and the ParameterHy getter; this
                // pairing has to be kept when renaming.
                _tempResetMacd(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateMacdView(temp_sub_1_hy_para);
            } else if (check_id == R.id.radio_kchart_1y) {
                _tempResetMacd(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateMacdView(temp_sub_1_1y_para);
            }
        } else if (sub_id == R.id.radio_2) { //修改第二个子图
            int check_id = radio_group_interval.getCheckedRadioButtonId();
            if (check_id == R.id.radio_kchart_1m) {
                _tempResetMacd(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateMacdView(temp_sub_2_1m_para);
            } else if (check_id == R.id.radio_kchart_5m) {
                _tempResetMacd(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateMacdView(temp_sub_2_5m_para);
            } else if (check_id == R.id.radio_kchart_10m) {
                _tempResetMacd(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateMacdView(temp_sub_2_10m_para);
            } else if (check_id == R.id.radio_kchart_15m) {
                _tempResetMacd(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateMacdView(temp_sub_2_15m_para);
            } else if (check_id == R.id.radio_kchart_20m) {
                _tempResetMacd(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateMacdView(temp_sub_2_20m_para);
            } else if (check_id == R.id.radio_kchart_30m) {
                _tempResetMacd(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateMacdView(temp_sub_2_30m_para);
            } else if (check_id == R.id.radio_kchart_60m) {
                _tempResetMacd(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateMacdView(temp_sub_2_60m_para);
            } else if (check_id == R.id.radio_kchart_1d) {
                _tempResetMacd(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateMacdView(temp_sub_2_1d_para);
            } else if (check_id == R.id.radio_kchart_1w) {
                _tempResetMacd(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateMacdView(temp_sub_2_1w_para);
            } else if (check_id == R.id.radio_kchart_1mon) {
                _tempResetMacd(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateMacdView(temp_sub_2_1mon_para);
            } else if (check_id == R.id.radio_kchart_1sea) {
                _tempResetMacd(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateMacdView(temp_sub_2_1sea_para);
            } else if (check_id == R.id.radio_kchart_half_y) {
                _tempResetMacd(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateMacdView(temp_sub_2_hy_para);
            } else if (check_id == R.id.radio_kchart_1y) {
                _tempResetMacd(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateMacdView(temp_sub_2_1y_para);
            }
        } else if (sub_id == R.id.radio_3) { //修改第三个子图
            int check_id = radio_group_interval.getCheckedRadioButtonId();
            if (check_id == R.id.radio_kchart_1m) {
                _tempResetMacd(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateMacdView(temp_sub_3_1m_para);
            } else if (check_id == R.id.radio_kchart_5m) {
                _tempResetMacd(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateMacdView(temp_sub_3_5m_para);
            } else if (check_id == R.id.radio_kchart_10m) {
                _tempResetMacd(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateMacdView(temp_sub_3_10m_para);
            } else if (check_id == R.id.radio_kchart_15m) {
                _tempResetMacd(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateMacdView(temp_sub_3_15m_para);
            } else if (check_id == R.id.radio_kchart_20m) {
                _tempResetMacd(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateMacdView(temp_sub_3_20m_para);
            } else if (check_id == R.id.radio_kchart_30m) {
                _tempResetMacd(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateMacdView(temp_sub_3_30m_para);
            } else if (check_id == R.id.radio_kchart_60m) {
                _tempResetMacd(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateMacdView(temp_sub_3_60m_para);
            } else if (check_id == R.id.radio_kchart_1d) {
                _tempResetMacd(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateMacdView(temp_sub_3_1d_para);
            } else if (check_id == R.id.radio_kchart_1w) {
                _tempResetMacd(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateMacdView(temp_sub_3_1w_para);
            } else if (check_id == R.id.radio_kchart_1mon) {
                _tempResetMacd(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateMacdView(temp_sub_3_1mon_para);
            } else if (check_id == R.id.radio_kchart_1sea) {
                _tempResetMacd(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateMacdView(temp_sub_3_1sea_para);
            } else if (check_id == R.id.radio_kchart_half_y) {
                _tempResetMacd(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateMacdView(temp_sub_3_hy_para);
            } else if (check_id == R.id.radio_kchart_1y) {
                _tempResetMacd(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateMacdView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the three MACD fields from default1 into target; every other field of target
     * keeps its current value, so resetting MACD leaves edits to other indicators alone. target is
     * changed in place, so any holder of the same object sees the new values at once. Both
     * arguments must be non-null, or the first access throws a NullPointerException.
     */
    private void _tempResetMacd(SettingService.SubChartParameter target, SettingService.SubChartParameter default1) {
        target.macdDifShortValue = default1.macdDifShortValue;
        target.macdDifLongValue = default1.macdDifLongValue;
        target.macdValue = default1.macdValue;
    }

    // Resets the MTM values of the selected sub-chart and interval to their defaults
    // and refreshes the MTM view.
    private void tempResetMtm() {
        SettingService settingService = SettingService.getInstance();

        // radio_group chooses the sub-chart. getCheckedRadioButtonId returns -1 when no button is
        // checked, which matches no branch, so the method then resets nothing and leaves the view
        // alone.
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.radio_1) {
            // The enclosing branch has already fixed the sub-chart, so id can be reused for the
            // interval button. If no interval is checked, nothing matches and nothing is reset.
            id = radio_group_interval.getCheckedRadioButtonId();
            if (id == R.id.radio_kchart_1m) {
                // Each branch must pair the field with the default getter for the same sub-chart
                // and interval. For example, sub-chart 1 at 5m pairs temp_sub_1_5m_para with
                // getDefaultSubChart1Parameter5m. A mismatched pair would quietly load another
                // interval's defaults. The selected field must be non-null, because _tempResetMtm
                // dereferences it.
                _tempResetMtm(temp_sub_1_1m_para,
                        settingService.getDefaultSubChart1Parameter1m());
                // The reset must come before the view update so the view is drawn from the default
                // values. Swapping the two calls would show the values from before the reset.
                updateMtmView(temp_sub_1_1m_para);
            }
            else if (id == R.id.radio_kchart_5m) {
                _tempResetMtm(temp_sub_1_5m_para,
                        settingService.getDefaultSubChart1Parameter5m());
                updateMtmView(temp_sub_1_5m_para);
            }
            else if (id == R.id.radio_kchart_10m) {
                _tempResetMtm(temp_sub_1_10m_para,
                        settingService.getDefaultSubChart1Parameter10m());
                updateMtmView(temp_sub_1_10m_para);
            }
            else if (id == R.id.radio_kchart_15m) {
                _tempResetMtm(temp_sub_1_15m_para,
                        settingService.getDefaultSubChart1Parameter15m());
                updateMtmView(temp_sub_1_15m_para);
            }
            else if (id == R.id.radio_kchart_20m) {
                _tempResetMtm(temp_sub_1_20m_para,
                        settingService.getDefaultSubChart1Parameter20m());
                updateMtmView(temp_sub_1_20m_para);
            }
            else if (id == R.id.radio_kchart_30m) {
                _tempResetMtm(temp_sub_1_30m_para,
                        settingService.getDefaultSubChart1Parameter30m());
                updateMtmView(temp_sub_1_30m_para);
            }
            else if (id == R.id.radio_kchart_60m) {
                _tempResetMtm(temp_sub_1_60m_para,
                        settingService.getDefaultSubChart1Parameter60m());
                updateMtmView(temp_sub_1_60m_para);
            }
            else if (id == R.id.radio_kchart_1d) {
                _tempResetMtm(temp_sub_1_1d_para,
                        settingService.getDefaultSubChart1Parameter1d());
                updateMtmView(temp_sub_1_1d_para);
            }
            else if (id == R.id.radio_kchart_1w) {
                _tempResetMtm(temp_sub_1_1w_para,
                        settingService.getDefaultSubChart1Parameter1w());
                updateMtmView(temp_sub_1_1w_para);
            }
            else if (id == R.id.radio_kchart_1mon) {
                _tempResetMtm(temp_sub_1_1mon_para,
                        settingService.getDefaultSubChart1Parameter1mon());
                updateMtmView(temp_sub_1_1mon_para);
            }
            else if (id == R.id.radio_kchart_1sea) {
                _tempResetMtm(temp_sub_1_1sea_para,
                        settingService.getDefaultSubChart1Parameter1sea());
                updateMtmView(temp_sub_1_1sea_para);
            }
            else if (id == R.id.radio_kchart_half_y) {
                _tempResetMtm(temp_sub_1_hy_para,
                        settingService.getDefaultSubChart1ParameterHy());
                updateMtmView(temp_sub_1_hy_para);
            }
            else if (id == R.id.radio_kchart_1y) {
                _tempResetMtm(temp_sub_1_1y_para,
                        settingService.getDefaultSubChart1Parameter1y());
                updateMtmView(temp_sub_1_1y_para);
            }

        }
        else if (id == R.id.radio_2) {
            // Uses the same interval mapping as sub-chart 1, with the temp_sub_2_ fields and the
            // SubChart2 defaults.
            id = radio_group_interval.getCheckedRadioButtonId();
            if (id == R.id.radio_kchart_1m) {
                _tempResetMtm(temp_sub_2_1m_para,
                        settingService.getDefaultSubChart2Parameter1m());
                updateMtmView(temp_sub_2_1m_para);
            }
            else if (id == R.id.radio_kchart_5m) {
                _tempResetMtm(temp_sub_2_5m_para,
                        settingService.getDefaultSubChart2Parameter5m());
                updateMtmView(temp_sub_2_5m_para);
            }
            else if (id == R.id.radio_kchart_10m) {
                _tempResetMtm(temp_sub_2_10m_para,
                        settingService.getDefaultSubChart2Parameter10m());
                updateMtmView(temp_sub_2_10m_para);
            }
            else if (id == R.id.radio_kchart_15m) {
                _tempResetMtm(temp_sub_2_15m_para,
                        settingService.getDefaultSubChart2Parameter15m());
                updateMtmView(temp_sub_2_15m_para);
            }
            else if (id == R.id.radio_kchart_20m) {
                _tempResetMtm(temp_sub_2_20m_para,
                        settingService.getDefaultSubChart2Parameter20m());
                updateMtmView(temp_sub_2_20m_para);
            }
            else if (id == R.id.radio_kchart_30m) {
                _tempResetMtm(temp_sub_2_30m_para,
                        settingService.getDefaultSubChart2Parameter30m());
                updateMtmView(temp_sub_2_30m_para);
            }
            else if (id == R.id.radio_kchart_60m) {
                _tempResetMtm(temp_sub_2_60m_para,
                        settingService.getDefaultSubChart2Parameter60m());
                updateMtmView(temp_sub_2_60m_para);
            }
            else if (id == R.id.radio_kchart_1d) {
                _tempResetMtm(temp_sub_2_1d_para,
                        settingService.getDefaultSubChart2Parameter1d());
                updateMtmView(temp_sub_2_1d_para);
            }
            else if (id == R.id.radio_kchart_1w) {
                _tempResetMtm(temp_sub_2_1w_para,
                        settingService.getDefaultSubChart2Parameter1w());
                updateMtmView(temp_sub_2_1w_para);
            }
            else if (id == R.id.radio_kchart_1mon) {
                _tempResetMtm(temp_sub_2_1mon_para,
                        settingService.getDefaultSubChart2Parameter1mon());
                updateMtmView(temp_sub_2_1mon_para);
            }
            else if (id == R.id.radio_kchart_1sea) {
                _tempResetMtm(temp_sub_2_1sea_para,
                        settingService.getDefaultSubChart2Parameter1sea());
                updateMtmView(temp_sub_2_1sea_para);
            }
            else if (id == R.id.radio_kchart_half_y) {
                _tempResetMtm(temp_sub_2_hy_para,
                        settingService.getDefaultSubChart2ParameterHy());
                updateMtmView(temp_sub_2_hy_para);
            }
            else if (id == R.id.radio_kchart_1y) {
                _tempResetMtm(temp_sub_2_1y_para,
                        settingService.getDefaultSubChart2Parameter1y());
                updateMtmView(temp_sub_2_1y_para);
            }

        }
        else if (id == R.id.radio_3) {
            // Uses the same interval mapping as sub-chart 1, with the temp_sub_3_ fields and the
            // SubChart3 defaults.
            id = radio_group_interval.getCheckedRadioButtonId();
            if (id == R.id.radio_kchart_1m) {
                _tempResetMtm(temp_sub_3_1m_para,
                        settingService.getDefaultSubChart3Parameter1m());
                updateMtmView(temp_sub_3_1m_para);
            }
            else if (id == R.id.radio_kchart_5m) {
                _tempResetMtm(temp_sub_3_5m_para,
                        settingService.getDefaultSubChart3Parameter5m());
                updateMtmView(temp_sub_3_5m_para);
            }
            else if (id == R.id.radio_kchart_10m) {
                _tempResetMtm(temp_sub_3_10m_para,
                        settingService.getDefaultSubChart3Parameter10m());
                updateMtmView(temp_sub_3_10m_para);
            }
            else if (id == R.id.radio_kchart_15m) {
                _tempResetMtm(temp_sub_3_15m_para,
                        settingService.getDefaultSubChart3Parameter15m());
                updateMtmView(temp_sub_3_15m_para);
            }
            else if (id == R.id.radio_kchart_20m) {
                _tempResetMtm(temp_sub_3_20m_para,
                        settingService.getDefaultSubChart3Parameter20m());
                updateMtmView(temp_sub_3_20m_para);
            }
            else if (id == R.id.radio_kchart_30m) {
                _tempResetMtm(temp_sub_3_30m_para,
                        settingService.getDefaultSubChart3Parameter30m());
                updateMtmView(temp_sub_3_30m_para);
            }
            else if (id == R.id.radio_kchart_60m) {
                _tempResetMtm(temp_sub_3_60m_para,
                        settingService.getDefaultSubChart3Parameter60m());
                updateMtmView(temp_sub_3_60m_para);
            }
            else if (id == R.id.radio_kchart_1d) {
                _tempResetMtm(temp_sub_3_1d_para,
                        settingService.getDefaultSubChart3Parameter1d());
                updateMtmView(temp_sub_3_1d_para);
            }
            else if (id == R.id.radio_kchart_1w) {
                _tempResetMtm(temp_sub_3_1w_para,
                        settingService.getDefaultSubChart3Parameter1w());
                updateMtmView(temp_sub_3_1w_para);
            }
            else if (id == R.id.radio_kchart_1mon) {
                _tempResetMtm(temp_sub_3_1mon_para,
                        settingService.getDefaultSubChart3Parameter1mon());
                updateMtmView(temp_sub_3_1mon_para);
            }
            else if (id == R.id.radio_kchart_1sea) {
                _tempResetMtm(temp_sub_3_1sea_para,
                        settingService.getDefaultSubChart3Parameter1sea());
                updateMtmView(temp_sub_3_1sea_para);
            }
            else if (id == R.id.radio_kchart_half_y) {
                _tempResetMtm(temp_sub_3_hy_para,
                        settingService.getDefaultSubChart3ParameterHy());
                updateMtmView(temp_sub_3_hy_para);
            }
            else if (id == R.id.radio_kchart_1y) {
                _tempResetMtm(temp_sub_3_1y_para,
                        settingService.getDefaultSubChart3Parameter1y());
                updateMtmView(temp_sub_3_1y_para);
            }

        }
    }

    // Copies the MTM and AMTM values from the second parameter into the first.
    private void _tempResetMtm(SettingService.SubChartParameter parameter,
                               SettingService.SubChartParameter parameter1) {
        // Only the MTM pair changes, and every other field of the target keeps its value. The
        // target object is updated in place rather than replaced, so other holders of that same
        // object, such as the view update that follows, see the new values. The source is only
        // read. Both arguments must be non-null.
        parameter.mtmValue = parameter1.mtmValue;
        parameter.amtmValue = parameter1.amtmValue;
    }

    //endregion

    // 将当前选中的副图与周期的 KDJ 参数重置为默认值，并刷新 KDJ 视图
    private void tempResetKdj() {
        // Defaults are fetched from the SettingService singleton, with one getter for each sub
        // chart and period.
        SettingService instance = SettingService.getInstance();

        // getCheckedRadioButtonId returns -1 when no button in the group is checked. No branch
        // matches -1, so the method then does nothing and no view is refreshed.
        int sub_index = radio_group.getCheckedRadioButtonId();

        if (sub_index == R.id.radio_1) {
            // The interval is read only after a sub chart has matched. The two selections together
            // pick one of the 39 temp fields.
            int parameter_index = radio_group_interval.getCheckedRadioButtonId();

            // Each branch must pair a temp field with the default getter for the same sub chart
            // and period. A mismatch would silently reset the KDJ values from another period's
            // defaults. A new period button needs a matching branch in all three sub chart blocks;
            // otherwise its reset is skipped.
            if (parameter_index == R.id.radio_kchart_1m) {
                // The values are reset before the view is updated. Reversing the two calls would
                // show the old KDJ values until the next refresh.
                _tempResetKdj(temp_sub_1_1m_para, instance.getDefaultSubChart1Parameter1m());
                updateKdjView(temp_sub_1_1m_para);
            } else if (parameter_index == R.id.radio_kchart_5m) {
                _tempResetKdj(temp_sub_1_5m_para, instance.getDefaultSubChart1Parameter5m());
                updateKdjView(temp_sub_1_5m_para);
            } else if (parameter_index == R.id.radio_kchart_10m) {
                _tempResetKdj(temp_sub_1_10m_para, instance.getDefaultSubChart1Parameter10m());
                updateKdjView(temp_sub_1_10m_para);
            } else if (parameter_index == R.id.radio_kchart_15m) {
                _tempResetKdj(temp_sub_1_15m_para, instance.getDefaultSubChart1Parameter15m());
                updateKdjView(temp_sub_1_15m_para);
            } else if (parameter_index == R.id.radio_kchart_20m) {
                _tempResetKdj(temp_sub_1_20m_para, instance.getDefaultSubChart1Parameter20m());
                updateKdjView(temp_sub_1_20m_para);
            } else if (parameter_index == R.id.radio_kchart_30m) {
                _tempResetKdj(temp_sub_1_30m_para, instance.getDefaultSubChart1Parameter30m());
                updateKdjView(temp_sub_1_30m_para);
            } else if (parameter_index == R.id.radio_kchart_60m) {
                _tempResetKdj(temp_sub_1_60m_para, instance.getDefaultSubChart1Parameter60m());
                updateKdjView(temp_sub_1_60m_para);
            } else if (parameter_index == R.id.radio_kchart_1d) {
                _tempResetKdj(temp_sub_1_1d_para, instance.getDefaultSubChart1Parameter1d());
                updateKdjView(temp_sub_1_1d_para);
            } else if (parameter_index == R.id.radio_kchart_1w) {
                _tempResetKdj(temp_sub_1_1w_para, instance.getDefaultSubChart1Parameter1w());
                updateKdjView(temp_sub_1_1w_para);
            } else if (parameter_index == R.id.radio_kchart_1mon) {
                _tempResetKdj(temp_sub_1_1mon_para, instance.getDefaultSubChart1Parameter1mon());
                updateKdjView(temp_sub_1_1mon_para);
            } else if (parameter_index == R.id.radio_kchart_1sea) {
                _tempResetKdj(temp_sub_1_1sea_para, instance.getDefaultSubChart1Parameter1sea());
                updateKdjView(temp_sub_1_1sea_para);
            } else if (parameter_index == R.id.radio_kchart_half_y) {
                // The half-year button id is radio_kchart_half_y, while the field and getter use
                // hy. Both refer to the same period.
                _tempResetKdj(temp_sub_1_hy_para, instance.getDefaultSubChart1ParameterHy());
                updateKdjView(temp_sub_1_hy_para);
            } else if (parameter_index == R.id.radio_kchart_1y) {
                _tempResetKdj(temp_sub_1_1y_para, instance.getDefaultSubChart1Parameter1y());
                updateKdjView(temp_sub_1_1y_para);
            }
        } else if (sub_index == R.id.radio_2) {
            int parameter_index = radio_group_interval.getCheckedRadioButtonId();

            if (parameter_index == R.id.radio_kchart_1m) {
                _tempResetKdj(temp_sub_2_1m_para, instance.getDefaultSubChart2Parameter1m());
                updateKdjView(temp_sub_2_1m_para);
            } else if (parameter_index == R.id.radio_kchart_5m) {
                _tempResetKdj(temp_sub_2_5m_para, instance.getDefaultSubChart2Parameter5m());
                updateKdjView(temp_sub_2_5m_para);
            } else if (parameter_index == R.id.radio_kchart_10m) {
                _tempResetKdj(temp_sub_2_10m_para, instance.getDefaultSubChart2Parameter10m());
                updateKdjView(temp_sub_2_10m_para);
            } else if (parameter_index == R.id.radio_kchart_15m) {
                _tempResetKdj(temp_sub_2_15m_para, instance.getDefaultSubChart2Parameter15m());
                updateKdjView(temp_sub_2_15m_para);
            } else if (parameter_index == R.id.radio_kchart_20m) {
                _tempResetKdj(temp_sub_2_20m_para, instance.getDefaultSubChart2Parameter20m());
                updateKdjView(temp_sub_2_20m_para);
            } else if (parameter_index == R.id.radio_kchart_30m) {
                _tempResetKdj(temp_sub_2_30m_para, instance.getDefaultSubChart2Parameter30m());
                updateKdjView(temp_sub_2_30m_para);
            } else if (parameter_index == R.id.radio_kchart_60m) {
                _tempResetKdj(temp_sub_2_60m_para, instance.getDefaultSubChart2Parameter60m());
                updateKdjView(temp_sub_2_60m_para);
            } else if (parameter_index == R.id.radio_kchart_1d) {
                _tempResetKdj(temp_sub_2_1d_para, instance.getDefaultSubChart2Parameter1d());
                updateKdjView(temp_sub_2_1d_para);
            } else if (parameter_index == R.id.radio_kchart_1w) {
                _tempResetKdj(temp_sub_2_1w_para, instance.getDefaultSubChart2Parameter1w());
                updateKdjView(temp_sub_2_1w_para);
            } else if (parameter_index == R.id.radio_kchart_1mon) {
                _tempResetKdj(temp_sub_2_1mon_para, instance.getDefaultSubChart2Parameter1mon());
                updateKdjView(temp_sub_2_1mon_para);
            } else if (parameter_index == R.id.radio_kchart_1sea) {
                _tempResetKdj(temp_sub_2_1sea_para, instance.getDefaultSubChart2Parameter1sea());
                updateKdjView(temp_sub_2_1sea_para);
            } else if (parameter_index == R.id.radio_kchart_half_y) {
                _tempResetKdj(temp_sub_2_hy_para, instance.getDefaultSubChart2ParameterHy());
                updateKdjView(temp_sub_2_hy_para);
            } else if (parameter_index == R.id.radio_kchart_1y) {
                _tempResetKdj(temp_sub_2_1y_para, instance.getDefaultSubChart2Parameter1y());
                updateKdjView(temp_sub_2_1y_para);
            }
        } else if (sub_index == R.id.radio_3) {
            int parameter_index = radio_group_interval.getCheckedRadioButtonId();

            if (parameter_index == R.id.radio_kchart_1m) {
                _tempResetKdj(temp_sub_3_1m_para, instance.getDefaultSubChart3Parameter1m());
                updateKdjView(temp_sub_3_1m_para);
            } else if (parameter_index == R.id.radio_kchart_5m) {
                _tempResetKdj(temp_sub_3_5m_para, instance.getDefaultSubChart3Parameter5m());
                updateKdjView(temp_sub_3_5m_para);
            } else if (parameter_index == R.id.radio_kchart_10m) {
                _tempResetKdj(temp_sub_3_10m_para, instance.getDefaultSubChart3Parameter10m());
                updateKdjView(temp_sub_3_10m_para);
            } else if (parameter_index == R.id.radio_kchart_15m) {
                _tempResetKdj(temp_sub_3_15m_para, instance.getDefaultSubChart3Parameter15m());
                updateKdjView(temp_sub_3_15m_para);
            } else if (parameter_index == R.id.radio_kchart_20m) {
                _tempResetKdj(temp_sub_3_20m_para, instance.getDefaultSubChart3Parameter20m());
                updateKdjView(temp_sub_3_20m_para);
            } else if (parameter_index == R.id.radio_kchart_30m) {
                _tempResetKdj(temp_sub_3_30m_para, instance.getDefaultSubChart3Parameter30m());
                updateKdjView(temp_sub_3_30m_para);
            } else if (parameter_index == R.id.radio_kchart_60m) {
                _tempResetKdj(temp_sub_3_60m_para, instance.getDefaultSubChart3Parameter60m());
                updateKdjView(temp_sub_3_60m_para);
            } else if (parameter_index == R.id.radio_kchart_1d) {
                _tempResetKdj(temp_sub_3_1d_para, instance.getDefaultSubChart3Parameter1d());
                updateKdjView(temp_sub_3_1d_para);
            } else if (parameter_index == R.id.radio_kchart_1w) {
                _tempResetKdj(temp_sub_3_1w_para, instance.getDefaultSubChart3Parameter1w());
                updateKdjView(temp_sub_3_1w_para);
            } else if (parameter_index == R.id.radio_kchart_1mon) {
                _tempResetKdj(temp_sub_3_1mon_para, instance.getDefaultSubChart3Parameter1mon());
                updateKdjView(temp_sub_3_1mon_para);
            } else if (parameter_index == R.id.radio_kchart_1sea) {
                _tempResetKdj(temp_sub_3_1sea_para, instance.getDefaultSubChart3Parameter1sea());
                updateKdjView(temp_sub_3_1sea_para);
            } else if (parameter_index == R.id.radio_kchart_half_y) {
                _tempResetKdj(temp_sub_3_hy_para, instance.getDefaultSubChart3ParameterHy());
                updateKdjView(temp_sub_3_hy_para);
            } else if (parameter_index == R.id.radio_kchart_1y) {
                _tempResetKdj(temp_sub_3_1y_para, instance.getDefaultSubChart3Parameter1y());
                updateKdjView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the four KDJ values from para2 into para1. Every other indicator setting in
     * para1 is left as it was, so a reset never touches the other indicators of the same period.
     * para1 is changed in place and para2 is only read. Both must be non-null, or the first
     * assignment throws NullPointerException.
     */
    private void _tempResetKdj(SettingService.SubChartParameter para1, SettingService.SubChartParameter para2) {
        para1.kdjLengthValue = para2.kdjLengthValue;
        para1.kdjRSVtValue = para2.kdjRSVtValue;
        para1.kdjKtValue = para2.kdjKtValue;
        para1.kdjJValue = para2.kdjJValue;
    }

    /**
     * Reset RSI parameters for the selected sub-chart and time interval
     */
    private void tempResetRsi(){
        // One SettingService instance serves every branch. Only its default getters are read here,
        // and nothing is written back to it.
        SettingService settingService = SettingService.getInstance();

        // If no sub-chart button is checked, getCheckedRadioButtonId returns -1. No branch
        // matches, so the method returns without changing anything.
        int radio_id = radio_group.getCheckedRadioButtonId();
        if(radio_id == R.id.radio_1){
            // The interval is read inside each sub-chart branch. An interval id outside the 13
            // listed, or -1 for no selection, leaves all temp objects unchanged.
            int radio_interval_id = radio_group_interval.getCheckedRadioButtonId();
            if(radio_interval_id == R.id.radio_kchart_1m){
                // The reset must run before updateRsiView so the view shows the default values
                // rather than the stale edited ones. The same order holds in every branch below.
                _tempResetRsi(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                updateRsiView(temp_sub_1_1m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_5m){
                _tempResetRsi(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updateRsiView(temp_sub_1_5m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_10m){
                _tempResetRsi(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updateRsiView(temp_sub_1_10m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_15m){
                _tempResetRsi(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updateRsiView(temp_sub_1_15m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_20m){
                _tempResetRsi(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updateRsiView(temp_sub_1_20m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_30m){
                _tempResetRsi(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updateRsiView(temp_sub_1_30m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_60m){
                _tempResetRsi(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updateRsiView(temp_sub_1_60m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1d){
                _tempResetRsi(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updateRsiView(temp_sub_1_1d_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1w){
                _tempResetRsi(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updateRsiView(temp_sub_1_1w_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1mon){
                _tempResetRsi(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateRsiView(temp_sub_1_1mon_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1sea){
                _tempResetRsi(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updateRsiView(temp_sub_1_1sea_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_half_y){
                _tempResetRsi(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updateRsiView(temp_sub_1_hy_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1y){
                _tempResetRsi(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updateRsiView(temp_sub_1_1y_para);
            }
        }
        else if(radio_id == R.id.radio_2) {
            // This branch mirrors the sub-chart 1 branch but pairs each interval with the
            // sub-chart 2 temp field and the SubChart2 default. A new interval must be added to
            // all three branches.
            int radio_interval_id = radio_group_interval.getCheckedRadioButtonId();
            if(radio_interval_id == R.id.radio_kchart_1m){
                _tempResetRsi(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updateRsiView(temp_sub_2_1m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_5m){
                _tempResetRsi(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updateRsiView(temp_sub_2_5m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_10m){
                _tempResetRsi(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updateRsiView(temp_sub_2_10m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_15m){
                _tempResetRsi(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updateRsiView(temp_sub_2_15m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_20m){
                _tempResetRsi(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updateRsiView(temp_sub_2_20m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_30m){
                _tempResetRsi(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updateRsiView(temp_sub_2_30m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_60m){
                _tempResetRsi(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updateRsiView(temp_sub_2_60m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1d){
                _tempResetRsi(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updateRsiView(temp_sub_2_1d_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1w){
                _tempResetRsi(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updateRsiView(temp_sub_2_1w_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1mon){
                _tempResetRsi(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateRsiView(temp_sub_2_1mon_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1sea){
                _tempResetRsi(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updateRsiView(temp_sub_2_1sea_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_half_y){
                _tempResetRsi(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updateRsiView(temp_sub_2_hy_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1y){
                _tempResetRsi(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updateRsiView(temp_sub_2_1y_para);
            }
        }
        else if(radio_id == R.id.radio_3) {
            // This branch mirrors the sub-chart 1 branch for sub-chart 3. Getting a field or
            // default getter wrong here would silently reset the wrong sub-chart's RSI values.
            int radio_interval_id = radio_group_interval.getCheckedRadioButtonId();
            if(radio_interval_id == R.id.radio_kchart_1m){
                _tempResetRsi(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updateRsiView(temp_sub_3_1m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_5m){
                _tempResetRsi(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updateRsiView(temp_sub_3_5m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_10m){
                _tempResetRsi(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updateRsiView(temp_sub_3_10m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_15m){
                _tempResetRsi(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updateRsiView(temp_sub_3_15m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_20m){
                _tempResetRsi(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updateRsiView(temp_sub_3_20m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_30m){
                _tempResetRsi(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updateRsiView(temp_sub_3_30m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_60m){
                _tempResetRsi(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updateRsiView(temp_sub_3_60m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1d){
                _tempResetRsi(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updateRsiView(temp_sub_3_1d_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1w){
                _tempResetRsi(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updateRsiView(temp_sub_3_1w_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1mon){
                _tempResetRsi(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateRsiView(temp_sub_3_1mon_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1sea){
                _tempResetRsi(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updateRsiView(temp_sub_3_1sea_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_half_y){
                _tempResetRsi(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updateRsiView(temp_sub_3_hy_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1y){
                _tempResetRsi(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updateRsiView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the three RSI values from source into dest, field by field. dest keeps its
     * identity, so the temp field and any view bound to it still point at the same object. Every
     * other indicator value in dest keeps its edited state. Both arguments must be non-null, or
     * the first assignment throws.
     */
    private void _tempResetRsi(SettingService.SubChartParameter dest_parameter, SettingService.SubChartParameter source_parameter){
        // This copies values across, not the source object. Later edits to dest therefore do not
        // replace the reference SettingService handed out.
        dest_parameter.rsiValue1 = source_parameter.rsiValue1;
        dest_parameter.rsiValue2 = source_parameter.rsiValue2;
        dest_parameter.rsiValue3 = source_parameter.rsiValue3;
    }

    /**
     * 将当前选中子图表和周期的WR参数还原为默认值
     */
    private void tempResetWr() {
        SettingService settingService = SettingService.getInstance();
        // If no button is checked, this is -1, no branch matches, and the method does nothing. The
        // same holds for an interval id outside the thirteen listed.
        int checkedId = radio_group.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_1) {
            // The interval is read again inside each sub chart branch. Both groups must be checked
            // for any reset to happen.
            int intervalCheckedId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalCheckedId == R.id.radio_kchart_1m) {
                // The reset must come before updateWrView, so the view shows the default values
                // rather than the old ones. The chosen temp field must be non-null here, or
                // _tempResetWr throws a NullPointerException.
                _tempResetWr(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                updateWrView(temp_sub_1_1m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_5m) {
                _tempResetWr(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updateWrView(temp_sub_1_5m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_10m) {
                _tempResetWr(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updateWrView(temp_sub_1_10m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_15m) {
                _tempResetWr(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updateWrView(temp_sub_1_15m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_20m) {
                _tempResetWr(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updateWrView(temp_sub_1_20m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_30m) {
                _tempResetWr(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updateWrView(temp_sub_1_30m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_60m) {
                _tempResetWr(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updateWrView(temp_sub_1_60m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1d) {
                _tempResetWr(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updateWrView(temp_sub_1_1d_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1w) {
                _tempResetWr(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updateWrView(temp_sub_1_1w_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1mon) {
                _tempResetWr(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateWrView(temp_sub_1_1mon_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1sea) {
                _tempResetWr(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updateWrView(temp_sub_1_1sea_para);
            } else if (intervalCheckedId == R.id.radio_kchart_half_y) {
                _tempResetWr(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updateWrView(temp_sub_1_hy_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1y) {
                _tempResetWr(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updateWrView(temp_sub_1_1y_para);
            }
        } else if (checkedId == R.id.radio_2) {
            int intervalCheckedId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalCheckedId == R.id.radio_kchart_1m) {
                // Same interval mapping as sub chart 1, but it uses the sub chart 2 fields and the
                // SubChart2 defaults. Mixing up a field with another chart's default getter would
                // quietly reset one chart with another chart's WR defaults.
                _tempResetWr(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updateWrView(temp_sub_2_1m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_5m) {
                _tempResetWr(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updateWrView(temp_sub_2_5m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_10m) {
                _tempResetWr(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updateWrView(temp_sub_2_10m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_15m) {
                _tempResetWr(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updateWrView(temp_sub_2_15m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_20m) {
                _tempResetWr(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updateWrView(temp_sub_2_20m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_30m) {
                _tempResetWr(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updateWrView(temp_sub_2_30m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_60m) {
                _tempResetWr(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updateWrView(temp_sub_2_60m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1d) {
                _tempResetWr(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updateWrView(temp_sub_2_1d_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1w) {
                _tempResetWr(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updateWrView(temp_sub_2_1w_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1mon) {
                _tempResetWr(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateWrView(temp_sub_2_1mon_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1sea) {
                _tempResetWr(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updateWrView(temp_sub_2_1sea_para);
            } else if (intervalCheckedId == R.id.radio_kchart_half_y) {
                _tempResetWr(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updateWrView(temp_sub_2_hy_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1y) {
                _tempResetWr(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updateWrView(temp_sub_2_1y_para);
            }
        } else if (checkedId == R.id.radio_3) {
            int intervalCheckedId = radio_group_interval.getCheckedRadioButtonId();
            if (intervalCheckedId == R.id.radio_kchart_1m) {
                // Same interval mapping again, with the sub chart 3 fields and the SubChart3
                // defaults.
                _tempResetWr(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updateWrView(temp_sub_3_1m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_5m) {
                _tempResetWr(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updateWrView(temp_sub_3_5m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_10m) {
                _tempResetWr(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updateWrView(temp_sub_3_10m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_15m) {
                _tempResetWr(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updateWrView(temp_sub_3_15m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_20m) {
                _tempResetWr(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updateWrView(temp_sub_3_20m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_30m) {
                _tempResetWr(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updateWrView(temp_sub_3_30m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_60m) {
                _tempResetWr(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updateWrView(temp_sub_3_60m_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1d) {
                _tempResetWr(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updateWrView(temp_sub_3_1d_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1w) {
                _tempResetWr(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updateWrView(temp_sub_3_1w_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1mon) {
                _tempResetWr(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateWrView(temp_sub_3_1mon_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1sea) {
                _tempResetWr(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updateWrView(temp_sub_3_1sea_para);
            } else if (intervalCheckedId == R.id.radio_kchart_half_y) {
                _tempResetWr(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updateWrView(temp_sub_3_hy_para);
            } else if (intervalCheckedId == R.id.radio_kchart_1y) {
                _tempResetWr(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updateWrView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies wrValue1, wrValue2 and wrValue3 from paraDefault into para, changing para in place.
     * The calling field is never reassigned, so it still refers to the same object afterwards.
     * Both arguments must be non-null.
     */
    private void _tempResetWr(SettingService.SubChartParameter para, SettingService.SubChartParameter paraDefault) {
        // The values are copied one by one rather than assigning paraDefault to the field. That
        // way the temp parameter never becomes the default object itself, and later edits to the
        // temp values cannot reach the object returned by the default getter.
        para.wrValue1 = paraDefault.wrValue1;
        para.wrValue2 = paraDefault.wrValue2;
        para.wrValue3 = paraDefault.wrValue3;
    }

    /**
     * Resets the psy values of the currently checked sub chart and interval back to their
     * defaults, then refreshes the psy view from that same temp object. Only the checked pair is
     * touched, so the other 38 temp parameters keep their edits. If either group has no checked
     * button (getCheckedRadioButtonId returns -1), or its id matches none of the branches, nothing
     * is reset and the view is not refreshed.
     */
    private void tempResetPsy() {
        SettingService settingService=SettingService.getInstance();
        int id=radio_group.getCheckedRadioButtonId();
        // radio_group picks the sub chart and radio_group_interval picks the interval. Each chart
        // pairs its own temp field with its own default getter, so moving a line between branches
        // would copy one chart's defaults into another chart's parameter.
        if(id==R.id.radio_1){
            int id_interval=radio_group_interval.getCheckedRadioButtonId();
            if(id_interval==R.id.radio_kchart_1m){
                _tempResetPsy(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                // The reset must run before updatePsyView, because the view reads the temp object
                // that was just overwritten. Swapping the two calls would show the old values.
                updatePsyView(temp_sub_1_1m_para);
            }else if(id_interval==R.id.radio_kchart_5m){
                _tempResetPsy(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updatePsyView(temp_sub_1_5m_para);
            }else if(id_interval==R.id.radio_kchart_10m){
                _tempResetPsy(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updatePsyView(temp_sub_1_10m_para);
            }else if(id_interval==R.id.radio_kchart_15m){
                _tempResetPsy(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updatePsyView(temp_sub_1_15m_para);
            }else if(id_interval==R.id.radio_kchart_20m){
                _tempResetPsy(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updatePsyView(temp_sub_1_20m_para);
            }else if(id_interval==R.id.radio_kchart_30m){
                _tempResetPsy(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updatePsyView(temp_sub_1_30m_para);
            }else if(id_interval==R.id.radio_kchart_60m){
                _tempResetPsy(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updatePsyView(temp_sub_1_60m_para);
            }else if(id_interval==R.id.radio_kchart_1d){
                _tempResetPsy(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updatePsyView(temp_sub_1_1d_para);
            }else if(id_interval==R.id.radio_kchart_1w){
                _tempResetPsy(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updatePsyView(temp_sub_1_1w_para);
            }else if(id_interval==R.id.radio_kchart_1mon){
                _tempResetPsy(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updatePsyView(temp_sub_1_1mon_para);
            }else if(id_interval==R.id.radio_kchart_1sea){
                _tempResetPsy(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updatePsyView(temp_sub_1_1sea_para);
            }else if(id_interval==R.id.radio_kchart_half_y){
                _tempResetPsy(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updatePsyView(temp_sub_1_hy_para);
            }else if(id_interval==R.id.radio_kchart_1y){
                _tempResetPsy(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updatePsyView(temp_sub_1_1y_para);
            }
        }else if(id==R.id.radio_2){
            // Same interval mapping as sub chart 1, using the sub chart 2 fields and defaults.
            int id_interval=radio_group_interval.getCheckedRadioButtonId();
            if(id_interval==R.id.radio_kchart_1m){
                _tempResetPsy(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updatePsyView(temp_sub_2_1m_para);
            }else if(id_interval==R.id.radio_kchart_5m){
                _tempResetPsy(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updatePsyView(temp_sub_2_5m_para);
            }else if(id_interval==R.id.radio_kchart_10m){
                _tempResetPsy(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updatePsyView(temp_sub_2_10m_para);
            }else if(id_interval==R.id.radio_kchart_15m){
                _tempResetPsy(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updatePsyView(temp_sub_2_15m_para);
            }else if(id_interval==R.id.radio_kchart_20m){
                _tempResetPsy(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updatePsyView(temp_sub_2_20m_para);
            }else if(id_interval==R.id.radio_kchart_30m){
                _tempResetPsy(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updatePsyView(temp_sub_2_30m_para);
            }else if(id_interval==R.id.radio_kchart_60m){
                _tempResetPsy(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updatePsyView(temp_sub_2_60m_para);
            }else if(id_interval==R.id.radio_kchart_1d){
                _tempResetPsy(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updatePsyView(temp_sub_2_1d_para);
            }else if(id_interval==R.id.radio_kchart_1w){
                _tempResetPsy(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updatePsyView(temp_sub_2_1w_para);
            }else if(id_interval==R.id.radio_kchart_1mon){
                _tempResetPsy(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updatePsyView(temp_sub_2_1mon_para);
            }else if(id_interval==R.id.radio_kchart_1sea){
                _tempResetPsy(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updatePsyView(temp_sub_2_1sea_para);
            }else if(id_interval==R.id.radio_kchart_half_y){
                _tempResetPsy(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updatePsyView(temp_sub_2_hy_para);
            }else if(id_interval==R.id.radio_kchart_1y){
                _tempResetPsy(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updatePsyView(temp_sub_2_1y_para);
            }
        }else if(id==R.id.radio_3){
            // Same interval mapping as sub chart 1, using the sub chart 3 fields and defaults.
            int id_interval=radio_group_interval.getCheckedRadioButtonId();
            if(id_interval==R.id.radio_kchart_1m){
                _tempResetPsy(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updatePsyView(temp_sub_3_1m_para);
            }else if(id_interval==R.id.radio_kchart_5m){
                _tempResetPsy(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updatePsyView(temp_sub_3_5m_para);
            }else if(id_interval==R.id.radio_kchart_10m){
                _tempResetPsy(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updatePsyView(temp_sub_3_10m_para);
            }else if(id_interval==R.id.radio_kchart_15m){
                _tempResetPsy(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updatePsyView(temp_sub_3_15m_para);
            }else if(id_interval==R.id.radio_kchart_20m){
                _tempResetPsy(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updatePsyView(temp_sub_3_20m_para);
            }else if(id_interval==R.id.radio_kchart_30m){
                _tempResetPsy(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updatePsyView(temp_sub_3_30m_para);
            }else if(id_interval==R.id.radio_kchart_60m){
                _tempResetPsy(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updatePsyView(temp_sub_3_60m_para);
            }else if(id_interval==R.id.radio_kchart_1d){
                _tempResetPsy(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updatePsyView(temp_sub_3_1d_para);
            }else if(id_interval==R.id.radio_kchart_1w){
                _tempResetPsy(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updatePsyView(temp_sub_3_1w_para);
            }else if(id_interval==R.id.radio_kchart_1mon){
                _tempResetPsy(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updatePsyView(temp_sub_3_1mon_para);
            }else if(id_interval==R.id.radio_kchart_1sea){
                _tempResetPsy(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updatePsyView(temp_sub_3_1sea_para);
            }else if(id_interval==R.id.radio_kchart_half_y){
                _tempResetPsy(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updatePsyView(temp_sub_3_hy_para);
            }else if(id_interval==R.id.radio_kchart_1y){
                _tempResetPsy(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updatePsyView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the two psy values from the default into the temp parameter, changing it in
     * place. Every other field of temp_sub_para keeps its current value, and default_sub_para is
     * only read. temp_sub_para must be non-null or this call throws.
     */
    private void _tempResetPsy(SettingService.SubChartParameter temp_sub_para, SettingService.SubChartParameter default_sub_para){
        temp_sub_para.psyValue1 = default_sub_para.psyValue1;
        temp_sub_para.psyValue2 = default_sub_para.psyValue2;
    }

    // Restores the bias values of the selected sub-chart and interval to their defaults.
    private void tempResetBias() {
        SettingService service = SettingService.getInstance();
        // getCheckedRadioButtonId returns -1 when nothing is checked, and then no branch matches:
        // no values change and the view is not refreshed. The same happens for an interval id
        // outside the thirteen listed in each branch.
        int checkSubRadioId = radio_group.getCheckedRadioButtonId();
        if (checkSubRadioId == R.id.radio_1){
            // Read separately inside each sub-chart branch; all three branches map the same
            // interval ids to their own set of thirteen fields.
            int checkId = radio_group_interval.getCheckedRadioButtonId();
            if ( checkId == R.id.radio_kchart_1m){
                _tempResetBias(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                // Runs after the copy so the view shows the restored defaults. The same object
                // stays in the temp field, so later reads of that field also see them. Every
                // branch below keeps this copy-then-update order.
                updateBiasView(temp_sub_1_1m_para);
            } else if (checkId == R.id.radio_kchart_5m){
                _tempResetBias(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateBiasView(temp_sub_1_5m_para);
            } else if ( checkId == R.id.radio_kchart_10m){
                _tempResetBias(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateBiasView(temp_sub_1_10m_para);
            } else if ( checkId == R.id.radio_kchart_15m){
                _tempResetBias(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateBiasView(temp_sub_1_15m_para);
            } else if ( checkId == R.id.radio_kchart_20m){
                _tempResetBias(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateBiasView(temp_sub_1_20m_para);
            } else if ( checkId == R.id.radio_kchart_30m){
                _tempResetBias(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateBiasView(temp_sub_1_30m_para);
            } else if ( checkId == R.id.radio_kchart_60m){
                _tempResetBias(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateBiasView(temp_sub_1_60m_para);
            } else if ( checkId == R.id.radio_kchart_1d){
                _tempResetBias(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateBiasView(temp_sub_1_1d_para);
            } else if ( checkId == R.id.radio_kchart_1w){
                _tempResetBias(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateBiasView(temp_sub_1_1w_para);
            } else if ( checkId == R.id.radio_kchart_1mon){
                _tempResetBias(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateBiasView(temp_sub_1_1mon_para);
            } else if ( checkId == R.id.radio_kchart_1sea){
                _tempResetBias(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateBiasView(temp_sub_1_1sea_para);
            } else if ( checkId == R.id.radio_kchart_half_y){
                // The half-year button is radio_kchart_half_y, while its field and default getter
                // use hy.
                _tempResetBias(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateBiasView(temp_sub_1_hy_para);
            } else if (checkId  == R.id.radio_kchart_1y){
                _tempResetBias(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateBiasView(temp_sub_1_1y_para);
            }
        } else if (checkSubRadioId == R.id.radio_2){
            int checkId = radio_group_interval.getCheckedRadioButtonId();
            if ( checkId == R.id.radio_kchart_1m){
                _tempResetBias(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateBiasView(temp_sub_2_1m_para);
            } else if (checkId == R.id.radio_kchart_5m){
                _tempResetBias(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateBiasView(temp_sub_2_5m_para);
            } else if ( checkId == R.id.radio_kchart_10m){
                _tempResetBias(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateBiasView(temp_sub_2_10m_para);
            } else if ( checkId == R.id.radio_kchart_15m){
                _tempResetBias(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateBiasView(temp_sub_2_15m_para);
            } else if ( checkId == R.id.radio_kchart_20m){
                _tempResetBias(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateBiasView(temp_sub_2_20m_para);
            } else if ( checkId == R.id.radio_kchart_30m){
                _tempResetBias(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateBiasView(temp_sub_2_30m_para);
            } else if ( checkId == R.id.radio_kchart_60m){
                _tempResetBias(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateBiasView(temp_sub_2_60m_para);
            } else if ( checkId == R.id.radio_kchart_1d){
                _tempResetBias(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateBiasView(temp_sub_2_1d_para);
            } else if ( checkId == R.id.radio_kchart_1w){
                _tempResetBias(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateBiasView(temp_sub_2_1w_para);
            } else if ( checkId == R.id.radio_kchart_1mon){
                _tempResetBias(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateBiasView(temp_sub_2_1mon_para);
            } else if ( checkId == R.id.radio_kchart_1sea){
                _tempResetBias(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateBiasView(temp_sub_2_1sea_para);
            } else if ( checkId == R.id.radio_kchart_half_y){
                _tempResetBias(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateBiasView(temp_sub_2_hy_para);
            } else if (checkId  == R.id.radio_kchart_1y){
                _tempResetBias(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateBiasView(temp_sub_2_1y_para);
            }
        } else if (checkSubRadioId == R.id.radio_3){
            int checkId = radio_group_interval.getCheckedRadioButtonId();
            if ( checkId == R.id.radio_kchart_1m){
                _tempResetBias(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateBiasView(temp_sub_3_1m_para);
            } else if (checkId == R.id.radio_kchart_5m){
                _tempResetBias(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateBiasView(temp_sub_3_5m_para);
            } else if ( checkId == R.id.radio_kchart_10m){
                _tempResetBias(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateBiasView(temp_sub_3_10m_para);
            } else if ( checkId == R.id.radio_kchart_15m){
                _tempResetBias(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateBiasView(temp_sub_3_15m_para);
            } else if ( checkId == R.id.radio_kchart_20m){
                _tempResetBias(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateBiasView(temp_sub_3_20m_para);
            } else if ( checkId == R.id.radio_kchart_30m){
                _tempResetBias(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateBiasView(temp_sub_3_30m_para);
            } else if ( checkId == R.id.radio_kchart_60m){
                _tempResetBias(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateBiasView(temp_sub_3_60m_para);
            } else if ( checkId == R.id.radio_kchart_1d){
                _tempResetBias(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateBiasView(temp_sub_3_1d_para);
            } else if ( checkId == R.id.radio_kchart_1w){
                _tempResetBias(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateBiasView(temp_sub_3_1w_para);
            } else if ( checkId == R.id.radio_kchart_1mon){
                _tempResetBias(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateBiasView(temp_sub_3_1mon_para);
            } else if ( checkId == R.id.radio_kchart_1sea){
                _tempResetBias(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateBiasView(temp_sub_3_1sea_para);
            } else if ( checkId == R.id.radio_kchart_half_y){
                _tempResetBias(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateBiasView(temp_sub_3_hy_para);
            } else if (checkId  == R.id.radio_kchart_1y){
                _tempResetBias(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateBiasView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the three bias values from origin into dest, in place; every other field of dest
     * keeps its edited value. Both arguments must be non-null, or the first assignment throws a
     * NullPointerException. Origin is only read, so the defaults themselves never change here.
     */
    private void _tempResetBias(SettingService.SubChartParameter dest, SettingService.SubChartParameter origin) {
        dest.biasValue1 = origin.biasValue1;
        dest.biasValue2 = origin.biasValue2;
        dest.biasValue3 = origin.biasValue3;
    }

    /**
     * Resets the ARBR values of the one temporary parameter set picked by the sub chart group and
     * the interval group, then refreshes the ARBR view from it. If either group has no checked
     * button, getCheckedRadioButtonId returns -1, no branch matches, and nothing is reset or
     * redrawn.
     */
    private void tempResetArbr() {
        // The defaults come from the shared SettingService instance, which has one getter for each
        // sub chart and interval pair.
        SettingService service = SettingService.getInstance();
        int checkedId = radio_group.getCheckedRadioButtonId();
        //确认当前选中的是那个图
        if (checkedId == R.id.radio_1) {
            // The interval group is read only after a sub chart has matched. Each sub chart branch
            // maps the same thirteen interval buttons to its own fields, so a new interval needs a
            // branch in all three.
            int checkedId_interval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedId_interval == R.id.radio_kchart_1m) {
                // The default getter and the temp field must name the same sub chart and interval.
                // A mismatch here would silently reset one set with another's defaults.
                _tempResetArbr(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                // Runs after the copy so the view shows the default AR and BR values instead of
                // the ones edited before the reset.
                updateArbrView(temp_sub_1_1m_para);
            } else if (checkedId_interval == R.id.radio_kchart_5m) {
                _tempResetArbr(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateArbrView(temp_sub_1_5m_para);
            } else if (checkedId_interval == R.id.radio_kchart_10m) {
                _tempResetArbr(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateArbrView(temp_sub_1_10m_para);
            } else if (checkedId_interval == R.id.radio_kchart_15m) {
                _tempResetArbr(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateArbrView(temp_sub_1_15m_para);
            } else if (checkedId_interval == R.id.radio_kchart_20m) {
                _tempResetArbr(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateArbrView(temp_sub_1_20m_para);
            } else if (checkedId_interval == R.id.radio_kchart_30m) {
                _tempResetArbr(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateArbrView(temp_sub_1_30m_para);
            } else if (checkedId_interval == R.id.radio_kchart_60m) {
                _tempResetArbr(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateArbrView(temp_sub_1_60m_para);
            } else if (checkedId_interval == R.id.radio_kchart_1d) {
                _tempResetArbr(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateArbrView(temp_sub_1_1d_para);
            } else if (checkedId_interval == R.id.radio_kchart_1w) {
                _tempResetArbr(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateArbrView(temp_sub_1_1w_para);
            } else if (checkedId_interval == R.id.radio_kchart_1mon) {
                _tempResetArbr(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateArbrView(temp_sub_1_1mon_para);
            } else if (checkedId_interval == R.id.radio_kchart_1sea) {
                _tempResetArbr(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateArbrView(temp_sub_1_1sea_para);
            } else if (checkedId_interval == R.id.radio_kchart_half_y) {
                // The half year button pairs with the hy field and the ParameterHy getter, unlike
                // the other intervals whose names follow the button id.
                _tempResetArbr(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateArbrView(temp_sub_1_hy_para);
            } else if (checkedId_interval == R.id.radio_kchart_1y) {
                _tempResetArbr(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateArbrView(temp_sub_1_1y_para);
            }
        } else if (checkedId == R.id.radio_2) {
            int checkedId_interval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedId_interval == R.id.radio_kchart_1m) {
                _tempResetArbr(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateArbrView(temp_sub_2_1m_para);
            } else if (checkedId_interval == R.id.radio_kchart_5m) {
                _tempResetArbr(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateArbrView(temp_sub_2_5m_para);
            } else if (checkedId_interval == R.id.radio_kchart_10m) {
                _tempResetArbr(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateArbrView(temp_sub_2_10m_para);
            } else if (checkedId_interval == R.id.radio_kchart_15m) {
                _tempResetArbr(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateArbrView(temp_sub_2_15m_para);
            } else if (checkedId_interval == R.id.radio_kchart_20m) {
                _tempResetArbr(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateArbrView(temp_sub_2_20m_para);
            } else if (checkedId_interval == R.id.radio_kchart_30m) {
                _tempResetArbr(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateArbrView(temp_sub_2_30m_para);
            } else if (checkedId_interval == R.id.radio_kchart_60m) {
                _tempResetArbr(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateArbrView(temp_sub_2_60m_para);
            } else if (checkedId_interval == R.id.radio_kchart_1d) {
                _tempResetArbr(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateArbrView(temp_sub_2_1d_para);
            } else if (checkedId_interval == R.id.radio_kchart_1w) {
                _tempResetArbr(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateArbrView(temp_sub_2_1w_para);
            } else if (checkedId_interval == R.id.radio_kchart_1mon) {
                _tempResetArbr(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateArbrView(temp_sub_2_1mon_para);
            } else if (checkedId_interval == R.id.radio_kchart_1sea) {
                _tempResetArbr(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateArbrView(temp_sub_2_1sea_para);
            } else if (checkedId_interval == R.id.radio_kchart_half_y) {
                _tempResetArbr(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateArbrView(temp_sub_2_hy_para);
            } else if (checkedId_interval == R.id.radio_kchart_1y) {
                _tempResetArbr(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateArbrView(temp_sub_2_1y_para);
            }
        } else if (checkedId == R.id.radio_3) {
            int checkedId_interval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedId_interval == R.id.radio_kchart_1m) {
                _tempResetArbr(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateArbrView(temp_sub_3_1m_para);
            } else if (checkedId_interval == R.id.radio_kchart_5m) {
                _tempResetArbr(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateArbrView(temp_sub_3_5m_para);
            } else if (checkedId_interval == R.id.radio_kchart_10m) {
                _tempResetArbr(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateArbrView(temp_sub_3_10m_para);
            } else if (checkedId_interval == R.id.radio_kchart_15m) {
                _tempResetArbr(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateArbrView(temp_sub_3_15m_para);
            } else if (checkedId_interval == R.id.radio_kchart_20m) {
                _tempResetArbr(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateArbrView(temp_sub_3_20m_para);
            } else if (checkedId_interval == R.id.radio_kchart_30m) {
                _tempResetArbr(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateArbrView(temp_sub_3_30m_para);
            } else if (checkedId_interval == R.id.radio_kchart_60m) {
                _tempResetArbr(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateArbrView(temp_sub_3_60m_para);
            } else if (checkedId_interval == R.id.radio_kchart_1d) {
                _tempResetArbr(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateArbrView(temp_sub_3_1d_para);
            } else if (checkedId_interval == R.id.radio_kchart_1w) {
                _tempResetArbr(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateArbrView(temp_sub_3_1w_para);
            } else if (checkedId_interval == R.id.radio_kchart_1mon) {
                _tempResetArbr(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateArbrView(temp_sub_3_1mon_para);
            } else if (checkedId_interval == R.id.radio_kchart_1sea) {
                _tempResetArbr(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateArbrView(temp_sub_3_1sea_para);
            } else if (checkedId_interval == R.id.radio_kchart_half_y) {
                _tempResetArbr(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateArbrView(temp_sub_3_hy_para);
            } else if (checkedId_interval == R.id.radio_kchart_1y) {
                _tempResetArbr(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateArbrView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the AR and BR values from source into destination. Every other field of
     * destination keeps its value, and nothing is assigned to source. destination must be
     * non-null, or the first assignment throws a NullPointerException.
     */
    private void _tempResetArbr(SettingService.SubChartParameter destination, SettingService.SubChartParameter source) {
        destination.arbrARValue = source.arbrARValue;
        destination.arbrBRValue = source.arbrBRValue;
    }

    // Resets the DMI length of the selected sub chart and interval to its default and refreshes the view.
    private void tempResetDmi(){
        // The instance is fetched once and then used only to read one default, matching the
        // selected sub chart and interval.
        SettingService setting = SettingService.getInstance();
        // getCheckedRadioButtonId returns -1 when nothing is checked. That id matches none of
        // radio_1, radio_2 or radio_3, so the method then does nothing.
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.radio_1){
            // The interval group is read only after a sub chart has matched. An unmatched interval
            // id falls through every branch and leaves all temp values unchanged.
            int id_i = radio_group_interval.getCheckedRadioButtonId();
            if (id_i == R.id.radio_kchart_1m){
                // Reset must run before updateDmiView, because the view reads the same temp
                // object; swapping the two calls would show the old length. Each branch must pair
                // a field with the default getter of the same sub chart and interval, here sub
                // chart 1 and radio_kchart_1m.
                _tempResetDmi(temp_sub_1_1m_para,setting.getDefaultSubChart1Parameter1m());
                updateDmiView(temp_sub_1_1m_para);
            }

            else if (id_i == R.id.radio_kchart_5m){
                _tempResetDmi(temp_sub_1_5m_para,setting.getDefaultSubChart1Parameter5m());
                updateDmiView(temp_sub_1_5m_para);
            }

            else if (id_i == R.id.radio_kchart_10m){
                _tempResetDmi(temp_sub_1_10m_para,setting.getDefaultSubChart1Parameter10m());
                updateDmiView(temp_sub_1_10m_para);
            }

            else if (id_i == R.id.radio_kchart_15m){
                _tempResetDmi(temp_sub_1_15m_para,setting.getDefaultSubChart1Parameter15m());
                updateDmiView(temp_sub_1_15m_para);
            }

            else if (id_i == R.id.radio_kchart_20m){
                _tempResetDmi(temp_sub_1_20m_para,setting.getDefaultSubChart1Parameter20m());
                updateDmiView(temp_sub_1_20m_para);
            }

            else if (id_i == R.id.radio_kchart_30m){
                _tempResetDmi(temp_sub_1_30m_para,setting.getDefaultSubChart1Parameter30m());
                updateDmiView(temp_sub_1_30m_para);
            }

            else if (id_i == R.id.radio_kchart_60m){
                _tempResetDmi(temp_sub_1_60m_para,setting.getDefaultSubChart1Parameter60m());
                updateDmiView(temp_sub_1_60m_para);
            }

            else if (id_i == R.id.radio_kchart_1d){
                _tempResetDmi(temp_sub_1_1d_para,setting.getDefaultSubChart1Parameter1d());
                updateDmiView(temp_sub_1_1d_para);
            }

            else if (id_i == R.id.radio_kchart_1w){
                _tempResetDmi(temp_sub_1_1w_para,setting.getDefaultSubChart1Parameter1w());
                updateDmiView(temp_sub_1_1w_para);
            }

            else if (id_i == R.id.radio_kchart_1mon){
                _tempResetDmi(temp_sub_1_1mon_para,setting.getDefaultSubChart1Parameter1mon());
                updateDmiView(temp_sub_1_1mon_para);
            }

            else if (id_i == R.id.radio_kchart_1sea){
                _tempResetDmi(temp_sub_1_1sea_para,setting.getDefaultSubChart1Parameter1sea());
                updateDmiView(temp_sub_1_1sea_para);
            }

            else if (id_i == R.id.radio_kchart_half_y){
                // The half-year button radio_kchart_half_y maps to the hy field and to
                // getDefaultSubChart1ParameterHy, not to a 1-prefixed name. Keep this pairing when
                // renaming.
                _tempResetDmi(temp_sub_1_hy_para,setting.getDefaultSubChart1ParameterHy());
                updateDmiView(temp_sub_1_hy_para);
            }

            else if (id_i == R.id.radio_kchart_1y){
                _tempResetDmi(temp_sub_1_1y_para,setting.getDefaultSubChart1Parameter1y());
                updateDmiView(temp_sub_1_1y_para);
            }
        }

        else if (id == R.id.radio_2){
            // Same interval ladder as for sub chart 1, but with sub chart 2 fields and
            // getDefaultSubChart2* getters. For example, radio_kchart_15m resets
            // temp_sub_2_15m_para from getDefaultSubChart2Parameter15m.
            int id_i = radio_group_interval.getCheckedRadioButtonId();
            if (id_i == R.id.radio_kchart_1m){
                _tempResetDmi(temp_sub_2_1m_para,setting.getDefaultSubChart2Parameter1m());
                updateDmiView(temp_sub_2_1m_para);
            }

            else if (id_i == R.id.radio_kchart_5m){
                _tempResetDmi(temp_sub_2_5m_para,setting.getDefaultSubChart2Parameter5m());
                updateDmiView(temp_sub_2_5m_para);
            }

            else if (id_i == R.id.radio_kchart_10m){
                _tempResetDmi(temp_sub_2_10m_para,setting.getDefaultSubChart2Parameter10m());
                updateDmiView(temp_sub_2_10m_para);
            }

            else if (id_i == R.id.radio_kchart_15m){
                _tempResetDmi(temp_sub_2_15m_para,setting.getDefaultSubChart2Parameter15m());
                updateDmiView(temp_sub_2_15m_para);
            }

            else if (id_i == R.id.radio_kchart_20m){
                _tempResetDmi(temp_sub_2_20m_para,setting.getDefaultSubChart2Parameter20m());
                updateDmiView(temp_sub_2_20m_para);
            }

            else if (id_i == R.id.radio_kchart_30m){
                _tempResetDmi(temp_sub_2_30m_para,setting.getDefaultSubChart2Parameter30m());
                updateDmiView(temp_sub_2_30m_para);
            }

            else if (id_i == R.id.radio_kchart_60m){
                _tempResetDmi(temp_sub_2_60m_para,setting.getDefaultSubChart2Parameter60m());
                updateDmiView(temp_sub_2_60m_para);
            }

            else if (id_i == R.id.radio_kchart_1d){
                _tempResetDmi(temp_sub_2_1d_para,setting.getDefaultSubChart2Parameter1d());
                updateDmiView(temp_sub_2_1d_para);
            }

            else if (id_i == R.id.radio_kchart_1w){
                _tempResetDmi(temp_sub_2_1w_para,setting.getDefaultSubChart2Parameter1w());
                updateDmiView(temp_sub_2_1w_para);
            }

            else if (id_i == R.id.radio_kchart_1mon){
                _tempResetDmi(temp_sub_2_1mon_para,setting.getDefaultSubChart2Parameter1mon());
                updateDmiView(temp_sub_2_1mon_para);
            }

            else if (id_i == R.id.radio_kchart_1sea){
                _tempResetDmi(temp_sub_2_1sea_para,setting.getDefaultSubChart2Parameter1sea());
                updateDmiView(temp_sub_2_1sea_para);
            }

            else if (id_i == R.id.radio_kchart_half_y){
                _tempResetDmi(temp_sub_2_hy_para,setting.getDefaultSubChart2ParameterHy());
                updateDmiView(temp_sub_2_hy_para);
            }

            else if (id_i == R.id.radio_kchart_1y){
                _tempResetDmi(temp_sub_2_1y_para,setting.getDefaultSubChart2Parameter1y());
                updateDmiView(temp_sub_2_1y_para);
            }
        }
        else if (id == R.id.radio_3){
            // Sub chart 3 ladder. Its fields and getters must stay in step with the two ladders
            // above, or one sub chart will reset from another's defaults.
            int id_i = radio_group_interval.getCheckedRadioButtonId();
            if (id_i == R.id.radio_kchart_1m){
                _tempResetDmi(temp_sub_3_1m_para,setting.getDefaultSubChart3Parameter1m());
                updateDmiView(temp_sub_3_1m_para);
            }

            else if (id_i == R.id.radio_kchart_5m){
                _tempResetDmi(temp_sub_3_5m_para,setting.getDefaultSubChart3Parameter5m());
                updateDmiView(temp_sub_3_5m_para);
            }

            else if (id_i == R.id.radio_kchart_10m){
                _tempResetDmi(temp_sub_3_10m_para,setting.getDefaultSubChart3Parameter10m());
                updateDmiView(temp_sub_3_10m_para);
            }

            else if (id_i == R.id.radio_kchart_15m){
                _tempResetDmi(temp_sub_3_15m_para,setting.getDefaultSubChart3Parameter15m());
                updateDmiView(temp_sub_3_15m_para);
            }

            else if (id_i == R.id.radio_kchart_20m){
                _tempResetDmi(temp_sub_3_20m_para,setting.getDefaultSubChart3Parameter20m());
                updateDmiView(temp_sub_3_20m_para);
            }

            else if (id_i == R.id.radio_kchart_30m){
                _tempResetDmi(temp_sub_3_30m_para,setting.getDefaultSubChart3Parameter30m());
                updateDmiView(temp_sub_3_30m_para);
            }

            else if (id_i == R.id.radio_kchart_60m){
                _tempResetDmi(temp_sub_3_60m_para,setting.getDefaultSubChart3Parameter60m());
                updateDmiView(temp_sub_3_60m_para);
            }

            else if (id_i == R.id.radio_kchart_1d){
                _tempResetDmi(temp_sub_3_1d_para,setting.getDefaultSubChart3Parameter1d());
                updateDmiView(temp_sub_3_1d_para);
            }

            else if (id_i == R.id.radio_kchart_1w){
                _tempResetDmi(temp_sub_3_1w_para,setting.getDefaultSubChart3Parameter1w());
                updateDmiView(temp_sub_3_1w_para);
            }

            else if (id_i == R.id.radio_kchart_1mon){
                _tempResetDmi(temp_sub_3_1mon_para,setting.getDefaultSubChart3Parameter1mon());
                updateDmiView(temp_sub_3_1mon_para);
            }

            else if (id_i == R.id.radio_kchart_1sea){
                _tempResetDmi(temp_sub_3_1sea_para,setting.getDefaultSubChart3Parameter1sea());
                updateDmiView(temp_sub_3_1sea_para);
            }

            else if (id_i == R.id.radio_kchart_half_y){
                _tempResetDmi(temp_sub_3_hy_para,setting.getDefaultSubChart3ParameterHy());
                updateDmiView(temp_sub_3_hy_para);
            }

            else if (id_i == R.id.radio_kchart_1y){
                _tempResetDmi(temp_sub_3_1y_para,setting.getDefaultSubChart3Parameter1y());
                updateDmiView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only dmiLengthValue from the default into the temp object, in place; every other
     * field of temp is left unchanged. Both arguments must be non-null. Nothing here writes back
     * to SettingService, so the change lives only in this fragment's temp copy.
     */
    private void _tempResetDmi(SettingService.SubChartParameter temp, SettingService.SubChartParameter defaultPara){
        temp.dmiLengthValue = defaultPara.dmiLengthValue;
    }

    /**
     * 恢复默认值
     */
    private void tempResetDma() {
        SettingService service = SettingService.getInstance();
        // The sub chart radio picks one of three blocks of temp parameters. Any other id,
        // including -1 when no button is checked, falls through every branch and nothing is reset.
        int radio_id = radio_group.getCheckedRadioButtonId();
        
        if (radio_id == R.id.radio_1) {// 第一副图
            // Within the chosen sub chart, the interval radio picks one of 13 temp objects, so one
            // call resets at most one of the 39 sub chart and interval pairs. An id that matches
            // no interval button leaves everything unchanged and the view is not updated.
            int radio_id2 = radio_group_interval.getCheckedRadioButtonId();
            if (radio_id2 == R.id.radio_kchart_1m) {
                // The reset must run before updateDmaView so the view receives the default values
                // rather than the previous edits. Each branch pairs a temp field with the default
                // getter for the same sub chart and interval; mixing them up would load another
                // interval's defaults.
                _tempResetDma(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                updateDmaView(temp_sub_1_1m_para);
            } else if (radio_id2 == R.id.radio_kchart_5m) {
                _tempResetDma(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateDmaView(temp_sub_1_5m_para);
            } else if(radio_id2 == R.id.radio_kchart_10m) {
                _tempResetDma(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateDmaView(temp_sub_1_10m_para);
            } else if(radio_id2 == R.id.radio_kchart_15m) {
                _tempResetDma(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateDmaView(temp_sub_1_15m_para);
            } else if (radio_id2 == R.id.radio_kchart_20m) {
                _tempResetDma(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateDmaView(temp_sub_1_20m_para);
            } else if(radio_id2 == R.id.radio_kchart_30m) {
                _tempResetDma(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateDmaView(temp_sub_1_30m_para);
            } else if (radio_id2 == R.id.radio_kchart_60m) {
                _tempResetDma(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateDmaView(temp_sub_1_60m_para);
            } else if(radio_id2 == R.id.radio_kchart_1d) {
                _tempResetDma(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateDmaView(temp_sub_1_1d_para);
            } else if(radio_id2 == R.id.radio_kchart_1w) {
                _tempResetDma(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateDmaView(temp_sub_1_1w_para);
            } else if(radio_id2 == R.id.radio_kchart_1mon) {
                _tempResetDma(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateDmaView(temp_sub_1_1mon_para);
            } else if (radio_id2 == R.id.radio_kchart_1sea) {
                _tempResetDma(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateDmaView(temp_sub_1_1sea_para);
            } else if (radio_id2 == R.id.radio_kchart_half_y) {
                _tempResetDma(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateDmaView(temp_sub_1_hy_para);
            } else if (radio_id2 == R.id.radio_kchart_1y) {
                _tempResetDma(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateDmaView(temp_sub_1_1y_para);
            } 
        } else if (radio_id == R.id.radio_2) {// 第二幅图
            // This uses the same interval mapping as the first sub chart, with the second sub
            // chart's temp fields and defaults.
            int radio_id2 = radio_group_interval.getCheckedRadioButtonId();
            if (radio_id2 == R.id.radio_kchart_1m) {
                _tempResetDma(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateDmaView(temp_sub_2_1m_para);
            } else if (radio_id2 == R.id.radio_kchart_5m) {
                _tempResetDma(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateDmaView(temp_sub_2_5m_para);
            } else if(radio_id2 == R.id.radio_kchart_10m) {
                _tempResetDma(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateDmaView(temp_sub_2_10m_para);
            } else if(radio_id2 == R.id.radio_kchart_15m) {
                _tempResetDma(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateDmaView(temp_sub_2_15m_para);
            } else if (radio_id2 == R.id.radio_kchart_20m) {
                _tempResetDma(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateDmaView(temp_sub_2_20m_para);
            } else if(radio_id2 == R.id.radio_kchart_30m) {
                _tempResetDma(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateDmaView(temp_sub_2_30m_para);
            } else if (radio_id2 == R.id.radio_kchart_60m) {
                _tempResetDma(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateDmaView(temp_sub_2_60m_para);
            } else if(radio_id2 == R.id.radio_kchart_1d) {
                _tempResetDma(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateDmaView(temp_sub_2_1d_para);
            } else if(radio_id2 == R.id.radio_kchart_1w) {
                _tempResetDma(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateDmaView(temp_sub_2_1w_para);
            } else if(radio_id2 == R.id.radio_kchart_1mon) {
                _tempResetDma(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateDmaView(temp_sub_2_1mon_para);
            } else if (radio_id2 == R.id.radio_kchart_1sea) {
                _tempResetDma(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateDmaView(temp_sub_2_1sea_para);
            } else if (radio_id2 == R.id.radio_kchart_half_y) {
                _tempResetDma(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateDmaView(temp_sub_2_hy_para);
            } else if (radio_id2 == R.id.radio_kchart_1y) {
                _tempResetDma(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateDmaView(temp_sub_2_1y_para);
            } 
        } else if (radio_id == R.id.radio_3) {// 第三幅图
            // This uses the same interval mapping again, with the third sub chart's temp fields
            // and defaults.
            int radio_id2 = radio_group_interval.getCheckedRadioButtonId();
            if (radio_id2 == R.id.radio_kchart_1m) {
                _tempResetDma(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateDmaView(temp_sub_3_1m_para);
            } else if (radio_id2 == R.id.radio_kchart_5m) {
                _tempResetDma(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateDmaView(temp_sub_3_5m_para);
            } else if(radio_id2 == R.id.radio_kchart_10m) {
                _tempResetDma(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateDmaView(temp_sub_3_10m_para);
            } else if(radio_id2 == R.id.radio_kchart_15m) {
                _tempResetDma(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateDmaView(temp_sub_3_15m_para);
            } else if (radio_id2 == R.id.radio_kchart_20m) {
                _tempResetDma(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateDmaView(temp_sub_3_20m_para);
            } else if(radio_id2 == R.id.radio_kchart_30m) {
                _tempResetDma(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateDmaView(temp_sub_3_30m_para);
            } else if (radio_id2 == R.id.radio_kchart_60m) {
                _tempResetDma(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateDmaView(temp_sub_3_60m_para);
            } else if(radio_id2 == R.id.radio_kchart_1d) {
                _tempResetDma(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateDmaView(temp_sub_3_1d_para);
            } else if(radio_id2 == R.id.radio_kchart_1w) {
                _tempResetDma(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateDmaView(temp_sub_3_1w_para);
            } else if(radio_id2 == R.id.radio_kchart_1mon) {
                _tempResetDma(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateDmaView(temp_sub_3_1mon_para);
            } else if (radio_id2 == R.id.radio_kchart_1sea) {
                _tempResetDma(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateDmaView(temp_sub_3_1sea_para);
            } else if (radio_id2 == R.id.radio_kchart_half_y) {
                _tempResetDma(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateDmaView(temp_sub_3_hy_para);
            } else if (radio_id2 == R.id.radio_kchart_1y) {
                _tempResetDma(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateDmaView(temp_sub_3_1y_para);
            } 
        }
    }

    /**
     * 暂时恢复默认值
     */
    private void _tempResetDma(SubChartParameter curr, SubChartParameter service) {
        // Only the three DMA values are overwritten; every other field of curr keeps its edited
        // value, and the defaults object passed as service is only read. curr is changed in place,
        // so the temp field that refers to it sees the reset without being reassigned. A null curr
        // or service throws a NullPointerException here.
        curr.dmaValue1 = service.dmaValue1;
        curr.dmaValue2 = service.dmaValue2;
        curr.dmaValue3 = service.dmaValue3;
    }

    /**
     * 重置指标TRIX
     */
    private void tempResetTrix() {
        // Resets TRIX for exactly one parameter set, the one matching both radio groups, then
        // redraws it. Other periods and sub charts keep their current edits.
        SettingService settingService = SettingService.getInstance();
        // Despite its name, intervalId comes from radio_group, the chart selector, so it picks sub
        // chart 1, 2 or 3. The period is read separately from radio_group_interval. If nothing is
        // checked, getCheckedRadioButtonId returns -1, no branch matches and the method does
        // nothing.
        int intervalId = radio_group.getCheckedRadioButtonId();

        if (intervalId == R.id.radio_1) {
            // The period is read only inside a matched sub chart branch. Any id other than the
            // thirteen listed leaves every parameter set unchanged and skips the redraw.
            int checkedId = radio_group_interval.getCheckedRadioButtonId();
            if (checkedId == R.id.radio_kchart_1m) {
                // Each temp field must be paired with the default getter for the same sub chart
                // and period. A mismatched pair still compiles but silently loads the wrong
                // defaults. The reset has to run before updateTrixView so the view shows the new
                // values.
                _tempResetTrix(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                updateTrixView(temp_sub_1_1m_para);
            } else if (checkedId == R.id.radio_kchart_5m) {
                _tempResetTrix(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updateTrixView(temp_sub_1_5m_para);
            } else if (checkedId == R.id.radio_kchart_10m) {
                _tempResetTrix(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updateTrixView(temp_sub_1_10m_para);
            } else if (checkedId == R.id.radio_kchart_15m) {
                _tempResetTrix(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updateTrixView(temp_sub_1_15m_para);
            } else if (checkedId == R.id.radio_kchart_20m) {
                _tempResetTrix(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updateTrixView(temp_sub_1_20m_para);
            } else if (checkedId == R.id.radio_kchart_30m) {
                _tempResetTrix(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updateTrixView(temp_sub_1_30m_para);
            } else if (checkedId == R.id.radio_kchart_60m) {
                _tempResetTrix(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updateTrixView(temp_sub_1_60m_para);
            } else if (checkedId == R.id.radio_kchart_1d) {
                _tempResetTrix(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updateTrixView(temp_sub_1_1d_para);
            } else if (checkedId == R.id.radio_kchart_1w) {
                _tempResetTrix(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updateTrixView(temp_sub_1_1w_para);
            } else if (checkedId == R.id.radio_kchart_1mon) {
                _tempResetTrix(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateTrixView(temp_sub_1_1mon_para);
            } else if (checkedId == R.id.radio_kchart_1sea) {
                _tempResetTrix(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updateTrixView(temp_sub_1_1sea_para);
            } else if (checkedId == R.id.radio_kchart_half_y) {
                _tempResetTrix(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updateTrixView(temp_sub_1_hy_para);
            } else if (checkedId == R.id.radio_kchart_1y) {
                _tempResetTrix(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updateTrixView(temp_sub_1_1y_para);
            }
        } else if (intervalId == R.id.radio_2) {
            // Same period mapping as sub chart 1, but with the sub chart 2 fields and defaults.
            int checkedId = radio_group_interval.getCheckedRadioButtonId();
            if (checkedId == R.id.radio_kchart_1m) {
                _tempResetTrix(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updateTrixView(temp_sub_2_1m_para);
            } else if (checkedId == R.id.radio_kchart_5m) {
                _tempResetTrix(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updateTrixView(temp_sub_2_5m_para);
            } else if (checkedId == R.id.radio_kchart_10m) {
                _tempResetTrix(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updateTrixView(temp_sub_2_10m_para);
            } else if (checkedId == R.id.radio_kchart_15m) {
                _tempResetTrix(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updateTrixView(temp_sub_2_15m_para);
            } else if (checkedId == R.id.radio_kchart_20m) {
                _tempResetTrix(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updateTrixView(temp_sub_2_20m_para);
            } else if (checkedId == R.id.radio_kchart_30m) {
                _tempResetTrix(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updateTrixView(temp_sub_2_30m_para);
            } else if (checkedId == R.id.radio_kchart_60m) {
                _tempResetTrix(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updateTrixView(temp_sub_2_60m_para);
            } else if (checkedId == R.id.radio_kchart_1d) {
                _tempResetTrix(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updateTrixView(temp_sub_2_1d_para);
            } else if (checkedId == R.id.radio_kchart_1w) {
                _tempResetTrix(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updateTrixView(temp_sub_2_1w_para);
            } else if (checkedId == R.id.radio_kchart_1mon) {
                _tempResetTrix(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateTrixView(temp_sub_2_1mon_para);
            } else if (checkedId == R.id.radio_kchart_1sea) {
                _tempResetTrix(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updateTrixView(temp_sub_2_1sea_para);
            } else if (checkedId == R.id.radio_kchart_half_y) {
                _tempResetTrix(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updateTrixView(temp_sub_2_hy_para);
            } else if (checkedId == R.id.radio_kchart_1y) {
                _tempResetTrix(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updateTrixView(temp_sub_2_1y_para);
            }
        } else if (intervalId == R.id.radio_3) {
            // Same period mapping again, with the sub chart 3 fields and defaults.
            int checkedId = radio_group_interval.getCheckedRadioButtonId();
            if (checkedId == R.id.radio_kchart_1m) {
                _tempResetTrix(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updateTrixView(temp_sub_3_1m_para);
            } else if (checkedId == R.id.radio_kchart_5m) {
                _tempResetTrix(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updateTrixView(temp_sub_3_5m_para);
            } else if (checkedId == R.id.radio_kchart_10m) {
                _tempResetTrix(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updateTrixView(temp_sub_3_10m_para);
            } else if (checkedId == R.id.radio_kchart_15m) {
                _tempResetTrix(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updateTrixView(temp_sub_3_15m_para);
            } else if (checkedId == R.id.radio_kchart_20m) {
                _tempResetTrix(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updateTrixView(temp_sub_3_20m_para);
            } else if (checkedId == R.id.radio_kchart_30m) {
                _tempResetTrix(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updateTrixView(temp_sub_3_30m_para);
            } else if (checkedId == R.id.radio_kchart_60m) {
                _tempResetTrix(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updateTrixView(temp_sub_3_60m_para);
            } else if (checkedId == R.id.radio_kchart_1d) {
                _tempResetTrix(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updateTrixView(temp_sub_3_1d_para);
            } else if (checkedId == R.id.radio_kchart_1w) {
                _tempResetTrix(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updateTrixView(temp_sub_3_1w_para);
            } else if (checkedId == R.id.radio_kchart_1mon) {
                _tempResetTrix(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateTrixView(temp_sub_3_1mon_para);
            } else if (checkedId == R.id.radio_kchart_1sea) {
                _tempResetTrix(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updateTrixView(temp_sub_3_1sea_para);
            } else if (checkedId == R.id.radio_kchart_half_y) {
                _tempResetTrix(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updateTrixView(temp_sub_3_hy_para);
            } else if (checkedId == R.id.radio_kchart_1y) {
                _tempResetTrix(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updateTrixView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * 用默认参数重置指定参数的指标TRIX
     */
    private void _tempResetTrix(SubChartParameter para, SubChartParameter def_para) {
        // Only the two TRIX values are copied. Every other field of para keeps its edited value,
        // and def_para is only read. Nothing here saves para through SettingService, so the change
        // exists only in the temp field. Both arguments must be non-null, or the field access
        // throws.
        para.trixValue1 = def_para.trixValue1;
        para.trixValue2 = def_para.trixValue2;
    }

    /**
     * Resets the VR value of one working parameter chosen by two radio groups: the sub-chart group
     * picks one of three sets of fields, then the interval group picks one of thirteen. If either
     * group has no checked button, getCheckedRadioButtonId returns -1, no branch matches and
     * nothing is reset or redrawn.
     */
    private void tempResetVr() {
        // The default parameter objects are only read in this method; only the temp fields are
        // written.
        SettingService service = SettingService.getInstance();

        // Both radio groups must be bound before this runs; a null group throws
        // NullPointerException here or where the interval is read.
        int id = radio_group.getCheckedRadioButtonId();

        if(id == R.id.radio_1) {
            // 副图1

            int id_in = radio_group_interval.getCheckedRadioButtonId();

            // Each interval id maps to exactly one field and one default getter with the same
            // suffix. Adding an interval means a new field and a new branch in all three blocks; a
            // mismatched pair would reset one interval from another interval's default without any
            // error.
            if(id_in == R.id.radio_kchart_1m) {
                // 1m
                _tempResetVr(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                // The reset has to come before the redraw, otherwise the view shows the value from
                // before the reset.
                updateVrView(temp_sub_1_1m_para);
            } else if(id_in == R.id.radio_kchart_5m) {
                // 5m
                _tempResetVr(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateVrView(temp_sub_1_5m_para);
            } else if(id_in == R.id.radio_kchart_10m) {
                // 10m
                _tempResetVr(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateVrView(temp_sub_1_10m_para);
            } else if(id_in == R.id.radio_kchart_15m) {
                // 15m
                _tempResetVr(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateVrView(temp_sub_1_15m_para);
            } else if(id_in == R.id.radio_kchart_20m) {
                // 20m
                _tempResetVr(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateVrView(temp_sub_1_20m_para);
            } else if(id_in == R.id.radio_kchart_30m) {
                // 30m
                _tempResetVr(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateVrView(temp_sub_1_30m_para);
            } else if(id_in == R.id.radio_kchart_60m) {
                // 60m
                _tempResetVr(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateVrView(temp_sub_1_60m_para);
            } else if(id_in == R.id.radio_kchart_1d) {
                // 1d
                _tempResetVr(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateVrView(temp_sub_1_1d_para);
            } else if(id_in == R.id.radio_kchart_1w) {
                // 1w
                _tempResetVr(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateVrView(temp_sub_1_1w_para);
            } else if(id_in == R.id.radio_kchart_1mon) {
                // 1mon
                _tempResetVr(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateVrView(temp_sub_1_1mon_para);
            } else if(id_in == R.id.radio_kchart_1sea) {
                // 1sea
                _tempResetVr(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateVrView(temp_sub_1_1sea_para);
            } else if(id_in == R.id.radio_kchart_half_y) {
                // half-y
                _tempResetVr(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateVrView(temp_sub_1_hy_para);
            } else if(id_in == R.id.radio_kchart_1y) {
                // 1y
                _tempResetVr(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateVrView(temp_sub_1_1y_para);
            }
        } else if(id == R.id.radio_2) {
            // 副图2

            int id_in = radio_group_interval.getCheckedRadioButtonId();

            if(id_in == R.id.radio_kchart_1m) {
                // 1m
                _tempResetVr(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateVrView(temp_sub_2_1m_para);
            } else if(id_in == R.id.radio_kchart_5m) {
                // 5m
                _tempResetVr(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateVrView(temp_sub_2_5m_para);
            } else if(id_in == R.id.radio_kchart_10m) {
                // 10m
                _tempResetVr(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateVrView(temp_sub_2_10m_para);
            } else if(id_in == R.id.radio_kchart_15m) {
                // 15m
                _tempResetVr(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateVrView(temp_sub_2_15m_para);
            } else if(id_in == R.id.radio_kchart_20m) {
                // 20m
                _tempResetVr(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateVrView(temp_sub_2_20m_para);
            } else if(id_in == R.id.radio_kchart_30m) {
                // 30m
                _tempResetVr(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateVrView(temp_sub_2_30m_para);
            } else if(id_in == R.id.radio_kchart_60m) {
                // 60m
                _tempResetVr(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateVrView(temp_sub_2_60m_para);
            } else if(id_in == R.id.radio_kchart_1d) {
                // 1d
                _tempResetVr(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateVrView(temp_sub_2_1d_para);
            } else if(id_in == R.id.radio_kchart_1w) {
                // 1w
                _tempResetVr(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateVrView(temp_sub_2_1w_para);
            } else if(id_in == R.id.radio_kchart_1mon) {
                // 1mon
                _tempResetVr(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateVrView(temp_sub_2_1mon_para);
            } else if(id_in == R.id.radio_kchart_1sea) {
                // 1sea
                _tempResetVr(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateVrView(temp_sub_2_1sea_para);
            } else if(id_in == R.id.radio_kchart_half_y) {
                // half-y
                _tempResetVr(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateVrView(temp_sub_2_hy_para);
            } else if(id_in == R.id.radio_kchart_1y) {
                // 1y
                _tempResetVr(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateVrView(temp_sub_2_1y_para);
            }
        } else if(id == R.id.radio_3) {
            // 副图3

            int id_in = radio_group_interval.getCheckedRadioButtonId();

            if(id_in == R.id.radio_kchart_1m) {
                // 1m
                _tempResetVr(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateVrView(temp_sub_3_1m_para);
            } else if(id_in == R.id.radio_kchart_5m) {
                // 5m
                _tempResetVr(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateVrView(temp_sub_3_5m_para);
            } else if(id_in == R.id.radio_kchart_10m) {
                // 10m
                _tempResetVr(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateVrView(temp_sub_3_10m_para);
            } else if(id_in == R.id.radio_kchart_15m) {
                // 15m
                _tempResetVr(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateVrView(temp_sub_3_15m_para);
            } else if(id_in == R.id.radio_kchart_20m) {
                // 20m
                _tempResetVr(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateVrView(temp_sub_3_20m_para);
            } else if(id_in == R.id.radio_kchart_30m) {
                // 30m
                _tempResetVr(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateVrView(temp_sub_3_30m_para);
            } else if(id_in == R.id.radio_kchart_60m) {
                // 60m
                _tempResetVr(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateVrView(temp_sub_3_60m_para);
            } else if(id_in == R.id.radio_kchart_1d) {
                // 1d
                _tempResetVr(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateVrView(temp_sub_3_1d_para);
            } else if(id_in == R.id.radio_kchart_1w) {
                // 1w
                _tempResetVr(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateVrView(temp_sub_3_1w_para);
            } else if(id_in == R.id.radio_kchart_1mon) {
                // 1mon
                _tempResetVr(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateVrView(temp_sub_3_1mon_para);
            } else if(id_in == R.id.radio_kchart_1sea) {
                // 1sea
                _tempResetVr(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateVrView(temp_sub_3_1sea_para);
            } else if(id_in == R.id.radio_kchart_half_y) {
                // half-y
                _tempResetVr(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateVrView(temp_sub_3_hy_para);
            } else if(id_in == R.id.radio_kchart_1y) {
                // 1y
                _tempResetVr(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateVrView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only vrValue from the default into the working copy; every other field of temp keeps
     * whatever it held before. Both temp and current must be non-null, since reading or writing a
     * field through a null reference throws NullPointerException.
     */
    private void _tempResetVr(SettingService.SubChartParameter temp, SettingService.SubChartParameter current) {
        // This is a plain field assignment, so if vrValue is a reference type the working copy and
        // the default hold the same object afterwards, and a change made through one shows in the
        // other.
        temp.vrValue = current.vrValue;
    }

    /*
     * Resets the EMV values of the selected sub-chart and interval to their
     * defaults and refreshes the EMV view.
     */
    private void tempResetEmv() {
        SettingService settingService = SettingService.getInstance();
        // If no sub-chart button matches, for example when none is checked and -1 comes back,
        // nothing is reset and the view is not refreshed. An unmatched interval id has the same
        // effect.
        int sub_radio_id = radio_group.getCheckedRadioButtonId();
        if (sub_radio_id == R.id.radio_1) {
            // The variable is reused for the interval id. The sub-chart id is no longer needed
            // once this branch is taken.
            sub_radio_id = radio_group_interval.getCheckedRadioButtonId();
            if (sub_radio_id == R.id.radio_kchart_1m) {
                // The reset must come before updateEmvView, which is handed the same object and so
                // shows the defaults just written. Each branch must pair a field with the default
                // getter of the same sub-chart and interval, or another chart's defaults would be
                // loaded without any error.
                _tempResetEmv(temp_sub_1_1m_para,settingService.getDefaultSubChart1Parameter1m());
                updateEmvView(temp_sub_1_1m_para);
            } else if (sub_radio_id == R.id.radio_kchart_5m) {
                _tempResetEmv(temp_sub_1_5m_para,settingService.getDefaultSubChart1Parameter5m());
                updateEmvView(temp_sub_1_5m_para);
            } else if (sub_radio_id == R.id.radio_kchart_10m) {
                _tempResetEmv(temp_sub_1_10m_para,settingService.getDefaultSubChart1Parameter10m());
                updateEmvView(temp_sub_1_10m_para);
            } else if (sub_radio_id == R.id.radio_kchart_15m) {
                _tempResetEmv(temp_sub_1_15m_para,settingService.getDefaultSubChart1Parameter15m());
                updateEmvView(temp_sub_1_15m_para);
            } else if (sub_radio_id == R.id.radio_kchart_20m) {
                _tempResetEmv(temp_sub_1_20m_para,settingService.getDefaultSubChart1Parameter20m());
                updateEmvView(temp_sub_1_20m_para);
            } else if (sub_radio_id == R.id.radio_kchart_30m) {
                _tempResetEmv(temp_sub_1_30m_para,settingService.getDefaultSubChart1Parameter30m());
                updateEmvView(temp_sub_1_30m_para);
            } else if (sub_radio_id == R.id.radio_kchart_60m) {
                _tempResetEmv(temp_sub_1_60m_para,settingService.getDefaultSubChart1Parameter60m());
                updateEmvView(temp_sub_1_60m_para);
            } else if (sub_radio_id == R.id.radio_kchart_1d) {
                _tempResetEmv(temp_sub_1_1d_para,settingService.getDefaultSubChart1Parameter1d());
                updateEmvView(temp_sub_1_1d_para);
            } else if (sub_radio_id == R.id.radio_kchart_1w) {
                _tempResetEmv(temp_sub_1_1w_para,settingService.getDefaultSubChart1Parameter1w());
                updateEmvView(temp_sub_1_1w_para);
            } else if (sub_radio_id == R.id.radio_kchart_1mon) {
                _tempResetEmv(temp_sub_1_1mon_para,settingService.getDefaultSubChart1Parameter1mon());
                updateEmvView(temp_sub_1_1mon_para);
            } else if (sub_radio_id == R.id.radio_kchart_1sea) {
                _tempResetEmv(temp_sub_1_1sea_para,settingService.getDefaultSubChart1Parameter1sea());
                updateEmvView(temp_sub_1_1sea_para);
            } else if (sub_radio_id == R.id.radio_kchart_half_y) {
                _tempResetEmv(temp_sub_1_hy_para,settingService.getDefaultSubChart1ParameterHy());
                updateEmvView(temp_sub_1_hy_para);
            } else if (sub_radio_id == R.id.radio_kchart_1y) {
                _tempResetEmv(temp_sub_1_1y_para,settingService.getDefaultSubChart1Parameter1y());
                updateEmvView(temp_sub_1_1y_para);
            }
        }else if (sub_radio_id == R.id.radio_2) {
            // Same interval dispatch as for sub-chart 1, against the sub-chart 2 fields and
            // defaults.
            sub_radio_id = radio_group_interval.getCheckedRadioButtonId();
            if (sub_radio_id == R.id.radio_kchart_1m) {
                _tempResetEmv(temp_sub_2_1m_para,settingService.getDefaultSubChart2Parameter1m());
                updateEmvView(temp_sub_2_1m_para);
            } else if (sub_radio_id == R.id.radio_kchart_5m) {
                _tempResetEmv(temp_sub_2_5m_para,settingService.getDefaultSubChart2Parameter5m());
                updateEmvView(temp_sub_2_5m_para);
            } else if (sub_radio_id == R.id.radio_kchart_10m) {
                _tempResetEmv(temp_sub_2_10m_para,settingService.getDefaultSubChart2Parameter10m());
                updateEmvView(temp_sub_2_10m_para);
            } else if (sub_radio_id == R.id.radio_kchart_15m) {
                _tempResetEmv(temp_sub_2_15m_para,settingService.getDefaultSubChart2Parameter15m());
                updateEmvView(temp_sub_2_15m_para);
            } else if (sub_radio_id == R.id.radio_kchart_20m) {
                _tempResetEmv(temp_sub_2_20m_para,settingService.getDefaultSubChart2Parameter20m());
                updateEmvView(temp_sub_2_20m_para);
            } else if (sub_radio_id == R.id.radio_kchart_30m) {
                _tempResetEmv(temp_sub_2_30m_para,settingService.getDefaultSubChart2Parameter30m());
                updateEmvView(temp_sub_2_30m_para);
            } else if (sub_radio_id == R.id.radio_kchart_60m) {
                _tempResetEmv(temp_sub_2_60m_para,settingService.getDefaultSubChart2Parameter60m());
                updateEmvView(temp_sub_2_60m_para);
            } else if (sub_radio_id == R.id.radio_kchart_1d) {
                _tempResetEmv(temp_sub_2_1d_para,settingService.getDefaultSubChart2Parameter1d());
                updateEmvView(temp_sub_2_1d_para);
            } else if (sub_radio_id == R.id.radio_kchart_1w) {
                _tempResetEmv(temp_sub_2_1w_para,settingService.getDefaultSubChart2Parameter1w());
                updateEmvView(temp_sub_2_1w_para);
            } else if (sub_radio_id == R.id.radio_kchart_1mon) {
                _tempResetEmv(temp_sub_2_1mon_para,settingService.getDefaultSubChart2Parameter1mon());
                updateEmvView(temp_sub_2_1mon_para);
            } else if (sub_radio_id == R.id.radio_kchart_1sea) {
                _tempResetEmv(temp_sub_2_1sea_para,settingService.getDefaultSubChart2Parameter1sea());
                updateEmvView(temp_sub_2_1sea_para);
            } else if (sub_radio_id == R.id.radio_kchart_half_y) {
                _tempResetEmv(temp_sub_2_hy_para,settingService.getDefaultSubChart2ParameterHy());
                updateEmvView(temp_sub_2_hy_para);
            } else if (sub_radio_id == R.id.radio_kchart_1y) {
                _tempResetEmv(temp_sub_2_1y_para,settingService.getDefaultSubChart2Parameter1y());
                updateEmvView(temp_sub_2_1y_para);
            }
        }else if (sub_radio_id == R.id.radio_3) {
            // Same interval dispatch as for sub-chart 1, against the sub-chart 3 fields and
            // defaults.
            sub_radio_id = radio_group_interval.getCheckedRadioButtonId();
            if (sub_radio_id == R.id.radio_kchart_1m) {
                _tempResetEmv(temp_sub_3_1m_para,settingService.getDefaultSubChart3Parameter1m());
                updateEmvView(temp_sub_3_1m_para);
            } else if (sub_radio_id == R.id.radio_kchart_5m) {
                _tempResetEmv(temp_sub_3_5m_para,settingService.getDefaultSubChart3Parameter5m());
                updateEmvView(temp_sub_3_5m_para);
            } else if (sub_radio_id == R.id.radio_kchart_10m) {
                _tempResetEmv(temp_sub_3_10m_para,settingService.getDefaultSubChart3Parameter10m());
                updateEmvView(temp_sub_3_10m_para);
            } else if (sub_radio_id == R.id.radio_kchart_15m) {
                _tempResetEmv(temp_sub_3_15m_para,settingService.getDefaultSubChart3Parameter15m());
                updateEmvView(temp_sub_3_15m_para);
            } else if (sub_radio_id == R.id.radio_kchart_20m) {
                _tempResetEmv(temp_sub_3_20m_para,settingService.getDefaultSubChart3Parameter20m());
                updateEmvView(temp_sub_3_20m_para);
            } else if (sub_radio_id == R.id.radio_kchart_30m) {
                _tempResetEmv(temp_sub_3_30m_para,settingService.getDefaultSubChart3Parameter30m());
                updateEmvView(temp_sub_3_30m_para);
            } else if (sub_radio_id == R.id.radio_kchart_60m) {
                _tempResetEmv(temp_sub_3_60m_para,settingService.getDefaultSubChart3Parameter60m());
                updateEmvView(temp_sub_3_60m_para);
            } else if (sub_radio_id == R.id.radio_kchart_1d) {
                _tempResetEmv(temp_sub_3_1d_para,settingService.getDefaultSubChart3Parameter1d());
                updateEmvView(temp_sub_3_1d_para);
            } else if (sub_radio_id == R.id.radio_kchart_1w) {
                _tempResetEmv(temp_sub_3_1w_para,settingService.getDefaultSubChart3Parameter1w());
                updateEmvView(temp_sub_3_1w_para);
            } else if (sub_radio_id == R.id.radio_kchart_1mon) {
                _tempResetEmv(temp_sub_3_1mon_para,settingService.getDefaultSubChart3Parameter1mon());
                updateEmvView(temp_sub_3_1mon_para);
            } else if (sub_radio_id == R.id.radio_kchart_1sea) {
                _tempResetEmv(temp_sub_3_1sea_para,settingService.getDefaultSubChart3Parameter1sea());
                updateEmvView(temp_sub_3_1sea_para);
            } else if (sub_radio_id == R.id.radio_kchart_half_y) {
                _tempResetEmv(temp_sub_3_hy_para,settingService.getDefaultSubChart3ParameterHy());
                updateEmvView(temp_sub_3_hy_para);
            } else if (sub_radio_id == R.id.radio_kchart_1y) {
                _tempResetEmv(temp_sub_3_1y_para,settingService.getDefaultSubChart3Parameter1y());
                updateEmvView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the two EMV values, in place, so the object already held in the field changes
     * and no new object is made. Other fields of temp_para keep their current values, and
     * default_para is only read. A null for either argument throws NullPointerException.
     */
    private void _tempResetEmv(SubChartParameter temp_para, SubChartParameter default_para) {
        temp_para.emvValue1 = default_para.emvValue1;
        temp_para.emvValue2 = default_para.emvValue2;
    }

    /**
     * 临时重置技术指标
     */

    private void tempResetCci() {
        // Restores only the three CCI values of the selected sub-chart and interval to their
        // defaults, then redraws them. The change stays in the temp object; nothing in this method
        // writes it back to SettingService.
        SettingService settingService = SettingService.getInstance();
        // getCheckedRadioButtonId returns -1 when no button in the group is checked. That matches
        // none of the branches, so the reset then does nothing and no view is updated.
        int radio_select_1 = radio_group.getCheckedRadioButtonId();

        if (radio_select_1 == R.id.radio_1) {
            // The interval group is read only after a sub-chart branch matched. An interval id
            // outside the thirteen listed below likewise leaves every temp object and the view
            // untouched.
            int radio_interval_select = radio_group_interval.getCheckedRadioButtonId();
            if (radio_interval_select == R.id.radio_kchart_1m) {
                // The copy must run before updateCciView, because the view is filled from the same
                // temp object. Swapping the two lines would redraw the old values. The temp field
                // and the default getter must name the same sub-chart number and interval; pairing
                // them wrongly would silently reset one set from another's defaults.
                _tempResetCci(temp_sub_1_1m_para,settingService.getDefaultSubChart1Parameter1m());
                updateCciView(temp_sub_1_1m_para);
            } else if (radio_interval_select == R.id.radio_kchart_5m) {
                _tempResetCci(temp_sub_1_5m_para,settingService.getDefaultSubChart1Parameter5m());
                updateCciView(temp_sub_1_5m_para);
            } else if (radio_interval_select == R.id.radio_kchart_10m) {
                _tempResetCci(temp_sub_1_10m_para,settingService.getDefaultSubChart1Parameter10m());
                updateCciView(temp_sub_1_10m_para);
            } else if (radio_interval_select == R.id.radio_kchart_15m) {
                _tempResetCci(temp_sub_1_15m_para,settingService.getDefaultSubChart1Parameter15m());
                updateCciView(temp_sub_1_15m_para);
            } else if (radio_interval_select == R.id.radio_kchart_20m) {
                _tempResetCci(temp_sub_1_20m_para,settingService.getDefaultSubChart1Parameter20m());
                updateCciView(temp_sub_1_20m_para);
            } else if (radio_interval_select == R.id.radio_kchart_30m) {
                _tempResetCci(temp_sub_1_30m_para,settingService.getDefaultSubChart1Parameter30m());
                updateCciView(temp_sub_1_30m_para);
            } else if (radio_interval_select == R.id.radio_kchart_60m) {
                _tempResetCci(temp_sub_1_60m_para,settingService.getDefaultSubChart1Parameter60m());
                updateCciView(temp_sub_1_60m_para);
            } else if (radio_interval_select == R.id.radio_kchart_1d) {
                _tempResetCci(temp_sub_1_1d_para,settingService.getDefaultSubChart1Parameter1d());
                updateCciView(temp_sub_1_1d_para);
            } else if (radio_interval_select == R.id.radio_kchart_1w) {
                _tempResetCci(temp_sub_1_1w_para,settingService.getDefaultSubChart1Parameter1w());
                updateCciView(temp_sub_1_1w_para);
            } else if (radio_interval_select == R.id.radio_kchart_1mon) {
                _tempResetCci(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateCciView(temp_sub_1_1mon_para);
            } else if (radio_interval_select == R.id.radio_kchart_1sea) {
                _tempResetCci(temp_sub_1_1sea_para,settingService.getDefaultSubChart1Parameter1sea());
                updateCciView(temp_sub_1_1sea_para);
            } else if (radio_interval_select == R.id.radio_kchart_half_y) {
                // The half-year button is the one pair whose names differ: radio_kchart_half_y
                // selects temp_sub_1_hy_para and getDefaultSubChart1ParameterHy.
                _tempResetCci(temp_sub_1_hy_para,settingService.getDefaultSubChart1ParameterHy());
                updateCciView(temp_sub_1_hy_para);
            } else if (radio_interval_select == R.id.radio_kchart_1y) {
                _tempResetCci(temp_sub_1_1y_para,settingService.getDefaultSubChart1Parameter1y());
                updateCciView(temp_sub_1_1y_para);
            }
        } else if (radio_select_1 == R.id.radio_2) {
            int radio_interval_select = radio_group_interval.getCheckedRadioButtonId();
            if (radio_interval_select == R.id.radio_kchart_1m) {
                _tempResetCci(temp_sub_2_1m_para,settingService.getDefaultSubChart2Parameter1m());
                updateCciView(temp_sub_2_1m_para);
            } else if (radio_interval_select == R.id.radio_kchart_5m) {
                _tempResetCci(temp_sub_2_5m_para,settingService.getDefaultSubChart2Parameter5m());
                updateCciView(temp_sub_2_5m_para);
            } else if (radio_interval_select == R.id.radio_kchart_10m) {
                _tempResetCci(temp_sub_2_10m_para,settingService.getDefaultSubChart2Parameter10m());
                updateCciView(temp_sub_2_10m_para);
            } else if (radio_interval_select == R.id.radio_kchart_15m) {
                _tempResetCci(temp_sub_2_15m_para,settingService.getDefaultSubChart2Parameter15m());
                updateCciView(temp_sub_2_15m_para);
            } else if (radio_interval_select == R.id.radio_kchart_20m) {
                _tempResetCci(temp_sub_2_20m_para,settingService.getDefaultSubChart2Parameter20m());
                updateCciView(temp_sub_2_20m_para);
            } else if (radio_interval_select == R.id.radio_kchart_30m) {
                _tempResetCci(temp_sub_2_30m_para,settingService.getDefaultSubChart2Parameter30m());
                updateCciView(temp_sub_2_30m_para);
            } else if (radio_interval_select == R.id.radio_kchart_60m) {
                _tempResetCci(temp_sub_2_60m_para,settingService.getDefaultSubChart2Parameter60m());
                updateCciView(temp_sub_2_60m_para);
            } else if (radio_interval_select == R.id.radio_kchart_1d) {
                _tempResetCci(temp_sub_2_1d_para,settingService.getDefaultSubChart2Parameter1d());
                updateCciView(temp_sub_2_1d_para);
            } else if (radio_interval_select == R.id.radio_kchart_1w) {
                _tempResetCci(temp_sub_2_1w_para,settingService.getDefaultSubChart2Parameter1w());
                updateCciView(temp_sub_2_1w_para);
            } else if (radio_interval_select == R.id.radio_kchart_1mon) {
                _tempResetCci(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateCciView(temp_sub_2_1mon_para);
            } else if (radio_interval_select == R.id.radio_kchart_1sea) {
                _tempResetCci(temp_sub_2_1sea_para,settingService.getDefaultSubChart2Parameter1sea());
                updateCciView(temp_sub_2_1sea_para);
            } else if (radio_interval_select == R.id.radio_kchart_half_y) {
                _tempResetCci(temp_sub_2_hy_para,settingService.getDefaultSubChart2ParameterHy());
                updateCciView(temp_sub_2_hy_para);
            } else if (radio_interval_select == R.id.radio_kchart_1y) {
                _tempResetCci(temp_sub_2_1y_para,settingService.getDefaultSubChart2Parameter1y());
                updateCciView(temp_sub_2_1y_para);
            }
        } else if (radio_select_1 == R.id.radio_3) {
            int radio_interval_select = radio_group_interval.getCheckedRadioButtonId();
            if (radio_interval_select == R.id.radio_kchart_1m) {
                _tempResetCci(temp_sub_3_1m_para,settingService.getDefaultSubChart3Parameter1m());
                updateCciView(temp_sub_3_1m_para);
            } else if (radio_interval_select == R.id.radio_kchart_5m) {
                _tempResetCci(temp_sub_3_5m_para,settingService.getDefaultSubChart3Parameter5m());
                updateCciView(temp_sub_3_5m_para);
            } else if (radio_interval_select == R.id.radio_kchart_10m) {
                _tempResetCci(temp_sub_3_10m_para,settingService.getDefaultSubChart3Parameter10m());
                updateCciView(temp_sub_3_10m_para);
            } else if (radio_interval_select == R.id.radio_kchart_15m) {
                _tempResetCci(temp_sub_3_15m_para,settingService.getDefaultSubChart3Parameter15m());
                updateCciView(temp_sub_3_15m_para);
            } else if (radio_interval_select == R.id.radio_kchart_20m) {
                _tempResetCci(temp_sub_3_20m_para,settingService.getDefaultSubChart3Parameter20m());
                updateCciView(temp_sub_3_20m_para);
            } else if (radio_interval_select == R.id.radio_kchart_30m) {
                _tempResetCci(temp_sub_3_30m_para,settingService.getDefaultSubChart3Parameter30m());
                updateCciView(temp_sub_3_30m_para);
            } else if (radio_interval_select == R.id.radio_kchart_60m) {
                _tempResetCci(temp_sub_3_60m_para,settingService.getDefaultSubChart3Parameter60m());
                updateCciView(temp_sub_3_60m_para);
            } else if (radio_interval_select == R.id.radio_kchart_1d) {
                _tempResetCci(temp_sub_3_1d_para,settingService.getDefaultSubChart3Parameter1d());
                updateCciView(temp_sub_3_1d_para);
            } else if (radio_interval_select == R.id.radio_kchart_1w) {
                _tempResetCci(temp_sub_3_1w_para,settingService.getDefaultSubChart3Parameter1w());
                updateCciView(temp_sub_3_1w_para);
            } else if (radio_interval_select == R.id.radio_kchart_1mon) {
                _tempResetCci(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateCciView(temp_sub_3_1mon_para);
            } else if (radio_interval_select == R.id.radio_kchart_1sea) {
                _tempResetCci(temp_sub_3_1sea_para,settingService.getDefaultSubChart3Parameter1sea());
                updateCciView(temp_sub_3_1sea_para);
            } else if (radio_interval_select == R.id.radio_kchart_half_y) {
                _tempResetCci(temp_sub_3_hy_para,settingService.getDefaultSubChart3ParameterHy());
                updateCciView(temp_sub_3_hy_para);
            } else if (radio_interval_select == R.id.radio_kchart_1y) {
                _tempResetCci(temp_sub_3_1y_para,settingService.getDefaultSubChart3Parameter1y());
                updateCciView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only cciValue1, cciValue2 and cciValue3 from para2 into para1, in place. Every other
     * field of para1 keeps its edited value, and para2 is only read. para1 is written through
     * rather than replaced, so it must already be non-null; a null temp field throws
     * NullPointerException here.
     */
    private void _tempResetCci(SettingService.SubChartParameter para1,SettingService.SubChartParameter para2){
        para1.cciValue1 = para2.cciValue1;
        para1.cciValue2 = para2.cciValue2;
        para1.cciValue3 = para2.cciValue3;
    }

    // Resets the ROC value of the selected sub chart and interval to its default and refreshes the view
    private void tempResetRoc() {
        SettingService service = SettingService.getInstance();
        
        // If no sub chart button is checked, the id matches none of the branches and nothing is
        // reset.
        int radio_checked_id = radio_group.getCheckedRadioButtonId();
        if (radio_checked_id == R.id.radio_1) {
            // The interval is read again inside each sub chart branch. An id outside the 13 listed
            // leaves every value untouched.
            int itemId = radio_group_interval.getCheckedRadioButtonId();
            if (itemId == R.id.radio_kchart_1m) {
                // The default must come from the getter for the same sub chart and interval as the
                // working copy. Pairing them wrongly would restore another interval's ROC value.
                _tempResetRoc(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
                updateRocView(temp_sub_1_1m_para);
            } else if (itemId == R.id.radio_kchart_5m) {
                _tempResetRoc(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
                updateRocView(temp_sub_1_5m_para);
            } else if (itemId == R.id.radio_kchart_10m) {
                _tempResetRoc(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
                updateRocView(temp_sub_1_10m_para);
            } else if (itemId == R.id.radio_kchart_15m) {
                _tempResetRoc(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
                updateRocView(temp_sub_1_15m_para);
            } else if (itemId == R.id.radio_kchart_20m) {
                _tempResetRoc(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
                updateRocView(temp_sub_1_20m_para);
            } else if (itemId == R.id.radio_kchart_30m) {
                _tempResetRoc(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
                updateRocView(temp_sub_1_30m_para);
            } else if (itemId == R.id.radio_kchart_60m) {
                _tempResetRoc(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
                updateRocView(temp_sub_1_60m_para);
            } else if (itemId == R.id.radio_kchart_1d) {
                _tempResetRoc(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
                updateRocView(temp_sub_1_1d_para);
            } else if (itemId == R.id.radio_kchart_1w) {
                _tempResetRoc(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
                updateRocView(temp_sub_1_1w_para);
            } else if (itemId == R.id.radio_kchart_1mon) {
                _tempResetRoc(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
                updateRocView(temp_sub_1_1mon_para);
            } else if (itemId == R.id.radio_kchart_1sea) {
                _tempResetRoc(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
                updateRocView(temp_sub_1_1sea_para);
            } else if (itemId == R.id.radio_kchart_half_y) {
                // The half-year button maps to the hy fields and the ParameterHy getters, not to a
                // name built like the other intervals.
                _tempResetRoc(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
                updateRocView(temp_sub_1_hy_para);
            } else if (itemId == R.id.radio_kchart_1y) {
                _tempResetRoc(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
                updateRocView(temp_sub_1_1y_para);
            }
        } else if (radio_checked_id == R.id.radio_2) {
            int itemId = radio_group_interval.getCheckedRadioButtonId();
            if (itemId == R.id.radio_kchart_1m) {
                _tempResetRoc(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
                updateRocView(temp_sub_2_1m_para);
            } else if (itemId == R.id.radio_kchart_5m) {
                _tempResetRoc(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
                updateRocView(temp_sub_2_5m_para);
            } else if (itemId == R.id.radio_kchart_10m) {
                _tempResetRoc(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
                updateRocView(temp_sub_2_10m_para);
            } else if (itemId == R.id.radio_kchart_15m) {
                _tempResetRoc(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
                updateRocView(temp_sub_2_15m_para);
            } else if (itemId == R.id.radio_kchart_20m) {
                _tempResetRoc(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
                updateRocView(temp_sub_2_20m_para);
            } else if (itemId == R.id.radio_kchart_30m) {
                _tempResetRoc(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
                updateRocView(temp_sub_2_30m_para);
            } else if (itemId == R.id.radio_kchart_60m) {
                _tempResetRoc(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
                updateRocView(temp_sub_2_60m_para);
            } else if (itemId == R.id.radio_kchart_1d) {
                _tempResetRoc(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
                updateRocView(temp_sub_2_1d_para);
            } else if (itemId == R.id.radio_kchart_1w) {
                _tempResetRoc(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
                updateRocView(temp_sub_2_1w_para);
            } else if (itemId == R.id.radio_kchart_1mon) {
                _tempResetRoc(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
                updateRocView(temp_sub_2_1mon_para);
            } else if (itemId == R.id.radio_kchart_1sea) {
                _tempResetRoc(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
                updateRocView(temp_sub_2_1sea_para);
            } else if (itemId == R.id.radio_kchart_half_y) {
                _tempResetRoc(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
                updateRocView(temp_sub_2_hy_para);
            } else if (itemId == R.id.radio_kchart_1y) {
                _tempResetRoc(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
                updateRocView(temp_sub_2_1y_para);
            }
        } else if (radio_checked_id == R.id.radio_3) {
            int itemId = radio_group_interval.getCheckedRadioButtonId();
            if (itemId == R.id.radio_kchart_1m) {
                _tempResetRoc(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
                updateRocView(temp_sub_3_1m_para);
            } else if (itemId == R.id.radio_kchart_5m) {
                _tempResetRoc(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
                updateRocView(temp_sub_3_5m_para);
            } else if (itemId == R.id.radio_kchart_10m) {
                _tempResetRoc(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
                updateRocView(temp_sub_3_10m_para);
            } else if (itemId == R.id.radio_kchart_15m) {
                _tempResetRoc(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
                updateRocView(temp_sub_3_15m_para);
            } else if (itemId == R.id.radio_kchart_20m) {
                _tempResetRoc(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
                updateRocView(temp_sub_3_20m_para);
            } else if (itemId == R.id.radio_kchart_30m) {
                _tempResetRoc(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
                updateRocView(temp_sub_3_30m_para);
            } else if (itemId == R.id.radio_kchart_60m) {
                _tempResetRoc(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
                updateRocView(temp_sub_3_60m_para);
            } else if (itemId == R.id.radio_kchart_1d) {
                _tempResetRoc(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
                updateRocView(temp_sub_3_1d_para);
            } else if (itemId == R.id.radio_kchart_1w) {
                _tempResetRoc(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
                updateRocView(temp_sub_3_1w_para);
            } else if (itemId == R.id.radio_kchart_1mon) {
                _tempResetRoc(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
                updateRocView(temp_sub_3_1mon_para);
            } else if (itemId == R.id.radio_kchart_1sea) {
                _tempResetRoc(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
                updateRocView(temp_sub_3_1sea_para);
            } else if (itemId == R.id.radio_kchart_half_y) {
                _tempResetRoc(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
                updateRocView(temp_sub_3_hy_para);
            } else if (itemId == R.id.radio_kchart_1y) {
                _tempResetRoc(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
                updateRocView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only rocValue, so any other edits in the working copy survive the reset. Both
     * arguments must be non-null, or this throws NullPointerException.
     */
    private void _tempResetRoc(SettingService.SubChartParameter temp,
            SettingService.SubChartParameter def) {
        temp.rocValue = def.rocValue;
    }

    /**
     * The main chart parameter carries only the MA and BBAND settings, so only those two groups of
     * fields are refreshed here.
     */
    private void updateMainChartView(SettingService.MainChartParameter para) {
        readTexts();
        shown_para = para;
        updateMaView(para);
        updateBbandView(para);
    }

    private void updateSubChartView(SettingService.SubChartParameter para) {
        readTexts();
        shown_para = para;
        // A SubChartParameter is passed to methods that take a MainChartParameter. This compiles
        // only because it is accepted as one, so sub chart parameters fill the MA and BBAND fields
        // as well.
        updateMaView(para);
        updateBbandView(para);
        updateVolView(para);
        updateAmountView(para);
        updateMacdView(para);
        updateMtmView(para);
        updateKdjView(para);
        updateRsiView(para);
        updateWrView(para);
        updatePsyView(para);
        updateBiasView(para);
        updateArbrView(para);
        updateDmiView(para);
        updateDmaView(para);
        updateTrixView(para);
        updateVrView(para);
        updateEmvView(para);
        updateCciView(para);
        updateRocView(para);
    }

    /**
     * An emptied field keeps the value it showed, as the charts parse each value as a number.
     */
    private static String typed(EditText field, String value) {
        String text = field.getText().toString();
        return text.isEmpty() ? value : text;
    }

    /**
     * Writes the edit texts back into the working set they show, before another set is shown and
     * before save. The sub chart fields are read only when a sub chart set is shown.
     */
    private void readTexts() {
        if (shown_para == null) return;
        shown_para.maValue1 = typed(et_ma_1, shown_para.maValue1);
        shown_para.maValue2 = typed(et_ma_2, shown_para.maValue2);
        shown_para.maValue3 = typed(et_ma_3, shown_para.maValue3);
        shown_para.maValue4 = typed(et_ma_4, shown_para.maValue4);
        shown_para.maValue5 = typed(et_ma_5, shown_para.maValue5);
        shown_para.maValue6 = typed(et_ma_6, shown_para.maValue6);
        shown_para.boolUpValue = typed(et_bband_1, shown_para.boolUpValue);
        shown_para.boolLengthValue = typed(et_bband_2, shown_para.boolLengthValue);
        shown_para.boolDownValue = typed(et_bband_3, shown_para.boolDownValue);
        if (shown_para instanceof SubChartParameter) {
            SubChartParameter para = (SubChartParameter) shown_para;
            para.volMaValue1 = typed(et_vol_1, para.volMaValue1);
            para.volMaValue2 = typed(et_vol_2, para.volMaValue2);
            para.volMaValue3 = typed(et_vol_3, para.volMaValue3);
            para.amountMaValue1 = typed(et_amount_1, para.amountMaValue1);
            para.amountMaValue2 = typed(et_amount_2, para.amountMaValue2);
            para.amountMaValue3 = typed(et_amount_3, para.amountMaValue3);
            para.macdDifShortValue = typed(et_macd_1, para.macdDifShortValue);
            para.macdDifLongValue = typed(et_macd_2, para.macdDifLongValue);
            para.macdValue = typed(et_macd_3, para.macdValue);
            para.mtmValue = typed(et_mtm_1, para.mtmValue);
            para.amtmValue = typed(et_mtm_2, para.amtmValue);
            para.kdjLengthValue = typed(et_kdj_1, para.kdjLengthValue);
            para.kdjRSVtValue = typed(et_kdj_2, para.kdjRSVtValue);
            para.kdjKtValue = typed(et_kdj_3, para.kdjKtValue);
            para.rsiValue1 = typed(et_rsi_1, para.rsiValue1);
            para.rsiValue2 = typed(et_rsi_2, para.rsiValue2);
            para.rsiValue3 = typed(et_rsi_3, para.rsiValue3);
            para.wrValue1 = typed(et_wr_1, para.wrValue1);
            para.wrValue2 = typed(et_wr_2, para.wrValue2);
            para.wrValue3 = typed(et_wr_3, para.wrValue3);
            para.psyValue1 = typed(et_psy_1, para.psyValue1);
            para.psyValue2 = typed(et_psy_2, para.psyValue2);
            para.biasValue1 = typed(et_bias_1, para.biasValue1);
            para.biasValue2 = typed(et_bias_2, para.biasValue2);
            para.biasValue3 = typed(et_bias_3, para.biasValue3);
            para.arbrARValue = typed(et_arbr_1, para.arbrARValue);
            para.arbrBRValue = typed(et_arbr_2, para.arbrBRValue);
            para.dmiLengthValue = typed(et_dmi, para.dmiLengthValue);
            para.dmaValue1 = typed(et_dma_1, para.dmaValue1);
            para.dmaValue2 = typed(et_dma_2, para.dmaValue2);
            para.dmaValue3 = typed(et_dma_3, para.dmaValue3);
            para.trixValue1 = typed(et_trix_1, para.trixValue1);
            para.trixValue2 = typed(et_trix_2, para.trixValue2);
            para.vrValue = typed(et_vr, para.vrValue);
            para.emvValue1 = typed(et_emv_1, para.emvValue1);
            para.emvValue2 = typed(et_emv_2, para.emvValue2);
            para.cciValue1 = typed(et_cci_1, para.cciValue1);
            para.cciValue2 = typed(et_cci_2, para.cciValue2);
            para.cciValue3 = typed(et_cci_3, para.cciValue3);
            para.rocValue = typed(et_roc, para.rocValue);
        }
    }

    private void updateMaView(SettingService.MainChartParameter para) {
        // setChecked notifies any OnCheckedChangeListener set on the box. This class implements
        // that listener, so if it is registered on these boxes it runs once for each call.
        checkbox_ma_1.setChecked(para.enableMA1);
        checkbox_ma_2.setChecked(para.enableMA2);
        checkbox_ma_3.setChecked(para.enableMA3);
        checkbox_ma_4.setChecked(para.enableMA4);
        checkbox_ma_5.setChecked(para.enableMA5);
        checkbox_ma_6.setChecked(para.enableMA6);
        
        et_ma_1.setText(para.maValue1);
        et_ma_2.setText(para.maValue2);
        et_ma_3.setText(para.maValue3);
        et_ma_4.setText(para.maValue4);
        et_ma_5.setText(para.maValue5);
        et_ma_6.setText(para.maValue6);
    }

    private void updateBbandView(SettingService.MainChartParameter para) {
        // The fields run up value, length, down value, so the middle field holds the length.
        et_bband_1.setText(para.boolUpValue);
        et_bband_2.setText(para.boolLengthValue);
        et_bband_3.setText(para.boolDownValue);
    }

    private void updateVolView(SettingService.SubChartParameter para) {
        checkbox_vol_1.setChecked(para.enableVolMA1);
        checkbox_vol_2.setChecked(para.enableVolMA2);
        checkbox_vol_3.setChecked(para.enableVolMA3);
        
        et_vol_1.setText(para.volMaValue1);
        et_vol_2.setText(para.volMaValue2);
        et_vol_3.setText(para.volMaValue3);
    }

    private void updateAmountView(SettingService.SubChartParameter para) {
        et_amount_1.setText(para.amountMaValue1);
        et_amount_2.setText(para.amountMaValue2);
        et_amount_3.setText(para.amountMaValue3);
    }

    private void updateMacdView(SettingService.SubChartParameter para) {
        // The first two fields hold the short and long DIF values, and the third holds macdValue.
        et_macd_1.setText(para.macdDifShortValue);
        et_macd_2.setText(para.macdDifLongValue);
        et_macd_3.setText(para.macdValue);
    }

    private void updateMtmView(SettingService.SubChartParameter para) {
        et_mtm_1.setText(para.mtmValue);
        // The second MTM field shows amtmValue, not a second mtm value.
        et_mtm_2.setText(para.amtmValue);
    }

    private void updateKdjView(SettingService.SubChartParameter para) {
        et_kdj_1.setText(para.kdjLengthValue);
        et_kdj_2.setText(para.kdjRSVtValue);
        et_kdj_3.setText(para.kdjKtValue);
        
        // A null kdjJValue throws NullPointerException here. Any string other than the two options
        // leaves the previous selection in place, which may belong to the parameter shown before.
        if (para.kdjJValue.equals("Option_3K_2D")) {
            radio_group_kdj.check(R.id.radio_kdj_3k_2d);
        } else if (para.kdjJValue.equals("Option_3D_2K")) {
            radio_group_kdj.check(R.id.radio_kdj_3d_2k);
        }
    }

    private void updateRsiView(SettingService.SubChartParameter para) {
        et_rsi_1.setText(para.rsiValue1);
        et_rsi_2.setText(para.rsiValue2);
        et_rsi_3.setText(para.rsiValue3);
    }

    private void updateWrView(SettingService.SubChartParameter para) {
        et_wr_1.setText(para.wrValue1);
        et_wr_2.setText(para.wrValue2);
        et_wr_3.setText(para.wrValue3);
    }

    private void updatePsyView(SettingService.SubChartParameter para) {
        et_psy_1.setText(para.psyValue1);
        et_psy_2.setText(para.psyValue2);
    }

    private void updateBiasView(SettingService.SubChartParameter para) {
        et_bias_1.setText(para.biasValue1);
        et_bias_2.setText(para.biasValue2);
        et_bias_3.setText(para.biasValue3);
    }

    private void updateArbrView(SettingService.SubChartParameter para) {
        // The first field holds the AR value and the second the BR value.
        et_arbr_1.setText(para.arbrARValue);
        et_arbr_2.setText(para.arbrBRValue);
    }

    private void updateDmiView(SettingService.SubChartParameter para) {
        // DMI has a single length field.
        et_dmi.setText(para.dmiLengthValue);
    }

    private void updateDmaView(SettingService.SubChartParameter para) {
        et_dma_1.setText(para.dmaValue1);
        et_dma_2.setText(para.dmaValue2);
        et_dma_3.setText(para.dmaValue3);
    }

    private void updateTrixView(SettingService.SubChartParameter para) {
        et_trix_1.setText(para.trixValue1);
        et_trix_2.setText(para.trixValue2);
    }

    private void updateVrView(SettingService.SubChartParameter para) {
        et_vr.setText(para.vrValue);
    }

    private void updateEmvView(SettingService.SubChartParameter para) {
        et_emv_1.setText(para.emvValue1);
        et_emv_2.setText(para.emvValue2);
    }

    private void updateCciView(SettingService.SubChartParameter para) {
        et_cci_1.setText(para.cciValue1);
        et_cci_2.setText(para.cciValue2);
        et_cci_3.setText(para.cciValue3);
    }

    private void updateRocView(SettingService.SubChartParameter para) {
        // tempResetRoc calls this right after resetting, so the field shows the restored default.
        et_roc.setText(para.rocValue);
    }

    /**
     * Handles changes of the chart selection, the interval and the KDJ option groups.
     * Resource ids are compared with if/else because they are not compile-time constants here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only these three groups are handled. A change in any other group registered with this
        // listener does nothing.
        int groupId = group.getId();
        if (groupId == R.id.radio_group) {
            // The interval comes from the other group, so changing charts keeps the current
            // interval.
            if (checkedId == R.id.radio_0) {
                showMainParameters();
                // getCheckedRadioButtonId returns -1 when nothing is checked. No branch then
                // matches, and the panel stays with whatever it showed last.
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateMainChartView(temp_main_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateMainChartView(temp_main_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateMainChartView(temp_main_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateMainChartView(temp_main_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateMainChartView(temp_main_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateMainChartView(temp_main_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateMainChartView(temp_main_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateMainChartView(temp_main_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateMainChartView(temp_main_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateMainChartView(temp_main_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateMainChartView(temp_main_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateMainChartView(temp_main_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateMainChartView(temp_main_1y_para);
                }
            } else if (checkedId == R.id.radio_1) {
                // The three sub charts share one panel, so only the parameter set passed in tells
                // them apart.
                showSubParameters();
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_1_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_1_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_1_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_1_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_1_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_1_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_1_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_1_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_1_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_1_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_1_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_1_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_1_1y_para);
                }
            } else if (checkedId == R.id.radio_2) {
                // Same as the radio_1 branch, with the second sub chart's sets.
                showSubParameters();
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_2_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_2_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_2_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_2_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_2_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_2_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_2_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_2_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_2_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_2_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_2_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_2_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_2_1y_para);
                }
            } else if (checkedId == R.id.radio_3) {
                // Same as the radio_1 branch, with the third sub chart's sets.
                showSubParameters();
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_3_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_3_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_3_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_3_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_3_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_3_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_3_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_3_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_3_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_3_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_3_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_3_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_3_1y_para);
                }
            }
            // The scroll is posted, not called at once. It then runs after the panel shown above
            // has been laid out, not against the old content height. It runs for any id in this
            // group, even one that matched no chart.
            sv_parameters.post(new Runnable() {
                @Override
                public void run() {
                    sv_parameters.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        } else if (groupId == R.id.radio_group_interval) {

            // The previous checked button is not tracked, so every child is reset on each change.
            // When the group is cleared, checkedId is -1 and no child gets the checked color.
            for (int i = 0; i < radio_group_interval.getChildCount(); i++) {
                View view = radio_group_interval.getChildAt(i);
                if (view.getId() == checkedId) {
                    view.setBackgroundColor(background_radio_interval_checked);
                } else {
                    view.setBackgroundColor(background_radio_interval);
                }
            }

            // Only the editor contents are refreshed here. The main or sub panel stays as it is,
            // and there is no scroll to top.
            int checkedChartId = radio_group.getCheckedRadioButtonId();
            // If no chart is checked (-1), no branch matches and only the background colors
            // change.
            if (checkedChartId == R.id.radio_0) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateMainChartView(temp_main_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateMainChartView(temp_main_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateMainChartView(temp_main_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateMainChartView(temp_main_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateMainChartView(temp_main_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateMainChartView(temp_main_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateMainChartView(temp_main_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateMainChartView(temp_main_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateMainChartView(temp_main_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateMainChartView(temp_main_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateMainChartView(temp_main_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateMainChartView(temp_main_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateMainChartView(temp_main_1y_para);
                }

            } else if (checkedChartId == R.id.radio_1) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_1_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_1_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_1_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_1_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_1_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_1_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_1_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_1_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_1_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_1_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_1_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_1_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_1_1y_para);
                }

            } else if (checkedChartId == R.id.radio_2) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_2_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_2_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_2_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_2_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_2_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_2_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_2_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_2_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_2_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_2_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_2_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_2_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_2_1y_para);
                }

            } else if (checkedChartId == R.id.radio_3) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_3_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_3_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_3_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_3_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_3_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_3_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_3_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_3_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_3_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_3_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_3_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_3_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_3_1y_para);
                }

            }

        } else if (groupId == R.id.radio_group_kdj) {

            // The KDJ choice applies only to a sub chart's set for the current interval. radio_0
            // has no branch, so a change made while the main chart is selected is not stored.
            int checkedChartId = radio_group.getCheckedRadioButtonId();
            int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
            if (checkedChartId == R.id.radio_1) {
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    // Only the in-memory set is changed. The editor view is not refreshed, since
                    // the radio group already shows the choice. A cleared group (-1) stores
                    // "Option_3D_2K", the same as picking the other button.
                    temp_sub_1_1m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                }
            } else if (checkedChartId == R.id.radio_2) {
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                }
            } else if (checkedChartId == R.id.radio_3) {
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                }
            }

        }
    }

    /**
     * Routes one checkbox toggle to a single boolean. The checkbox id picks the flag (enableMA1 to
     * enableMA6, or enableVolMA1 to enableVolMA3), radio_group picks the chart, and
     * radio_group_interval picks one of the 13 interval objects. Only temp_* objects are written
     * here; nothing is saved by this method. Size of the table: 6 MA boxes × 4 charts × 13
     * intervals = 312 assignments, plus 3 vol boxes × 3 charts × 13 intervals = 117, for 429 in
     * all. A new interval therefore needs 33 more branches here (6 × 4 + 3 × 3), and a new chart
     * or checkbox needs a full 13-way block of its own.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Selection is read at the moment a box changes. Any setChecked call made while this
        // listener is attached also arrives here. So when the boxes are refreshed for another
        // chart or interval, both radio groups must already point at the new target before the
        // boxes are set. Otherwise the new target's values are written into the temp object that
        // was selected before.
        int visiableChartId = radio_group.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when a group has nothing checked. No branch below
        // matches -1, so in that state a toggle is dropped without any error.
        int visiableInterval = radio_group_interval.getCheckedRadioButtonId();
        int id = view.getId();
        // Keep the if-else form. R.id fields are not compile-time constants in Android library
        // modules, so a switch on them would not compile there.
        if (id == R.id.checkbox_ma_1) {
            // radio_0 is the only chart backed by MainChartParameter. MA flags exist on both
            // parameter types, so the MA boxes branch over four charts while the vol boxes branch
            // over three.
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA1 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_2) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA2 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_3) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA3 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_4) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA4 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA4 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA4 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA4 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_5) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA5 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA5 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA5 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA5 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_6) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA6 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA6 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA6 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA6 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_vol_1) {
            // The vol boxes only have branches for radio_1 to radio_3. MainChartParameter is never
            // given a VolMA flag here, so a vol toggle while radio_0 is selected changes nothing.
            if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableVolMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableVolMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableVolMA1 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_vol_2) {
            if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableVolMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableVolMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableVolMA2 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_vol_3) {
            if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableVolMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableVolMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableVolMA3 = isChecked;
                }
            }
        }
    }

    /**
     * Dispatches the reset buttons by view id to the matching tempReset* method. Ids that are not
     * listed fall through with no effect, so a new reset button also needs a branch here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset_ma) {
            tempResetMa();
        } else if (id == R.id.btn_reset_bband) {
            tempResetBband();
        } else if (id == R.id.btn_reset_vol) {
            tempResetVol();
        } else if (id == R.id.btn_reset_amount) {
            tempResetAmount();
        } else if (id == R.id.btn_reset_macd) {
            tempResetMacd();
        } else if (id == R.id.btn_reset_mtm) {
            tempResetMtm();
        } else if (id == R.id.btn_reset_kdj) {
            tempResetKdj();
        } else if (id == R.id.btn_reset_rsi) {
            tempResetRsi();
        } else if (id == R.id.btn_reset_wr) {
            tempResetWr();
        } else if (id == R.id.btn_reset_psy) {
            tempResetPsy();
        } else if (id == R.id.btn_reset_bias) {
            tempResetBias();
        } else if (id == R.id.btn_reset_arbr) {
            tempResetArbr();
        } else if (id == R.id.btn_reset_dmi) {
            tempResetDmi();
        } else if (id == R.id.btn_reset_dma) {
            tempResetDma();
        } else if (id == R.id.btn_reset_trix) {
            tempResetTrix();
        } else if (id == R.id.btn_reset_vr) {
            tempResetVr();
        } else if (id == R.id.btn_reset_emv) {
            tempResetEmv();
        } else if (id == R.id.btn_reset_cci) {
            tempResetCci();
        } else if (id == R.id.btn_reset_roc) {
            tempResetRoc();
        }
    }
}
