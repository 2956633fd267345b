package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Settings screen for the main chart and three sub charts. Each chart keeps a separate set of
 * parameters for every interval. Picking a chart or an interval loads the matching set into the
 * editor. Adding an interval means adding one field per chart and a branch in each of the three
 * blocks of onCheckedChanged that pick a set by interval.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Both values are passed to View.setBackgroundColor, so they must hold color ints, not
     * resource ids. The second one marks the checked interval button.
     */
    private int background_radio_interval;
    private int background_radio_interval_checked;
    /**
     * Main chart parameters, one object per interval. These are what the interval and chart groups
     * load into the editor. Editing one interval leaves the others untouched.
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
     * Parameters of the sub chart chosen by radio_1, one object per interval. The KDJ group writes
     * into these directly, so they must be non-null before that group can fire.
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
     * Parameters of the sub chart chosen by radio_2, one per interval. The same non-null rule
     * applies as for the radio_1 set.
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
     * Parameters of the sub chart chosen by radio_3, one per interval. The same non-null rule
     * applies as for the radio_1 set.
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
     * Switching between charts scrolls this view back to the top, so a new panel never opens part
     * way down.
     */
    private ScrollView sv_parameters;
    private RadioGroup radio_group;
    /**
     * Every child of this group is recolored when the checked interval changes, whether or not it
     * is a radio button.
     */
    private RadioGroup radio_group_interval;
    private RadioGroup radio_group_kdj;
    private RadioButton radio_kchart_1m;
    private RadioButton radio_kchart_5m;
    private RadioButton radio_kchart_10m;
    private RadioButton radio_kchart_15m;
    private RadioButton radio_kchart_20m;
    private RadioButton radio_kchart_30m;
    private RadioButton radio_kchart_60m;
    private RadioButton radio_kchart_1d;
    private RadioButton radio_kchart_1w;
    private RadioButton radio_kchart_1mon;
    private RadioButton radio_kchart_1sea;
    private RadioButton radio_kchart_half_y;
    private RadioButton radio_kchart_1y;
    /**
     * This is the only KDJ button whose id is tested. Any other checked id selects the other KDJ
     * option.
     */
    private RadioButton radio_kdj_3k_2d;
    /**
     * radio_0 selects the main chart. radio_1 to radio_3 select the three sub charts, in that
     * order.
     */
    private RadioButton radio_0;
    private RadioButton radio_1;
    private RadioButton radio_2;
    private RadioButton radio_3;

    /**
     * Handles changes of the chart selection, the interval and the KDJ option groups.
     * Resource ids are compared with if/else because they are not compile-time constants here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only these three groups are handled. A change in any other group registered with this
        // listener does nothing.
        int groupId = group.getId();
        if (groupId == R.id.radio_group) {
            // The interval comes from the other group, so changing charts keeps the current
            // interval.
            if (checkedId == R.id.radio_0) {
                showMainParameters();
                // getCheckedRadioButtonId returns -1 when nothing is checked. No branch then
                // matches, and the panel stays with whatever it showed last.
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateMainChartView(temp_main_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateMainChartView(temp_main_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateMainChartView(temp_main_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateMainChartView(temp_main_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateMainChartView(temp_main_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateMainChartView(temp_main_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateMainChartView(temp_main_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateMainChartView(temp_main_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateMainChartView(temp_main_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateMainChartView(temp_main_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateMainChartView(temp_main_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateMainChartView(temp_main_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateMainChartView(temp_main_1y_para);
                }
            } else if (checkedId == R.id.radio_1) {
                // The three sub charts share one panel, so only the parameter set passed in tells
                // them apart.
                showSubParameters();
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_1_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_1_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_1_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_1_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_1_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_1_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_1_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_1_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_1_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_1_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_1_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_1_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_1_1y_para);
                }
            } else if (checkedId == R.id.radio_2) {
                // Same as the radio_1 branch, with the second sub chart's sets.
                showSubParameters();
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_2_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_2_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_2_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_2_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_2_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_2_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_2_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_2_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_2_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_2_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_2_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_2_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_2_1y_para);
                }
            } else if (checkedId == R.id.radio_3) {
                // Same as the radio_1 branch, with the third sub chart's sets.
                showSubParameters();
                int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_3_1m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_3_5m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_3_10m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_3_15m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_3_20m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_3_30m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_3_60m_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_3_1d_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_3_1w_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_3_1mon_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_3_1sea_para);
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_3_hy_para);
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_3_1y_para);
                }
            }
            // The scroll is posted, not called at once. It then runs after the panel shown above
            // has been laid out, not against the old content height. It runs for any id in this
            // group, even one that matched no chart.
            sv_parameters.post(new Runnable() {
                @Override
                public void run() {
                    sv_parameters.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        } else if (groupId == R.id.radio_group_interval) {

            // The previous checked button is not tracked, so every child is reset on each change.
            // When the group is cleared, checkedId is -1 and no child gets the checked color.
            for (int i = 0; i < radio_group_interval.getChildCount(); i++) {
                View view = radio_group_interval.getChildAt(i);
                if (view.getId() == checkedId) {
                    view.setBackgroundColor(background_radio_interval_checked);
                } else {
                    view.setBackgroundColor(background_radio_interval);
                }
            }

            // Only the editor contents are refreshed here. The main or sub panel stays as it is,
            // and there is no scroll to top.
            int checkedChartId = radio_group.getCheckedRadioButtonId();
            // If no chart is checked (-1), no branch matches and only the background colors
            // change.
            if (checkedChartId == R.id.radio_0) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateMainChartView(temp_main_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateMainChartView(temp_main_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateMainChartView(temp_main_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateMainChartView(temp_main_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateMainChartView(temp_main_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateMainChartView(temp_main_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateMainChartView(temp_main_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateMainChartView(temp_main_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateMainChartView(temp_main_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateMainChartView(temp_main_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateMainChartView(temp_main_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateMainChartView(temp_main_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateMainChartView(temp_main_1y_para);
                }

            } else if (checkedChartId == R.id.radio_1) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_1_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_1_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_1_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_1_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_1_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_1_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_1_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_1_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_1_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_1_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_1_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_1_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_1_1y_para);
                }

            } else if (checkedChartId == R.id.radio_2) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_2_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_2_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_2_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_2_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_2_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_2_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_2_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_2_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_2_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_2_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_2_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_2_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_2_1y_para);
                }

            } else if (checkedChartId == R.id.radio_3) {

                if (checkedId == R.id.radio_kchart_1m) {
                    updateSubChartView(temp_sub_3_1m_para);
                } else if (checkedId == R.id.radio_kchart_5m) {
                    updateSubChartView(temp_sub_3_5m_para);
                } else if (checkedId == R.id.radio_kchart_10m) {
                    updateSubChartView(temp_sub_3_10m_para);
                } else if (checkedId == R.id.radio_kchart_15m) {
                    updateSubChartView(temp_sub_3_15m_para);
                } else if (checkedId == R.id.radio_kchart_20m) {
                    updateSubChartView(temp_sub_3_20m_para);
                } else if (checkedId == R.id.radio_kchart_30m) {
                    updateSubChartView(temp_sub_3_30m_para);
                } else if (checkedId == R.id.radio_kchart_60m) {
                    updateSubChartView(temp_sub_3_60m_para);
                } else if (checkedId == R.id.radio_kchart_1d) {
                    updateSubChartView(temp_sub_3_1d_para);
                } else if (checkedId == R.id.radio_kchart_1w) {
                    updateSubChartView(temp_sub_3_1w_para);
                } else if (checkedId == R.id.radio_kchart_1mon) {
                    updateSubChartView(temp_sub_3_1mon_para);
                } else if (checkedId == R.id.radio_kchart_1sea) {
                    updateSubChartView(temp_sub_3_1sea_para);
                } else if (checkedId == R.id.radio_kchart_half_y) {
                    updateSubChartView(temp_sub_3_hy_para);
                } else if (checkedId == R.id.radio_kchart_1y) {
                    updateSubChartView(temp_sub_3_1y_para);
                }

            }

        } else if (groupId == R.id.radio_group_kdj) {

            // The KDJ choice applies only to a sub chart's set for the current interval. radio_0
            // has no branch, so a change made while the main chart is selected is not stored.
            int checkedChartId = radio_group.getCheckedRadioButtonId();
            int checkedIntervalId = radio_group_interval.getCheckedRadioButtonId();
            if (checkedChartId == R.id.radio_1) {
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    // Only the in-memory set is changed. The editor view is not refreshed, since
                    // the radio group already shows the choice. A cleared group (-1) stores
                    // "Option_3D_2K", the same as picking the other button.
                    temp_sub_1_1m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                }
            } else if (checkedChartId == R.id.radio_2) {
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                }
            } else if (checkedChartId == R.id.radio_3) {
                if (checkedIntervalId == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                } else if (checkedIntervalId == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.kdjJValue = checkedId == R.id.radio_kdj_3k_2d ?
                            "Option_3K_2D" : "Option_3D_2K";
                }
            }

        }
    }
}
