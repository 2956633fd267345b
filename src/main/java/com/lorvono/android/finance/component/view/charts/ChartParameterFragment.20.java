package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;
import com.lorvono.android.finance.component.service.SettingService.SubChartParameter;

/**
 * Fragment for editing sub chart parameters. It handles check changes, clicks and radio group
 * changes itself, so all three listener callbacks arrive here.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    // 切换图表图标的radiogroup
    private RadioGroup radio_group;

    // 选择图表周期的radiogroup
    private RadioGroup radio_group_interval;

    /**
     * Working parameters for sub chart 1, one per period. The suffix matches a radio_kchart id,
     * and hy pairs with radio_kchart_half_y. Every field must be set before a reset, because
     * _tempResetTrix writes into it directly.
     */
    private SubChartParameter temp_sub_1_1m_para;
    private SubChartParameter temp_sub_1_5m_para;
    private SubChartParameter temp_sub_1_10m_para;
    private SubChartParameter temp_sub_1_15m_para;
    private SubChartParameter temp_sub_1_20m_para;
    private SubChartParameter temp_sub_1_30m_para;
    private SubChartParameter temp_sub_1_60m_para;
    private SubChartParameter temp_sub_1_1d_para;
    private SubChartParameter temp_sub_1_1w_para;
    private SubChartParameter temp_sub_1_1mon_para;
    private SubChartParameter temp_sub_1_1sea_para;
    private SubChartParameter temp_sub_1_hy_para;
    private SubChartParameter temp_sub_1_1y_para;

    /**
     * The same thirteen periods for sub chart 2, used when radio_2 is checked.
     */
    private SubChartParameter temp_sub_2_1m_para;
    private SubChartParameter temp_sub_2_5m_para;
    private SubChartParameter temp_sub_2_10m_para;
    private SubChartParameter temp_sub_2_15m_para;
    private SubChartParameter temp_sub_2_20m_para;
    private SubChartParameter temp_sub_2_30m_para;
    private SubChartParameter temp_sub_2_60m_para;
    private SubChartParameter temp_sub_2_1d_para;
    private SubChartParameter temp_sub_2_1w_para;
    private SubChartParameter temp_sub_2_1mon_para;
    private SubChartParameter temp_sub_2_1sea_para;
    private SubChartParameter temp_sub_2_hy_para;
    private SubChartParameter temp_sub_2_1y_para;

    /**
     * The same thirteen periods for sub chart 3, used when radio_3 is checked.
     */
    private SubChartParameter temp_sub_3_1m_para;
    private SubChartParameter temp_sub_3_5m_para;
    private SubChartParameter temp_sub_3_10m_para;
    private SubChartParameter temp_sub_3_15m_para;
    private SubChartParameter temp_sub_3_20m_para;
    private SubChartParameter temp_sub_3_30m_para;
    private SubChartParameter temp_sub_3_60m_para;
    private SubChartParameter temp_sub_3_1d_para;
    private SubChartParameter temp_sub_3_1w_para;
    private SubChartParameter temp_sub_3_1mon_para;
    private SubChartParameter temp_sub_3_1sea_para;
    private SubChartParameter temp_sub_3_hy_para;
    private SubChartParameter temp_sub_3_1y_para;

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
}
