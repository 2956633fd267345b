package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Resets the VR values of the sub-chart parameters for the selected chart group and interval,
 * then refreshes the matching view.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Selects which sub-chart's parameters tempResetVr works on: radio_1, radio_2 or radio_3.
     */
    private RadioGroup radio_group;
    /**
     * Selects the interval; it is read only after a sub-chart button has matched.
     */
    private RadioGroup radio_group_interval;

    /**
     * Working copies for sub-chart 1, one per interval. Each is written by _tempResetVr and shown
     * by updateVrView, so all thirteen must be set before tempResetVr can reach them.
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
     * Working copies for sub-chart 2, paired with the getDefaultSubChart2Parameter getters in the
     * radio_2 block.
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
     * Working copies for sub-chart 3, paired with the getDefaultSubChart3Parameter getters in the
     * radio_3 block.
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
}
