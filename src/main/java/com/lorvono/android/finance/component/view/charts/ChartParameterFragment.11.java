package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Listens to its own check boxes, clicks and radio groups. It keeps one SubChartParameter for each
 * pair of sub-chart (1 to 3) and chart interval (13 intervals), 39 in all. Any change to one group
 * of fields has to be repeated in the other two groups and in every matching branch of
 * tempResetMtm.
 */
public class ChartParameterFragment extends BaseFragment
            implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup radio_group;
    private RadioGroup radio_group_interval;

    /**
     * Fields are named temp_sub_<sub-chart>_<interval>_para. hy goes with R.id.radio_kchart_half_y
     * and the getDefaultSubChartNParameterHy getters.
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

    // Resets the MTM values of the selected sub-chart and interval to their defaults
    // and refreshes the MTM view.
    private void tempResetMtm() {
        SettingService settingService = SettingService.getInstance();

        // radio_group chooses the sub-chart. getCheckedRadioButtonId returns -1 when no button is
        // checked, which matches no branch, so the method then resets nothing and leaves the view
        // alone.
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.radio_1) {
            // The enclosing branch has already fixed the sub-chart, so id can be reused for the
            // interval button. If no interval is checked, nothing matches and nothing is reset.
            id = radio_group_interval.getCheckedRadioButtonId();
            if (id == R.id.radio_kchart_1m) {
                // Each branch must pair the field with the default getter for the same sub-chart
                // and interval. For example, sub-chart 1 at 5m pairs temp_sub_1_5m_para with
                // getDefaultSubChart1Parameter5m. A mismatched pair would quietly load another
                // interval's defaults. The selected field must be non-null, because _tempResetMtm
                // dereferences it.
                _tempResetMtm(temp_sub_1_1m_para,
                        settingService.getDefaultSubChart1Parameter1m());
                // The reset must come before the view update so the view is drawn from the default
                // values. Swapping the two calls would show the values from before the reset.
                updateMtmView(temp_sub_1_1m_para);
            }
            else if (id == R.id.radio_kchart_5m) {
                _tempResetMtm(temp_sub_1_5m_para,
                        settingService.getDefaultSubChart1Parameter5m());
                updateMtmView(temp_sub_1_5m_para);
            }
            else if (id == R.id.radio_kchart_10m) {
                _tempResetMtm(temp_sub_1_10m_para,
                        settingService.getDefaultSubChart1Parameter10m());
                updateMtmView(temp_sub_1_10m_para);
            }
            else if (id == R.id.radio_kchart_15m) {
                _tempResetMtm(temp_sub_1_15m_para,
                        settingService.getDefaultSubChart1Parameter15m());
                updateMtmView(temp_sub_1_15m_para);
            }
            else if (id == R.id.radio_kchart_20m) {
                _tempResetMtm(temp_sub_1_20m_para,
                        settingService.getDefaultSubChart1Parameter20m());
                updateMtmView(temp_sub_1_20m_para);
            }
            else if (id == R.id.radio_kchart_30m) {
                _tempResetMtm(temp_sub_1_30m_para,
                        settingService.getDefaultSubChart1Parameter30m());
                updateMtmView(temp_sub_1_30m_para);
            }
            else if (id == R.id.radio_kchart_60m) {
                _tempResetMtm(temp_sub_1_60m_para,
                        settingService.getDefaultSubChart1Parameter60m());
                updateMtmView(temp_sub_1_60m_para);
            }
            else if (id == R.id.radio_kchart_1d) {
                _tempResetMtm(temp_sub_1_1d_para,
                        settingService.getDefaultSubChart1Parameter1d());
                updateMtmView(temp_sub_1_1d_para);
            }
            else if (id == R.id.radio_kchart_1w) {
                _tempResetMtm(temp_sub_1_1w_para,
                        settingService.getDefaultSubChart1Parameter1w());
                updateMtmView(temp_sub_1_1w_para);
            }
            else if (id == R.id.radio_kchart_1mon) {
                _tempResetMtm(temp_sub_1_1mon_para,
                        settingService.getDefaultSubChart1Parameter1mon());
                updateMtmView(temp_sub_1_1mon_para);
            }
            else if (id == R.id.radio_kchart_1sea) {
                _tempResetMtm(temp_sub_1_1sea_para,
                        settingService.getDefaultSubChart1Parameter1sea());
                updateMtmView(temp_sub_1_1sea_para);
            }
            else if (id == R.id.radio_kchart_half_y) {
                _tempResetMtm(temp_sub_1_hy_para,
                        settingService.getDefaultSubChart1ParameterHy());
                updateMtmView(temp_sub_1_hy_para);
            }
            else if (id == R.id.radio_kchart_1y) {
                _tempResetMtm(temp_sub_1_1y_para,
                        settingService.getDefaultSubChart1Parameter1y());
                updateMtmView(temp_sub_1_1y_para);
            }

        }
        else if (id == R.id.radio_2) {
            // Uses the same interval mapping as sub-chart 1, with the temp_sub_2_ fields and the
            // SubChart2 defaults.
            id = radio_group_interval.getCheckedRadioButtonId();
            if (id == R.id.radio_kchart_1m) {
                _tempResetMtm(temp_sub_2_1m_para,
                        settingService.getDefaultSubChart2Parameter1m());
                updateMtmView(temp_sub_2_1m_para);
            }
            else if (id == R.id.radio_kchart_5m) {
                _tempResetMtm(temp_sub_2_5m_para,
                        settingService.getDefaultSubChart2Parameter5m());
                updateMtmView(temp_sub_2_5m_para);
            }
            else if (id == R.id.radio_kchart_10m) {
                _tempResetMtm(temp_sub_2_10m_para,
                        settingService.getDefaultSubChart2Parameter10m());
                updateMtmView(temp_sub_2_10m_para);
            }
            else if (id == R.id.radio_kchart_15m) {
                _tempResetMtm(temp_sub_2_15m_para,
                        settingService.getDefaultSubChart2Parameter15m());
                updateMtmView(temp_sub_2_15m_para);
            }
            else if (id == R.id.radio_kchart_20m) {
                _tempResetMtm(temp_sub_2_20m_para,
                        settingService.getDefaultSubChart2Parameter20m());
                updateMtmView(temp_sub_2_20m_para);
            }
            else if (id == R.id.radio_kchart_30m) {
                _tempResetMtm(temp_sub_2_30m_para,
                        settingService.getDefaultSubChart2Parameter30m());
                updateMtmView(temp_sub_2_30m_para);
            }
            else if (id == R.id.radio_kchart_60m) {
                _tempResetMtm(temp_sub_2_60m_para,
                        settingService.getDefaultSubChart2Parameter60m());
                updateMtmView(temp_sub_2_60m_para);
            }
            else if (id == R.id.radio_kchart_1d) {
                _tempResetMtm(temp_sub_2_1d_para,
                        settingService.getDefaultSubChart2Parameter1d());
                updateMtmView(temp_sub_2_1d_para);
            }
            else if (id == R.id.radio_kchart_1w) {
                _tempResetMtm(temp_sub_2_1w_para,
                        settingService.getDefaultSubChart2Parameter1w());
                updateMtmView(temp_sub_2_1w_para);
            }
            else if (id == R.id.radio_kchart_1mon) {
                _tempResetMtm(temp_sub_2_1mon_para,
                        settingService.getDefaultSubChart2Parameter1mon());
                updateMtmView(temp_sub_2_1mon_para);
            }
            else if (id == R.id.radio_kchart_1sea) {
                _tempResetMtm(temp_sub_2_1sea_para,
                        settingService.getDefaultSubChart2Parameter1sea());
                updateMtmView(temp_sub_2_1sea_para);
            }
            else if (id == R.id.radio_kchart_half_y) {
                _tempResetMtm(temp_sub_2_hy_para,
                        settingService.getDefaultSubChart2ParameterHy());
                updateMtmView(temp_sub_2_hy_para);
            }
            else if (id == R.id.radio_kchart_1y) {
                _tempResetMtm(temp_sub_2_1y_para,
                        settingService.getDefaultSubChart2Parameter1y());
                updateMtmView(temp_sub_2_1y_para);
            }

        }
        else if (id == R.id.radio_3) {
            // Uses the same interval mapping as sub-chart 1, with the temp_sub_3_ fields and the
            // SubChart3 defaults.
            id = radio_group_interval.getCheckedRadioButtonId();
            if (id == R.id.radio_kchart_1m) {
                _tempResetMtm(temp_sub_3_1m_para,
                        settingService.getDefaultSubChart3Parameter1m());
                updateMtmView(temp_sub_3_1m_para);
            }
            else if (id == R.id.radio_kchart_5m) {
                _tempResetMtm(temp_sub_3_5m_para,
                        settingService.getDefaultSubChart3Parameter5m());
                updateMtmView(temp_sub_3_5m_para);
            }
            else if (id == R.id.radio_kchart_10m) {
                _tempResetMtm(temp_sub_3_10m_para,
                        settingService.getDefaultSubChart3Parameter10m());
                updateMtmView(temp_sub_3_10m_para);
            }
            else if (id == R.id.radio_kchart_15m) {
                _tempResetMtm(temp_sub_3_15m_para,
                        settingService.getDefaultSubChart3Parameter15m());
                updateMtmView(temp_sub_3_15m_para);
            }
            else if (id == R.id.radio_kchart_20m) {
                _tempResetMtm(temp_sub_3_20m_para,
                        settingService.getDefaultSubChart3Parameter20m());
                updateMtmView(temp_sub_3_20m_para);
            }
            else if (id == R.id.radio_kchart_30m) {
                _tempResetMtm(temp_sub_3_30m_para,
                        settingService.getDefaultSubChart3Parameter30m());
                updateMtmView(temp_sub_3_30m_para);
            }
            else if (id == R.id.radio_kchart_60m) {
                _tempResetMtm(temp_sub_3_60m_para,
                        settingService.getDefaultSubChart3Parameter60m());
                updateMtmView(temp_sub_3_60m_para);
            }
            else if (id == R.id.radio_kchart_1d) {
                _tempResetMtm(temp_sub_3_1d_para,
                        settingService.getDefaultSubChart3Parameter1d());
                updateMtmView(temp_sub_3_1d_para);
            }
            else if (id == R.id.radio_kchart_1w) {
                _tempResetMtm(temp_sub_3_1w_para,
                        settingService.getDefaultSubChart3Parameter1w());
                updateMtmView(temp_sub_3_1w_para);
            }
            else if (id == R.id.radio_kchart_1mon) {
                _tempResetMtm(temp_sub_3_1mon_para,
                        settingService.getDefaultSubChart3Parameter1mon());
                updateMtmView(temp_sub_3_1mon_para);
            }
            else if (id == R.id.radio_kchart_1sea) {
                _tempResetMtm(temp_sub_3_1sea_para,
                        settingService.getDefaultSubChart3Parameter1sea());
                updateMtmView(temp_sub_3_1sea_para);
            }
            else if (id == R.id.radio_kchart_half_y) {
                _tempResetMtm(temp_sub_3_hy_para,
                        settingService.getDefaultSubChart3ParameterHy());
                updateMtmView(temp_sub_3_hy_para);
            }
            else if (id == R.id.radio_kchart_1y) {
                _tempResetMtm(temp_sub_3_1y_para,
                        settingService.getDefaultSubChart3Parameter1y());
                updateMtmView(temp_sub_3_1y_para);
            }

        }
    }

    // Copies the MTM and AMTM values from the second parameter into the first.
    private void _tempResetMtm(SettingService.SubChartParameter parameter,
                               SettingService.SubChartParameter parameter1) {
        // Only the MTM pair changes, and every other field of the target keeps its value. The
        // target object is updated in place rather than replaced, so other holders of that same
        // object, such as the view update that follows, see the new values. The source is only
        // read. Both arguments must be non-null.
        parameter.mtmValue = parameter1.mtmValue;
        parameter.amtmValue = parameter1.amtmValue;
    }


}
