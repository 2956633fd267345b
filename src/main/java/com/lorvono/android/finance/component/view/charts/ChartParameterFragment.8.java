package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Settings screen for sub-chart parameters. It keeps one temporary SubChartParameter per sub-chart
 * and interval: 3 sub-charts × 13 intervals = 39 fields. Edits go to these copies, and the reset
 * below touches only the copy for the current pair of radio choices.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Together these two groups pick the temporary field. radio_group picks the sub-chart
     * (radio_1, radio_2, radio_3) and radio_group_interval picks the interval. Adding an interval
     * means adding three fields and a branch in each sub-chart block below.
     */
    private RadioGroup                              radio_group;
    private RadioGroup                              radio_group_interval;


    /************************* 临时的参数 **************************/
    private SettingService.SubChartParameter temp_sub_1_1m_para;
    private SettingService.SubChartParameter temp_sub_2_1m_para;
    private SettingService.SubChartParameter temp_sub_3_1m_para;
    private SettingService.SubChartParameter temp_sub_1_5m_para;
    private SettingService.SubChartParameter temp_sub_2_5m_para;
    private SettingService.SubChartParameter temp_sub_3_5m_para;
    private SettingService.SubChartParameter temp_sub_1_10m_para;
    private SettingService.SubChartParameter temp_sub_2_10m_para;
    private SettingService.SubChartParameter temp_sub_3_10m_para;
    private SettingService.SubChartParameter temp_sub_1_15m_para;
    private SettingService.SubChartParameter temp_sub_2_15m_para;
    private SettingService.SubChartParameter temp_sub_3_15m_para;
    private SettingService.SubChartParameter temp_sub_1_20m_para;
    private SettingService.SubChartParameter temp_sub_2_20m_para;
    private SettingService.SubChartParameter temp_sub_3_20m_para;
    private SettingService.SubChartParameter temp_sub_1_30m_para;
    private SettingService.SubChartParameter temp_sub_2_30m_para;
    private SettingService.SubChartParameter temp_sub_3_30m_para;
    private SettingService.SubChartParameter temp_sub_1_60m_para;
    private SettingService.SubChartParameter temp_sub_2_60m_para;
    private SettingService.SubChartParameter temp_sub_3_60m_para;
    private SettingService.SubChartParameter temp_sub_1_1d_para;
    private SettingService.SubChartParameter temp_sub_2_1d_para;
    private SettingService.SubChartParameter temp_sub_3_1d_para;
    private SettingService.SubChartParameter temp_sub_1_1w_para;
    private SettingService.SubChartParameter temp_sub_2_1w_para;
    private SettingService.SubChartParameter temp_sub_3_1w_para;
    private SettingService.SubChartParameter temp_sub_1_1mon_para;
    private SettingService.SubChartParameter temp_sub_2_1mon_para;
    private SettingService.SubChartParameter temp_sub_3_1mon_para;
    private SettingService.SubChartParameter temp_sub_1_1sea_para;
    private SettingService.SubChartParameter temp_sub_2_1sea_para;
    private SettingService.SubChartParameter temp_sub_3_1sea_para;
    private SettingService.SubChartParameter temp_sub_1_hy_para;
    private SettingService.SubChartParameter temp_sub_2_hy_para;
    private SettingService.SubChartParameter temp_sub_3_hy_para;
    private SettingService.SubChartParameter temp_sub_1_1y_para;
    private SettingService.SubChartParameter temp_sub_2_1y_para;
    private SettingService.SubChartParameter temp_sub_3_1y_para;


    /**
     * Puts the volume moving-average settings back to the defaults, for only the selected
     * sub-chart and interval. For example, radio_2 with radio_kchart_15m resets
     * temp_sub_2_15m_para from getDefaultSubChart2Parameter15m(). If either group has no match,
     * nothing is reset and the view is not redrawn. This changes only the in-memory copy and does
     * not call SettingService to save it.
     */
    private void tempResetVol() {
        final SettingService settingService = SettingService.getInstance();

        // getCheckedRadioButtonId() returns -1 when no button is checked. That falls through every
        // branch and does nothing.
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.radio_1) {
            // The interval is read inside each sub-chart branch. Each branch reads it the same
            // way, so the three blocks differ only in which fields and default getters they use.
            int checkedBtnIdOfInterval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedBtnIdOfInterval == R.id.radio_kchart_1m) {
                // The target field must already be non-null here, because _tempResetVol writes
                // into it directly. A null field would throw a NullPointerException.
                _tempResetVol(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
                // This must run after the reset, so the view shows the default values just copied
                // in.
                updateVolView(temp_sub_1_1m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_5m) {
                _tempResetVol(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
                updateVolView(temp_sub_1_5m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_10m) {
                _tempResetVol(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
                updateVolView(temp_sub_1_10m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_15m) {
                _tempResetVol(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
                updateVolView(temp_sub_1_15m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_20m) {
                _tempResetVol(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
                updateVolView(temp_sub_1_20m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_30m) {
                _tempResetVol(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
                updateVolView(temp_sub_1_30m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_60m) {
                _tempResetVol(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
                updateVolView(temp_sub_1_60m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1d) {
                _tempResetVol(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
                updateVolView(temp_sub_1_1d_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1w) {
                _tempResetVol(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
                updateVolView(temp_sub_1_1w_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1mon) {
                _tempResetVol(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
                updateVolView(temp_sub_1_1mon_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1sea) {
                _tempResetVol(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
                updateVolView(temp_sub_1_1sea_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_half_y) {
                // The half-year button maps to the "hy" fields and
                // getDefaultSubChart1ParameterHy(). It does not follow the numeric naming of the
                // other intervals.
                _tempResetVol(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
                updateVolView(temp_sub_1_hy_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1y) {
                _tempResetVol(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
                updateVolView(temp_sub_1_1y_para);
            }
        } else if (id == R.id.radio_2) {
            int checkedBtnIdOfInterval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedBtnIdOfInterval == R.id.radio_kchart_1m) {
                _tempResetVol(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
                updateVolView(temp_sub_2_1m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_5m) {
                _tempResetVol(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
                updateVolView(temp_sub_2_5m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_10m) {
                _tempResetVol(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
                updateVolView(temp_sub_2_10m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_15m) {
                _tempResetVol(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
                updateVolView(temp_sub_2_15m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_20m) {
                _tempResetVol(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
                updateVolView(temp_sub_2_20m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_30m) {
                _tempResetVol(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
                updateVolView(temp_sub_2_30m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_60m) {
                _tempResetVol(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
                updateVolView(temp_sub_2_60m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1d) {
                _tempResetVol(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
                updateVolView(temp_sub_2_1d_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1w) {
                _tempResetVol(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
                updateVolView(temp_sub_2_1w_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1mon) {
                _tempResetVol(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
                updateVolView(temp_sub_2_1mon_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1sea) {
                _tempResetVol(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
                updateVolView(temp_sub_2_1sea_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_half_y) {
                _tempResetVol(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
                updateVolView(temp_sub_2_hy_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1y) {
                _tempResetVol(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
                updateVolView(temp_sub_2_1y_para);
            }
        } else if (id == R.id.radio_3) {
            int checkedBtnIdOfInterval = radio_group_interval.getCheckedRadioButtonId();
            if (checkedBtnIdOfInterval == R.id.radio_kchart_1m) {
                _tempResetVol(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
                updateVolView(temp_sub_3_1m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_5m) {
                _tempResetVol(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
                updateVolView(temp_sub_3_5m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_10m) {
                _tempResetVol(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
                updateVolView(temp_sub_3_10m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_15m) {
                _tempResetVol(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
                updateVolView(temp_sub_3_15m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_20m) {
                _tempResetVol(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
                updateVolView(temp_sub_3_20m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_30m) {
                _tempResetVol(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
                updateVolView(temp_sub_3_30m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_60m) {
                _tempResetVol(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
                updateVolView(temp_sub_3_60m_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1d) {
                _tempResetVol(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
                updateVolView(temp_sub_3_1d_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1w) {
                _tempResetVol(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
                updateVolView(temp_sub_3_1w_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1mon) {
                _tempResetVol(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
                updateVolView(temp_sub_3_1mon_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1sea) {
                _tempResetVol(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
                updateVolView(temp_sub_3_1sea_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_half_y) {
                _tempResetVol(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
                updateVolView(temp_sub_3_hy_para);
            } else if (checkedBtnIdOfInterval == R.id.radio_kchart_1y) {
                _tempResetVol(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
                updateVolView(temp_sub_3_1y_para);
            }
        }
    }

    /**
     * Copies only the six volume moving-average fields from defaultPara into modifyPara. All other
     * fields of modifyPara are left unchanged, and defaultPara is only read. It has to copy field
     * by field. Assigning defaultPara to modifyPara would change only the local parameter, and the
     * temporary field would keep its old values.
     */
    private void _tempResetVol(SettingService.SubChartParameter modifyPara, SettingService.SubChartParameter defaultPara) {
        // The three enable flags and the three period values are reset together, so each average's
        // on/off state matches its default period.
        modifyPara.enableVolMA1  = defaultPara.enableVolMA1;
        modifyPara.enableVolMA2  = defaultPara.enableVolMA2;
        modifyPara.enableVolMA3  = defaultPara.enableVolMA3;
        // The values are copied as they are, with no range check. Whatever the default object
        // holds becomes the temporary value.
        modifyPara.volMaValue1   = defaultPara.volMaValue1;
        modifyPara.volMaValue2 = defaultPara.volMaValue2;
        modifyPara.volMaValue3 = defaultPara.volMaValue3;
    }

}
