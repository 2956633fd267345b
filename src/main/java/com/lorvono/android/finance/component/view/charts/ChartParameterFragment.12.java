package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Handles check changes, clicks and radio group changes itself, so one instance serves as the
 * listener for all of its controls.
 */
public class ChartParameterFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    //region Private Fields

    private RadioGroup radio_group;
    /**
     * Selects the period. Together with radio_group, it decides which temp parameter object is
     * read or reset.
     */
    private RadioGroup radio_group_interval;

    /**
     * One temp parameter object exists for each sub chart (1 to 3) and each of the 13 periods,
     * giving 3 × 13 = 39 fields. Edits and resets in this fragment act on these objects, not on
     * the defaults returned by SettingService.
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
}
