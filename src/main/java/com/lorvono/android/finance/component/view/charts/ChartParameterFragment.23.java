package com.lorvono.android.finance.component.view.charts;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Working copies edited on this screen, one per sub-chart and interval: three sub-charts
     * (radio_1 to radio_3) times thirteen intervals gives 39 objects. The suffix follows the
     * radio_kchart_* id that selects it, so hy pairs with radio_kchart_half_y.
     */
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
     * radio_group picks which sub-chart's parameters are edited and radio_group_interval picks the
     * interval. Both are read at the moment of the reset, so it always targets whatever is checked
     * then.
     */
    private RadioGroup radio_group;
    private RadioGroup radio_group_interval;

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

}
