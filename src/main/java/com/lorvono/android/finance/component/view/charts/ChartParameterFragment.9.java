package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Settings screen for chart parameters. It keeps a separate working copy of SubChartParameter for
 * each of the three sub-charts and each of the 13 intervals. It implements three listener
 * interfaces so it can react to checkbox, button and radio-group events.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * radio_group selects sub-chart 1, 2 or 3 (radio_1..radio_3), and radio_group_interval selects
     * the interval. Both ids are used to index into the fields below.
     */
    private RadioGroup radio_group, radio_group_interval;
    // 1m
    private SettingService.SubChartParameter temp_sub_1_1m_para, temp_sub_2_1m_para, temp_sub_3_1m_para;
    // 5m
    private SettingService.SubChartParameter temp_sub_1_5m_para, temp_sub_2_5m_para, temp_sub_3_5m_para;
    // 10m
    private SettingService.SubChartParameter temp_sub_1_10m_para, temp_sub_2_10m_para, temp_sub_3_10m_para;
    // 15m
    private SettingService.SubChartParameter temp_sub_1_15m_para, temp_sub_2_15m_para, temp_sub_3_15m_para;
    // 20m
    private SettingService.SubChartParameter temp_sub_1_20m_para, temp_sub_2_20m_para, temp_sub_3_20m_para;
    // 30m
    private SettingService.SubChartParameter temp_sub_1_30m_para, temp_sub_2_30m_para, temp_sub_3_30m_para;
    // 60m
    private SettingService.SubChartParameter temp_sub_1_60m_para, temp_sub_2_60m_para, temp_sub_3_60m_para;
    // 1d
    private SettingService.SubChartParameter temp_sub_1_1d_para, temp_sub_2_1d_para, temp_sub_3_1d_para;
    // 1w
    private SettingService.SubChartParameter temp_sub_1_1w_para, temp_sub_2_1w_para, temp_sub_3_1w_para;
    // 1mon
    private SettingService.SubChartParameter temp_sub_1_1mon_para, temp_sub_2_1mon_para, temp_sub_3_1mon_para;
    // 1sea
    private SettingService.SubChartParameter temp_sub_1_1sea_para, temp_sub_2_1sea_para, temp_sub_3_1sea_para;
    // hy
    private SettingService.SubChartParameter temp_sub_1_hy_para, temp_sub_2_hy_para, temp_sub_3_hy_para;
    // 1y
    private SettingService.SubChartParameter temp_sub_1_1y_para, temp_sub_2_1y_para, temp_sub_3_1y_para;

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
}
