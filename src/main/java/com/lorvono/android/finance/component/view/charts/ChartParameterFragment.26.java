package com.lorvono.android.finance.component.view.charts;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Edits chart indicator settings against working copies of SettingService.MainChartParameter and
 * SubChartParameter. Each (chart, interval) pair owns its own object, so a toggle made under 5m
 * leaves the 1m object untouched.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Selects which chart the checkboxes edit: radio_0 for the main chart, radio_1 to radio_3 for
     * the numbered sub charts.
     */
    private RadioGroup radio_group;
    /**
     * Selects which interval's object is edited. Its 13 ids map one to one onto the interval
     * suffixes of the temp_* fields.
     */
    private RadioGroup radio_group_interval;
    /**
     * Main chart working copies, one per interval. Each suffix matches its radio_kchart_* id,
     * except hy, which pairs with radio_kchart_half_y. onCheckedChanged dereferences these fields
     * with no null check, so every one must be assigned before any checkbox can fire.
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
     * Sub chart working copies, named temp_sub_<n>_<interval>_para, where n from 1 to 3 pairs with
     * radio_1 to radio_3. That gives 3 charts × 13 intervals = 39 fields. Each object carries both
     * the MA flags and the VolMA flags, and each must be non-null before a checkbox fires.
     */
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
     * Routes one checkbox toggle to a single boolean. The checkbox id picks the flag (enableMA1 to
     * enableMA6, or enableVolMA1 to enableVolMA3), radio_group picks the chart, and
     * radio_group_interval picks one of the 13 interval objects. Only temp_* objects are written
     * here; nothing is saved by this method. Size of the table: 6 MA boxes × 4 charts × 13
     * intervals = 312 assignments, plus 3 vol boxes × 3 charts × 13 intervals = 117, for 429 in
     * all. A new interval therefore needs 33 more branches here (6 × 4 + 3 × 3), and a new chart
     * or checkbox needs a full 13-way block of its own.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Selection is read at the moment a box changes. Any setChecked call made while this
        // listener is attached also arrives here. So when the boxes are refreshed for another
        // chart or interval, both radio groups must already point at the new target before the
        // boxes are set. Otherwise the new target's values are written into the temp object that
        // was selected before.
        int visiableChartId = radio_group.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when a group has nothing checked. No branch below
        // matches -1, so in that state a toggle is dropped without any error.
        int visiableInterval = radio_group_interval.getCheckedRadioButtonId();
        int id = view.getId();
        // Keep the if-else form. R.id fields are not compile-time constants in Android library
        // modules, so a switch on them would not compile there.
        if (id == R.id.checkbox_ma_1) {
            // radio_0 is the only chart backed by MainChartParameter. MA flags exist on both
            // parameter types, so the MA boxes branch over four charts while the vol boxes branch
            // over three.
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA1 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_2) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA2 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_3) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA3 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_4) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA4 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA4 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA4 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA4 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA4 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_5) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA5 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA5 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA5 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA5 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA5 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_ma_6) {
            if (visiableChartId == R.id.radio_0) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_main_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_main_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_main_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_main_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_main_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_main_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_main_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_main_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_main_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_main_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_main_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_main_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_main_1y_para.enableMA6 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableMA6 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableMA6 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableMA6 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableMA6 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_vol_1) {
            // The vol boxes only have branches for radio_1 to radio_3. MainChartParameter is never
            // given a VolMA flag here, so a vol toggle while radio_0 is selected changes nothing.
            if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableVolMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableVolMA1 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableVolMA1 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableVolMA1 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_vol_2) {
            if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableVolMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableVolMA2 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableVolMA2 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableVolMA2 = isChecked;
                }
            }
        } else if (id == R.id.checkbox_vol_3) {
            if (visiableChartId == R.id.radio_1) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_1_1m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_1_5m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_1_10m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_1_15m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_1_20m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_1_30m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_1_60m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_1_1d_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_1_1w_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_1_1mon_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_1_1sea_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_1_hy_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_1_1y_para.enableVolMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_2) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_2_1m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_2_5m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_2_10m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_2_15m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_2_20m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_2_30m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_2_60m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_2_1d_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_2_1w_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_2_1mon_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_2_1sea_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_2_hy_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_2_1y_para.enableVolMA3 = isChecked;
                }
            } else if (visiableChartId == R.id.radio_3) {
                if (visiableInterval == R.id.radio_kchart_1m) {
                    temp_sub_3_1m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_5m) {
                    temp_sub_3_5m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_10m) {
                    temp_sub_3_10m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_15m) {
                    temp_sub_3_15m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_20m) {
                    temp_sub_3_20m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_30m) {
                    temp_sub_3_30m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_60m) {
                    temp_sub_3_60m_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1d) {
                    temp_sub_3_1d_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1w) {
                    temp_sub_3_1w_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1mon) {
                    temp_sub_3_1mon_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1sea) {
                    temp_sub_3_1sea_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_half_y) {
                    temp_sub_3_hy_para.enableVolMA3 = isChecked;
                } else if (visiableInterval == R.id.radio_kchart_1y) {
                    temp_sub_3_1y_para.enableVolMA3 = isChecked;
                }
            }
        }
    }

    /**
     * Dispatches the reset buttons by view id to the matching tempReset* method. Ids that are not
     * listed fall through with no effect, so a new reset button also needs a branch here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset_ma) {
            tempResetMa();
        } else if (id == R.id.btn_reset_bband) {
            tempResetBband();
        } else if (id == R.id.btn_reset_vol) {
            tempResetVol();
        } else if (id == R.id.btn_reset_amount) {
            tempResetAmount();
        } else if (id == R.id.btn_reset_macd) {
            tempResetMacd();
        } else if (id == R.id.btn_reset_mtm) {
            tempResetMtm();
        } else if (id == R.id.btn_reset_kdj) {
            tempResetKdj();
        } else if (id == R.id.btn_reset_rsi) {
            tempResetRsi();
        } else if (id == R.id.btn_reset_wr) {
            tempResetWr();
        } else if (id == R.id.btn_reset_psy) {
            tempResetPsy();
        } else if (id == R.id.btn_reset_bias) {
            tempResetBias();
        } else if (id == R.id.btn_reset_arbr) {
            tempResetArbr();
        } else if (id == R.id.btn_reset_dmi) {
            tempResetDmi();
        } else if (id == R.id.btn_reset_dma) {
            tempResetDma();
        } else if (id == R.id.btn_reset_trix) {
            tempResetTrix();
        } else if (id == R.id.btn_reset_vr) {
            tempResetVr();
        } else if (id == R.id.btn_reset_emv) {
            tempResetEmv();
        } else if (id == R.id.btn_reset_cci) {
            tempResetCci();
        } else if (id == R.id.btn_reset_roc) {
            tempResetRoc();
        }
    }
}
