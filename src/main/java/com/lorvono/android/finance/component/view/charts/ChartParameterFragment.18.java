package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Edits sub chart parameters for three sub charts across thirteen intervals. Changes go into the
 * temp_sub_* fields rather than straight into SettingService.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Selects which sub chart (radio_1, radio_2 or radio_3) the edits and resets apply to.
     */
    private RadioGroup radio_group;
    /**
     * Selects the interval. Together with radio_group, it picks exactly one of the 39 temp fields.
     */
    private RadioGroup radio_group_interval;
    /**
     * The temp fields form a 3 × 13 grid: sub chart 1, 2 or 3 against 1m, 5m, 10m, 15m, 20m, 30m,
     * 60m, 1d, 1w, 1mon, 1sea, hy and 1y, which gives 39 fields. Adding an interval means adding
     * three fields and one branch under each sub chart in every method that switches on the radio
     * groups.
     */
    private SettingService.SubChartParameter temp_sub_1_10m_para;
    private SettingService.SubChartParameter temp_sub_1_15m_para;
    private SettingService.SubChartParameter temp_sub_1_1d_para;
    private SettingService.SubChartParameter temp_sub_1_1m_para;
    private SettingService.SubChartParameter temp_sub_1_1mon_para;
    private SettingService.SubChartParameter temp_sub_1_1sea_para;
    private SettingService.SubChartParameter temp_sub_1_1w_para;
    private SettingService.SubChartParameter temp_sub_1_1y_para;
    private SettingService.SubChartParameter temp_sub_1_20m_para;
    private SettingService.SubChartParameter temp_sub_1_30m_para;
    private SettingService.SubChartParameter temp_sub_1_5m_para;
    private SettingService.SubChartParameter temp_sub_1_60m_para;
    private SettingService.SubChartParameter temp_sub_1_hy_para;
    private SettingService.SubChartParameter temp_sub_2_10m_para;
    private SettingService.SubChartParameter temp_sub_2_15m_para;
    private SettingService.SubChartParameter temp_sub_2_1d_para;
    private SettingService.SubChartParameter temp_sub_2_1m_para;
    private SettingService.SubChartParameter temp_sub_2_1mon_para;
    private SettingService.SubChartParameter temp_sub_2_1sea_para;
    private SettingService.SubChartParameter temp_sub_2_1w_para;
    private SettingService.SubChartParameter temp_sub_2_1y_para;
    private SettingService.SubChartParameter temp_sub_2_20m_para;
    private SettingService.SubChartParameter temp_sub_2_30m_para;
    private SettingService.SubChartParameter temp_sub_2_5m_para;
    private SettingService.SubChartParameter temp_sub_2_60m_para;
    private SettingService.SubChartParameter temp_sub_2_hy_para;
    private SettingService.SubChartParameter temp_sub_3_10m_para;
    private SettingService.SubChartParameter temp_sub_3_15m_para;
    private SettingService.SubChartParameter temp_sub_3_1d_para;
    private SettingService.SubChartParameter temp_sub_3_1m_para;
    private SettingService.SubChartParameter temp_sub_3_1mon_para;
    private SettingService.SubChartParameter temp_sub_3_1sea_para;
    private SettingService.SubChartParameter temp_sub_3_1w_para;
    private SettingService.SubChartParameter temp_sub_3_1y_para;
    private SettingService.SubChartParameter temp_sub_3_20m_para;
    private SettingService.SubChartParameter temp_sub_3_30m_para;
    private SettingService.SubChartParameter temp_sub_3_5m_para;
    private SettingService.SubChartParameter temp_sub_3_60m_para;
    private SettingService.SubChartParameter temp_sub_3_hy_para;

    // Resets the DMI length of the selected sub chart and interval to its default and refreshes the view.
    private void tempResetDmi(){
        // The instance is fetched once and then used only to read one default, matching the
        // selected sub chart and interval.
        SettingService setting = SettingService.getInstance();
        // getCheckedRadioButtonId returns -1 when nothing is checked. That id matches none of
        // radio_1, radio_2 or radio_3, so the method then does nothing.
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.radio_1){
            // The interval group is read only after a sub chart has matched. An unmatched interval
            // id falls through every branch and leaves all temp values unchanged.
            int id_i = radio_group_interval.getCheckedRadioButtonId();
            if (id_i == R.id.radio_kchart_1m){
                // Reset must run before updateDmiView, because the view reads the same temp
                // object; swapping the two calls would show the old length. Each branch must pair
                // a field with the default getter of the same sub chart and interval, here sub
                // chart 1 and radio_kchart_1m.
                _tempResetDmi(temp_sub_1_1m_para,setting.getDefaultSubChart1Parameter1m());
                updateDmiView(temp_sub_1_1m_para);
            }

            else if (id_i == R.id.radio_kchart_5m){
                _tempResetDmi(temp_sub_1_5m_para,setting.getDefaultSubChart1Parameter5m());
                updateDmiView(temp_sub_1_5m_para);
            }

            else if (id_i == R.id.radio_kchart_10m){
                _tempResetDmi(temp_sub_1_10m_para,setting.getDefaultSubChart1Parameter10m());
                updateDmiView(temp_sub_1_10m_para);
            }

            else if (id_i == R.id.radio_kchart_15m){
                _tempResetDmi(temp_sub_1_15m_para,setting.getDefaultSubChart1Parameter15m());
                updateDmiView(temp_sub_1_15m_para);
            }

            else if (id_i == R.id.radio_kchart_20m){
                _tempResetDmi(temp_sub_1_20m_para,setting.getDefaultSubChart1Parameter20m());
                updateDmiView(temp_sub_1_20m_para);
            }

            else if (id_i == R.id.radio_kchart_30m){
                _tempResetDmi(temp_sub_1_30m_para,setting.getDefaultSubChart1Parameter30m());
                updateDmiView(temp_sub_1_30m_para);
            }

            else if (id_i == R.id.radio_kchart_60m){
                _tempResetDmi(temp_sub_1_60m_para,setting.getDefaultSubChart1Parameter60m());
                updateDmiView(temp_sub_1_60m_para);
            }

            else if (id_i == R.id.radio_kchart_1d){
                _tempResetDmi(temp_sub_1_1d_para,setting.getDefaultSubChart1Parameter1d());
                updateDmiView(temp_sub_1_1d_para);
            }

            else if (id_i == R.id.radio_kchart_1w){
                _tempResetDmi(temp_sub_1_1w_para,setting.getDefaultSubChart1Parameter1w());
                updateDmiView(temp_sub_1_1w_para);
            }

            else if (id_i == R.id.radio_kchart_1mon){
                _tempResetDmi(temp_sub_1_1mon_para,setting.getDefaultSubChart1Parameter1mon());
                updateDmiView(temp_sub_1_1mon_para);
            }

            else if (id_i == R.id.radio_kchart_1sea){
                _tempResetDmi(temp_sub_1_1sea_para,setting.getDefaultSubChart1Parameter1sea());
                updateDmiView(temp_sub_1_1sea_para);
            }

            else if (id_i == R.id.radio_kchart_half_y){
                // The half-year button radio_kchart_half_y maps to the hy field and to
                // getDefaultSubChart1ParameterHy, not to a 1-prefixed name. Keep this pairing when
                // renaming.
                _tempResetDmi(temp_sub_1_hy_para,setting.getDefaultSubChart1ParameterHy());
                updateDmiView(temp_sub_1_hy_para);
            }

            else if (id_i == R.id.radio_kchart_1y){
                _tempResetDmi(temp_sub_1_1y_para,setting.getDefaultSubChart1Parameter1y());
                updateDmiView(temp_sub_1_1y_para);
            }
        }

        else if (id == R.id.radio_2){
            // Same interval ladder as for sub chart 1, but with sub chart 2 fields and
            // getDefaultSubChart2* getters. For example, radio_kchart_15m resets
            // temp_sub_2_15m_para from getDefaultSubChart2Parameter15m.
            int id_i = radio_group_interval.getCheckedRadioButtonId();
            if (id_i == R.id.radio_kchart_1m){
                _tempResetDmi(temp_sub_2_1m_para,setting.getDefaultSubChart2Parameter1m());
                updateDmiView(temp_sub_2_1m_para);
            }

            else if (id_i == R.id.radio_kchart_5m){
                _tempResetDmi(temp_sub_2_5m_para,setting.getDefaultSubChart2Parameter5m());
                updateDmiView(temp_sub_2_5m_para);
            }

            else if (id_i == R.id.radio_kchart_10m){
                _tempResetDmi(temp_sub_2_10m_para,setting.getDefaultSubChart2Parameter10m());
                updateDmiView(temp_sub_2_10m_para);
            }

            else if (id_i == R.id.radio_kchart_15m){
                _tempResetDmi(temp_sub_2_15m_para,setting.getDefaultSubChart2Parameter15m());
                updateDmiView(temp_sub_2_15m_para);
            }

            else if (id_i == R.id.radio_kchart_20m){
                _tempResetDmi(temp_sub_2_20m_para,setting.getDefaultSubChart2Parameter20m());
                updateDmiView(temp_sub_2_20m_para);
            }

            else if (id_i == R.id.radio_kchart_30m){
                _tempResetDmi(temp_sub_2_30m_para,setting.getDefaultSubChart2Parameter30m());
                updateDmiView(temp_sub_2_30m_para);
            }

            else if (id_i == R.id.radio_kchart_60m){
                _tempResetDmi(temp_sub_2_60m_para,setting.getDefaultSubChart2Parameter60m());
                updateDmiView(temp_sub_2_60m_para);
            }

            else if (id_i == R.id.radio_kchart_1d){
                _tempResetDmi(temp_sub_2_1d_para,setting.getDefaultSubChart2Parameter1d());
                updateDmiView(temp_sub_2_1d_para);
            }

            else if (id_i == R.id.radio_kchart_1w){
                _tempResetDmi(temp_sub_2_1w_para,setting.getDefaultSubChart2Parameter1w());
                updateDmiView(temp_sub_2_1w_para);
            }

            else if (id_i == R.id.radio_kchart_1mon){
                _tempResetDmi(temp_sub_2_1mon_para,setting.getDefaultSubChart2Parameter1mon());
                updateDmiView(temp_sub_2_1mon_para);
            }

            else if (id_i == R.id.radio_kchart_1sea){
                _tempResetDmi(temp_sub_2_1sea_para,setting.getDefaultSubChart2Parameter1sea());
                updateDmiView(temp_sub_2_1sea_para);
            }

            else if (id_i == R.id.radio_kchart_half_y){
                _tempResetDmi(temp_sub_2_hy_para,setting.getDefaultSubChart2ParameterHy());
                updateDmiView(temp_sub_2_hy_para);
            }

            else if (id_i == R.id.radio_kchart_1y){
                _tempResetDmi(temp_sub_2_1y_para,setting.getDefaultSubChart2Parameter1y());
                updateDmiView(temp_sub_2_1y_para);
            }
        }
        else if (id == R.id.radio_3){
            // Sub chart 3 ladder. Its fields and getters must stay in step with the two ladders
            // above, or one sub chart will reset from another's defaults.
            int id_i = radio_group_interval.getCheckedRadioButtonId();
            if (id_i == R.id.radio_kchart_1m){
                _tempResetDmi(temp_sub_3_1m_para,setting.getDefaultSubChart3Parameter1m());
                updateDmiView(temp_sub_3_1m_para);
            }

            else if (id_i == R.id.radio_kchart_5m){
                _tempResetDmi(temp_sub_3_5m_para,setting.getDefaultSubChart3Parameter5m());
                updateDmiView(temp_sub_3_5m_para);
            }

            else if (id_i == R.id.radio_kchart_10m){
                _tempResetDmi(temp_sub_3_10m_para,setting.getDefaultSubChart3Parameter10m());
                updateDmiView(temp_sub_3_10m_para);
            }

            else if (id_i == R.id.radio_kchart_15m){
                _tempResetDmi(temp_sub_3_15m_para,setting.getDefaultSubChart3Parameter15m());
                updateDmiView(temp_sub_3_15m_para);
            }

            else if (id_i == R.id.radio_kchart_20m){
                _tempResetDmi(temp_sub_3_20m_para,setting.getDefaultSubChart3Parameter20m());
                updateDmiView(temp_sub_3_20m_para);
            }

            else if (id_i == R.id.radio_kchart_30m){
                _tempResetDmi(temp_sub_3_30m_para,setting.getDefaultSubChart3Parameter30m());
                updateDmiView(temp_sub_3_30m_para);
            }

            else if (id_i == R.id.radio_kchart_60m){
                _tempResetDmi(temp_sub_3_60m_para,setting.getDefaultSubChart3Parameter60m());
                updateDmiView(temp_sub_3_60m_para);
            }

            else if (id_i == R.id.radio_kchart_1d){
                _tempResetDmi(temp_sub_3_1d_para,setting.getDefaultSubChart3Parameter1d());
                updateDmiView(temp_sub_3_1d_para);
            }

            else if (id_i == R.id.radio_kchart_1w){
                _tempResetDmi(temp_sub_3_1w_para,setting.getDefaultSubChart3Parameter1w());
                updateDmiView(temp_sub_3_1w_para);
            }

            else if (id_i == R.id.radio_kchart_1mon){
                _tempResetDmi(temp_sub_3_1mon_para,setting.getDefaultSubChart3Parameter1mon());
                updateDmiView(temp_sub_3_1mon_para);
            }

            else if (id_i == R.id.radio_kchart_1sea){
                _tempResetDmi(temp_sub_3_1sea_para,setting.getDefaultSubChart3Parameter1sea());
                updateDmiView(temp_sub_3_1sea_para);
            }

            else if (id_i == R.id.radio_kchart_half_y){
                _tempResetDmi(temp_sub_3_hy_para,setting.getDefaultSubChart3ParameterHy());
                updateDmiView(temp_sub_3_hy_para);
            }

            else if (id_i == R.id.radio_kchart_1y){
                _tempResetDmi(temp_sub_3_1y_para,setting.getDefaultSubChart3Parameter1y());
                updateDmiView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only dmiLengthValue from the default into the temp object, in place; every other
     * field of temp is left unchanged. Both arguments must be non-null. Nothing here writes back
     * to SettingService, so the change lives only in this fragment's temp copy.
     */
    private void _tempResetDmi(SettingService.SubChartParameter temp, SettingService.SubChartParameter defaultPara){
        temp.dmiLengthValue = defaultPara.dmiLengthValue;
    }
}
