package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Settings screen for the main chart and three sub-charts. It keeps one working parameter object
 * per chart and per K-line interval: four charts times thirteen intervals, so 52 fields. It reacts
 * to checkbox changes, clicks and radio-group changes.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * radio_group picks the chart being edited (radio_0 is the main chart, radio_1 to radio_3 are
     * sub-charts 1 to 3). radio_group_interval picks which interval's set of fields is edited.
     */
    private RadioGroup radio_group, radio_group_interval;

    //1分钟
    private SettingService.MainChartParameter temp_main_1m_para;
    /**
     * Each interval block has one main-chart field and three sub-chart fields. The number in
     * sub_1, sub_2 and sub_3 matches the radio_1, radio_2 and radio_3 branches in tempResetMa.
     */
    private SettingService.SubChartParameter temp_sub_1_1m_para;
    private SettingService.SubChartParameter temp_sub_2_1m_para;
    private SettingService.SubChartParameter temp_sub_3_1m_para;

    //5分钟
    private SettingService.MainChartParameter temp_main_5m_para;
    private SettingService.SubChartParameter temp_sub_1_5m_para;
    private SettingService.SubChartParameter temp_sub_2_5m_para;
    private SettingService.SubChartParameter temp_sub_3_5m_para;

    //10分钟
    private SettingService.MainChartParameter temp_main_10m_para;
    private SettingService.SubChartParameter temp_sub_1_10m_para;
    private SettingService.SubChartParameter temp_sub_2_10m_para;
    private SettingService.SubChartParameter temp_sub_3_10m_para;

    //15分钟
    private SettingService.MainChartParameter temp_main_15m_para;
    private SettingService.SubChartParameter temp_sub_1_15m_para;
    private SettingService.SubChartParameter temp_sub_2_15m_para;
    private SettingService.SubChartParameter temp_sub_3_15m_para;

    //20分钟
    private SettingService.MainChartParameter temp_main_20m_para;
    private SettingService.SubChartParameter temp_sub_1_20m_para;
    private SettingService.SubChartParameter temp_sub_2_20m_para;
    private SettingService.SubChartParameter temp_sub_3_20m_para;

    //30分钟
    private SettingService.MainChartParameter temp_main_30m_para;
    private SettingService.SubChartParameter temp_sub_1_30m_para;
    private SettingService.SubChartParameter temp_sub_2_30m_para;
    private SettingService.SubChartParameter temp_sub_3_30m_para;

    //60分钟
    private SettingService.MainChartParameter temp_main_60m_para;
    private SettingService.SubChartParameter temp_sub_1_60m_para;
    private SettingService.SubChartParameter temp_sub_2_60m_para;
    private SettingService.SubChartParameter temp_sub_3_60m_para;

    //1D
    private SettingService.MainChartParameter temp_main_1d_para;
    private SettingService.SubChartParameter temp_sub_1_1d_para;
    private SettingService.SubChartParameter temp_sub_2_1d_para;
    private SettingService.SubChartParameter temp_sub_3_1d_para;

    //1W
    private SettingService.MainChartParameter temp_main_1w_para;
    private SettingService.SubChartParameter temp_sub_1_1w_para;
    private SettingService.SubChartParameter temp_sub_2_1w_para;
    private SettingService.SubChartParameter temp_sub_3_1w_para;

    //1Mon
    private SettingService.MainChartParameter temp_main_1mon_para;
    private SettingService.SubChartParameter temp_sub_1_1mon_para;
    private SettingService.SubChartParameter temp_sub_2_1mon_para;
    private SettingService.SubChartParameter temp_sub_3_1mon_para;

    //1SEA
    private SettingService.MainChartParameter temp_main_1sea_para;
    private SettingService.SubChartParameter temp_sub_1_1sea_para;
    private SettingService.SubChartParameter temp_sub_2_1sea_para;
    private SettingService.SubChartParameter temp_sub_3_1sea_para;

    //半年
    private SettingService.MainChartParameter temp_main_hy_para;
    private SettingService.SubChartParameter temp_sub_1_hy_para;
    private SettingService.SubChartParameter temp_sub_2_hy_para;
    private SettingService.SubChartParameter temp_sub_3_hy_para;

    //1Y
    private SettingService.MainChartParameter temp_main_1y_para;
    private SettingService.SubChartParameter temp_sub_1_1y_para;
    private SettingService.SubChartParameter temp_sub_2_1y_para;
    private SettingService.SubChartParameter temp_sub_3_1y_para;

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

}
