package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Fragment for editing chart parameters. It handles checked changes from both CompoundButton and
 * RadioGroup as well as clicks, and keeps one editable parameter object per chart and interval.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * radio_group selects the chart (radio_0 to radio_3) and radio_group_interval selects the
     * interval. Both must be assigned before tempResetBband runs, since it calls them without a
     * null check.
     */
    private RadioGroup radio_group;
    private RadioGroup radio_group_interval;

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
     * Working copies for the main chart, one per interval, in the same order as the interval
     * branches in tempResetBband. A new interval needs a field here and in each of the three sub
     * chart groups, plus a branch in each of the four chart blocks. Each field must hold an object
     * before a reset reaches it, because the reset writes into it directly.
     */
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

    /**
     * Working copies for sub chart 1, covering the same thirteen intervals as the main chart. They
     * are typed SubChartParameter but reset through the MainChartParameter helper.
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

    /**
     * Working copies for sub chart 2, one per interval, matched to the radio_2 block of
     * tempResetBband.
     */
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

    /**
     * Working copies for sub chart 3, one per interval, matched to the radio_3 block of
     * tempResetBband.
     */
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
}
