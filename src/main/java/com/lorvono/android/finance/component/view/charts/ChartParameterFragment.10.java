package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Fragment for editing chart parameters. It listens to radio-group changes, clicks and
 * compound-button check changes. Edits go into the temp_sub_* working copies; tempResetMacd writes
 * nothing back to SettingService.
 */
public class ChartParameterFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Selects which of the three sub-charts is being edited: radio_1, radio_2 or radio_3.
     */
    private RadioGroup radio_group;
    /**
     * Selects the K-chart interval. The fields below hold one working copy per sub-chart and
     * interval, 13 per sub-chart and 39 in all, each tied to one radio_kchart_ id in
     * tempResetMacd. Adding an interval needs a field, a default getter and a branch in each of
     * the three sub-chart blocks.
     */
    private RadioGroup radio_group_interval;

    //子图1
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

    //子图2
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

    //子图3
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

}
