package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

// Reset logic for the ARBR sub-chart parameters: picks the stored parameter set that matches the
// selected radio buttons and copies the default ARBR values into it.
public class ChartParameterFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Selects the sub chart: radio_1, radio_2 and radio_3 lead to the temp_sub_1, temp_sub_2 and
     * temp_sub_3 fields.
     */
    private RadioGroup radio_group;

    /**
     * Selects the interval. It is read together with radio_group to pick one of the thirteen
     * parameter sets of the chosen sub chart.
     */
    private RadioGroup radio_group_interval;


    //副图
    private SettingService.SubChartParameter temp_sub_1_1m_para;

    /**
     * Each sub chart holds thirteen parameter sets, one per interval from 1m to 1y, giving 3 × 13
     * = 39 fields in all. The reset writes into these fields and leaves the SettingService
     * defaults as they are.
     */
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
     * Second sub chart, with the same thirteen intervals in the same order as the first.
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
     * Third sub chart, with the same thirteen intervals in the same order as the first.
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
}
