package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Settings screen for the parameters of sub-charts 1 to 3. Edits are held in one temp
 * SubChartParameter per sub-chart and interval, which is 3 × 13 = 39 objects. The radio_group and
 * radio_group_interval selections pick which of them the reset and view code act on.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup radio_group;
    private RadioGroup radio_group_interval;

    /**
     * Working copies for sub-chart 1, one per interval button: 1m, 5m, 10m, 15m, 20m, 30m, 60m,
     * 1d, 1w, 1mon, 1sea, hy and 1y. tempResetRsi writes into these objects in place, so each must
     * be set before a reset runs.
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
     * Working copies for sub-chart 2, with the same thirteen intervals and the same non-null
     * requirement as sub-chart 1.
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
     * Working copies for sub-chart 3, with the same thirteen intervals and the same non-null
     * requirement as sub-chart 1.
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
     * Reset RSI parameters for the selected sub-chart and time interval
     */
    private void tempResetRsi(){
        // One SettingService instance serves every branch. Only its default getters are read here,
        // and nothing is written back to it.
        SettingService settingService = SettingService.getInstance();

        // If no sub-chart button is checked, getCheckedRadioButtonId returns -1. No branch
        // matches, so the method returns without changing anything.
        int radio_id = radio_group.getCheckedRadioButtonId();
        if(radio_id == R.id.radio_1){
            // The interval is read inside each sub-chart branch. An interval id outside the 13
            // listed, or -1 for no selection, leaves all temp objects unchanged.
            int radio_interval_id = radio_group_interval.getCheckedRadioButtonId();
            if(radio_interval_id == R.id.radio_kchart_1m){
                // The reset must run before updateRsiView so the view shows the default values
                // rather than the stale edited ones. The same order holds in every branch below.
                _tempResetRsi(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                updateRsiView(temp_sub_1_1m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_5m){
                _tempResetRsi(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updateRsiView(temp_sub_1_5m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_10m){
                _tempResetRsi(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updateRsiView(temp_sub_1_10m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_15m){
                _tempResetRsi(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updateRsiView(temp_sub_1_15m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_20m){
                _tempResetRsi(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updateRsiView(temp_sub_1_20m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_30m){
                _tempResetRsi(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updateRsiView(temp_sub_1_30m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_60m){
                _tempResetRsi(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updateRsiView(temp_sub_1_60m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1d){
                _tempResetRsi(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updateRsiView(temp_sub_1_1d_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1w){
                _tempResetRsi(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updateRsiView(temp_sub_1_1w_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1mon){
                _tempResetRsi(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateRsiView(temp_sub_1_1mon_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1sea){
                _tempResetRsi(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updateRsiView(temp_sub_1_1sea_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_half_y){
                _tempResetRsi(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updateRsiView(temp_sub_1_hy_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1y){
                _tempResetRsi(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updateRsiView(temp_sub_1_1y_para);
            }
        }
        else if(radio_id == R.id.radio_2) {
            // This branch mirrors the sub-chart 1 branch but pairs each interval with the
            // sub-chart 2 temp field and the SubChart2 default. A new interval must be added to
            // all three branches.
            int radio_interval_id = radio_group_interval.getCheckedRadioButtonId();
            if(radio_interval_id == R.id.radio_kchart_1m){
                _tempResetRsi(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updateRsiView(temp_sub_2_1m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_5m){
                _tempResetRsi(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updateRsiView(temp_sub_2_5m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_10m){
                _tempResetRsi(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updateRsiView(temp_sub_2_10m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_15m){
                _tempResetRsi(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updateRsiView(temp_sub_2_15m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_20m){
                _tempResetRsi(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updateRsiView(temp_sub_2_20m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_30m){
                _tempResetRsi(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updateRsiView(temp_sub_2_30m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_60m){
                _tempResetRsi(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updateRsiView(temp_sub_2_60m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1d){
                _tempResetRsi(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updateRsiView(temp_sub_2_1d_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1w){
                _tempResetRsi(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updateRsiView(temp_sub_2_1w_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1mon){
                _tempResetRsi(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateRsiView(temp_sub_2_1mon_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1sea){
                _tempResetRsi(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updateRsiView(temp_sub_2_1sea_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_half_y){
                _tempResetRsi(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updateRsiView(temp_sub_2_hy_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1y){
                _tempResetRsi(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updateRsiView(temp_sub_2_1y_para);
            }
        }
        else if(radio_id == R.id.radio_3) {
            // This branch mirrors the sub-chart 1 branch for sub-chart 3. Getting a field or
            // default getter wrong here would silently reset the wrong sub-chart's RSI values.
            int radio_interval_id = radio_group_interval.getCheckedRadioButtonId();
            if(radio_interval_id == R.id.radio_kchart_1m){
                _tempResetRsi(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updateRsiView(temp_sub_3_1m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_5m){
                _tempResetRsi(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updateRsiView(temp_sub_3_5m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_10m){
                _tempResetRsi(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updateRsiView(temp_sub_3_10m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_15m){
                _tempResetRsi(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updateRsiView(temp_sub_3_15m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_20m){
                _tempResetRsi(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updateRsiView(temp_sub_3_20m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_30m){
                _tempResetRsi(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updateRsiView(temp_sub_3_30m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_60m){
                _tempResetRsi(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updateRsiView(temp_sub_3_60m_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1d){
                _tempResetRsi(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updateRsiView(temp_sub_3_1d_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1w){
                _tempResetRsi(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updateRsiView(temp_sub_3_1w_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1mon){
                _tempResetRsi(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateRsiView(temp_sub_3_1mon_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1sea){
                _tempResetRsi(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updateRsiView(temp_sub_3_1sea_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_half_y){
                _tempResetRsi(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updateRsiView(temp_sub_3_hy_para);
            }
            else if(radio_interval_id == R.id.radio_kchart_1y){
                _tempResetRsi(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updateRsiView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the three RSI values from source into dest, field by field. dest keeps its
     * identity, so the temp field and any view bound to it still point at the same object. Every
     * other indicator value in dest keeps its edited state. Both arguments must be non-null, or
     * the first assignment throws.
     */
    private void _tempResetRsi(SettingService.SubChartParameter dest_parameter, SettingService.SubChartParameter source_parameter){
        // This copies values across, not the source object. Later edits to dest therefore do not
        // replace the reference SettingService handed out.
        dest_parameter.rsiValue1 = source_parameter.rsiValue1;
        dest_parameter.rsiValue2 = source_parameter.rsiValue2;
        dest_parameter.rsiValue3 = source_parameter.rsiValue3;
    }

}
