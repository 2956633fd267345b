package com.lorvono.android.finance.component.view.charts;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Settings screen that edits chart parameters for four charts: one main chart (radio_0) and sub
 * charts 1 to 3 (radio_1 to radio_3). Each chart has its own value for each of 13 intervals. Edits
 * go into the temp_ fields, and SettingService only receives them when save() runs.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Main chart working copy, one value per interval. save() writes these, and reset() reloads
     * them from the defaults.
     */
    private SettingService.MainChartParameter temp_main_1y_para;
    private SettingService.MainChartParameter temp_main_1sea_para;
    private SettingService.MainChartParameter temp_main_hy_para;
    private SettingService.MainChartParameter temp_main_1mon_para;
    private SettingService.MainChartParameter temp_main_1w_para;
    private SettingService.MainChartParameter temp_main_1d_para;
    private SettingService.MainChartParameter temp_main_60m_para;
    private SettingService.MainChartParameter temp_main_30m_para;
    private SettingService.MainChartParameter temp_main_20m_para;
    private SettingService.MainChartParameter temp_main_15m_para;
    private SettingService.MainChartParameter temp_main_10m_para;
    private SettingService.MainChartParameter temp_main_5m_para;
    private SettingService.MainChartParameter temp_main_1m_para;

    /**
     * Sub chart 1 working copy, one per interval. reset() routes these to updateSubChartView when
     * radio_1 is checked.
     */
    private SettingService.SubChartParameter temp_sub_1_1y_para;
    private SettingService.SubChartParameter temp_sub_1_1sea_para;
    private SettingService.SubChartParameter temp_sub_1_hy_para;
    private SettingService.SubChartParameter temp_sub_1_1mon_para;
    private SettingService.SubChartParameter temp_sub_1_1w_para;
    private SettingService.SubChartParameter temp_sub_1_1d_para;
    private SettingService.SubChartParameter temp_sub_1_60m_para;
    private SettingService.SubChartParameter temp_sub_1_30m_para;
    private SettingService.SubChartParameter temp_sub_1_20m_para;
    private SettingService.SubChartParameter temp_sub_1_15m_para;
    private SettingService.SubChartParameter temp_sub_1_10m_para;
    private SettingService.SubChartParameter temp_sub_1_5m_para;
    private SettingService.SubChartParameter temp_sub_1_1m_para;

    /**
     * Sub chart 2 working copy, used when radio_2 is checked.
     */
    private SettingService.SubChartParameter temp_sub_2_1y_para;
    private SettingService.SubChartParameter temp_sub_2_1sea_para;
    private SettingService.SubChartParameter temp_sub_2_hy_para;
    private SettingService.SubChartParameter temp_sub_2_1mon_para;
    private SettingService.SubChartParameter temp_sub_2_1w_para;
    private SettingService.SubChartParameter temp_sub_2_1d_para;
    private SettingService.SubChartParameter temp_sub_2_60m_para;
    private SettingService.SubChartParameter temp_sub_2_30m_para;
    private SettingService.SubChartParameter temp_sub_2_20m_para;
    private SettingService.SubChartParameter temp_sub_2_15m_para;
    private SettingService.SubChartParameter temp_sub_2_10m_para;
    private SettingService.SubChartParameter temp_sub_2_5m_para;
    private SettingService.SubChartParameter temp_sub_2_1m_para;

    /**
     * Sub chart 3 working copy, used when radio_3 is checked.
     */
    private SettingService.SubChartParameter temp_sub_3_1y_para;
    private SettingService.SubChartParameter temp_sub_3_1sea_para;
    private SettingService.SubChartParameter temp_sub_3_hy_para;
    private SettingService.SubChartParameter temp_sub_3_1mon_para;
    private SettingService.SubChartParameter temp_sub_3_1w_para;
    private SettingService.SubChartParameter temp_sub_3_1d_para;
    private SettingService.SubChartParameter temp_sub_3_60m_para;
    private SettingService.SubChartParameter temp_sub_3_30m_para;
    private SettingService.SubChartParameter temp_sub_3_20m_para;
    private SettingService.SubChartParameter temp_sub_3_15m_para;
    private SettingService.SubChartParameter temp_sub_3_10m_para;
    private SettingService.SubChartParameter temp_sub_3_5m_para;
    private SettingService.SubChartParameter temp_sub_3_1m_para;

    /**
     * radio_group picks the chart and radio_group_interval picks the interval. Together they
     * select exactly one of the 52 temp_ fields (4 charts x 13 intervals).
     */
    private RadioGroup radio_group;
    private RadioGroup radio_group_interval;

    /**
     * Indicator sections of the form. showMainParameters and showSubParameters toggle them, so a
     * new section needs a line in both methods. Without that, it keeps whatever visibility it had
     * last.
     */
    private View section_vol;
    private View section_ma;
    private View section_amount;
    private View section_macd;
    private View section_mtm;
    private View section_kdj;
    private View section_rsi;
    private View section_wr;
    private View section_psy;
    private View section_bias;
    private View section_arbr;
    private View section_dmi;
    private View section_bband;
    private View section_dma;
    private View section_trix;
    private View section_vr;
    private View section_asi;
    private View section_emv;
    private View section_cci;
    private View section_roc;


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
}
