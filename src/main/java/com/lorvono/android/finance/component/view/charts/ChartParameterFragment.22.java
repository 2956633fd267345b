package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;
import com.lorvono.android.finance.component.service.SettingService.SubChartParameter;

/**
 * Parameter editor for sub-charts. The checked button in radio_group picks one of three
 * sub-charts, and the checked button in radio_group_interval picks one of thirteen intervals.
 * Together they choose which parameter field is acted on.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Picks the sub-chart. Only radio_1, radio_2 and radio_3 are acted on by tempResetEmv.
	 */
	private RadioGroup radio_group;
	/**
	 * Picks the interval, from radio_kchart_1m through radio_kchart_1y. It is read only after a
	 * sub-chart button has matched.
	 */
	private RadioGroup radio_group_interval;
	/**
	 * One parameter object per sub-chart and interval pair, 3 × 13 = 39 in all, named
	 * temp_sub_<sub-chart>_<interval>_para. Each must be non-null before tempResetEmv reaches it,
	 * since the reset writes into it.
	 */
	private SubChartParameter temp_sub_1_1m_para;
	private SubChartParameter temp_sub_1_5m_para;
	private SubChartParameter temp_sub_1_10m_para;
	private SubChartParameter temp_sub_1_15m_para;
	private SubChartParameter temp_sub_1_20m_para;
	private SubChartParameter temp_sub_1_30m_para;
	private SubChartParameter temp_sub_1_60m_para;
	private SubChartParameter temp_sub_1_1d_para;
	private SubChartParameter temp_sub_1_1w_para;
	private SubChartParameter temp_sub_1_1mon_para;
	private SubChartParameter temp_sub_1_1sea_para;
	private SubChartParameter temp_sub_1_hy_para;
	private SubChartParameter temp_sub_1_1y_para;
	private SubChartParameter temp_sub_2_1m_para;
	private SubChartParameter temp_sub_2_5m_para;
	private SubChartParameter temp_sub_2_10m_para;
	private SubChartParameter temp_sub_2_15m_para;
	private SubChartParameter temp_sub_2_20m_para;
	private SubChartParameter temp_sub_2_30m_para;
	private SubChartParameter temp_sub_2_60m_para;
	private SubChartParameter temp_sub_2_1d_para;
	private SubChartParameter temp_sub_2_1w_para;
	private SubChartParameter temp_sub_2_1mon_para;
	private SubChartParameter temp_sub_2_1sea_para;
	private SubChartParameter temp_sub_2_hy_para;
	private SubChartParameter temp_sub_2_1y_para;
	private SubChartParameter temp_sub_3_1m_para;
	private SubChartParameter temp_sub_3_5m_para;
	private SubChartParameter temp_sub_3_10m_para;
	private SubChartParameter temp_sub_3_15m_para;
	private SubChartParameter temp_sub_3_20m_para;
	private SubChartParameter temp_sub_3_30m_para;
	private SubChartParameter temp_sub_3_60m_para;
	private SubChartParameter temp_sub_3_1d_para;
	private SubChartParameter temp_sub_3_1w_para;
	private SubChartParameter temp_sub_3_1mon_para;
	private SubChartParameter temp_sub_3_1sea_para;
	private SubChartParameter temp_sub_3_hy_para;
	private SubChartParameter temp_sub_3_1y_para;

	/*
	 * Resets the EMV values of the selected sub-chart and interval to their
	 * defaults and refreshes the EMV view.
	 */
	private void tempResetEmv() {
		SettingService settingService = SettingService.getInstance();
		// If no sub-chart button matches, for example when none is checked and -1 comes back,
		// nothing is reset and the view is not refreshed. An unmatched interval id has the same
		// effect.
		int sub_radio_id = radio_group.getCheckedRadioButtonId();
		if (sub_radio_id == R.id.radio_1) {
			// The variable is reused for the interval id. The sub-chart id is no longer needed
			// once this branch is taken.
			sub_radio_id = radio_group_interval.getCheckedRadioButtonId();
			if (sub_radio_id == R.id.radio_kchart_1m) {
				// The reset must come before updateEmvView, which is handed the same object and so
				// shows the defaults just written. Each branch must pair a field with the default
				// getter of the same sub-chart and interval, or another chart's defaults would be
				// loaded without any error.
				_tempResetEmv(temp_sub_1_1m_para,settingService.getDefaultSubChart1Parameter1m());
				updateEmvView(temp_sub_1_1m_para);
			} else if (sub_radio_id == R.id.radio_kchart_5m) {
				_tempResetEmv(temp_sub_1_5m_para,settingService.getDefaultSubChart1Parameter5m());
				updateEmvView(temp_sub_1_5m_para);
			} else if (sub_radio_id == R.id.radio_kchart_10m) {
				_tempResetEmv(temp_sub_1_10m_para,settingService.getDefaultSubChart1Parameter10m());
				updateEmvView(temp_sub_1_10m_para);
			} else if (sub_radio_id == R.id.radio_kchart_15m) {
				_tempResetEmv(temp_sub_1_15m_para,settingService.getDefaultSubChart1Parameter15m());
				updateEmvView(temp_sub_1_15m_para);
			} else if (sub_radio_id == R.id.radio_kchart_20m) {
				_tempResetEmv(temp_sub_1_20m_para,settingService.getDefaultSubChart1Parameter20m());
				updateEmvView(temp_sub_1_20m_para);
			} else if (sub_radio_id == R.id.radio_kchart_30m) {
				_tempResetEmv(temp_sub_1_30m_para,settingService.getDefaultSubChart1Parameter30m());
				updateEmvView(temp_sub_1_30m_para);
			} else if (sub_radio_id == R.id.radio_kchart_60m) {
				_tempResetEmv(temp_sub_1_60m_para,settingService.getDefaultSubChart1Parameter60m());
				updateEmvView(temp_sub_1_60m_para);
			} else if (sub_radio_id == R.id.radio_kchart_1d) {
				_tempResetEmv(temp_sub_1_1d_para,settingService.getDefaultSubChart1Parameter1d());
				updateEmvView(temp_sub_1_1d_para);
			} else if (sub_radio_id == R.id.radio_kchart_1w) {
				_tempResetEmv(temp_sub_1_1w_para,settingService.getDefaultSubChart1Parameter1w());
				updateEmvView(temp_sub_1_1w_para);
			} else if (sub_radio_id == R.id.radio_kchart_1mon) {
				_tempResetEmv(temp_sub_1_1mon_para,settingService.getDefaultSubChart1Parameter1mon());
				updateEmvView(temp_sub_1_1mon_para);
			} else if (sub_radio_id == R.id.radio_kchart_1sea) {
				_tempResetEmv(temp_sub_1_1sea_para,settingService.getDefaultSubChart1Parameter1sea());
				updateEmvView(temp_sub_1_1sea_para);
			} else if (sub_radio_id == R.id.radio_kchart_half_y) {
				_tempResetEmv(temp_sub_1_hy_para,settingService.getDefaultSubChart1ParameterHy());
				updateEmvView(temp_sub_1_hy_para);
			} else if (sub_radio_id == R.id.radio_kchart_1y) {
				_tempResetEmv(temp_sub_1_1y_para,settingService.getDefaultSubChart1Parameter1y());
				updateEmvView(temp_sub_1_1y_para);
			}
		}else if (sub_radio_id == R.id.radio_2) {
			// Same interval dispatch as for sub-chart 1, against the sub-chart 2 fields and
			// defaults.
			sub_radio_id = radio_group_interval.getCheckedRadioButtonId();
			if (sub_radio_id == R.id.radio_kchart_1m) {
				_tempResetEmv(temp_sub_2_1m_para,settingService.getDefaultSubChart2Parameter1m());
				updateEmvView(temp_sub_2_1m_para);
			} else if (sub_radio_id == R.id.radio_kchart_5m) {
				_tempResetEmv(temp_sub_2_5m_para,settingService.getDefaultSubChart2Parameter5m());
				updateEmvView(temp_sub_2_5m_para);
			} else if (sub_radio_id == R.id.radio_kchart_10m) {
				_tempResetEmv(temp_sub_2_10m_para,settingService.getDefaultSubChart2Parameter10m());
				updateEmvView(temp_sub_2_10m_para);
			} else if (sub_radio_id == R.id.radio_kchart_15m) {
				_tempResetEmv(temp_sub_2_15m_para,settingService.getDefaultSubChart2Parameter15m());
				updateEmvView(temp_sub_2_15m_para);
			} else if (sub_radio_id == R.id.radio_kchart_20m) {
				_tempResetEmv(temp_sub_2_20m_para,settingService.getDefaultSubChart2Parameter20m());
				updateEmvView(temp_sub_2_20m_para);
			} else if (sub_radio_id == R.id.radio_kchart_30m) {
				_tempResetEmv(temp_sub_2_30m_para,settingService.getDefaultSubChart2Parameter30m());
				updateEmvView(temp_sub_2_30m_para);
			} else if (sub_radio_id == R.id.radio_kchart_60m) {
				_tempResetEmv(temp_sub_2_60m_para,settingService.getDefaultSubChart2Parameter60m());
				updateEmvView(temp_sub_2_60m_para);
			} else if (sub_radio_id == R.id.radio_kchart_1d) {
				_tempResetEmv(temp_sub_2_1d_para,settingService.getDefaultSubChart2Parameter1d());
				updateEmvView(temp_sub_2_1d_para);
			} else if (sub_radio_id == R.id.radio_kchart_1w) {
				_tempResetEmv(temp_sub_2_1w_para,settingService.getDefaultSubChart2Parameter1w());
				updateEmvView(temp_sub_2_1w_para);
			} else if (sub_radio_id == R.id.radio_kchart_1mon) {
				_tempResetEmv(temp_sub_2_1mon_para,settingService.getDefaultSubChart2Parameter1mon());
				updateEmvView(temp_sub_2_1mon_para);
			} else if (sub_radio_id == R.id.radio_kchart_1sea) {
				_tempResetEmv(temp_sub_2_1sea_para,settingService.getDefaultSubChart2Parameter1sea());
				updateEmvView(temp_sub_2_1sea_para);
			} else if (sub_radio_id == R.id.radio_kchart_half_y) {
				_tempResetEmv(temp_sub_2_hy_para,settingService.getDefaultSubChart2ParameterHy());
				updateEmvView(temp_sub_2_hy_para);
			} else if (sub_radio_id == R.id.radio_kchart_1y) {
				_tempResetEmv(temp_sub_2_1y_para,settingService.getDefaultSubChart2Parameter1y());
				updateEmvView(temp_sub_2_1y_para);
			}
		}else if (sub_radio_id == R.id.radio_3) {
			// Same interval dispatch as for sub-chart 1, against the sub-chart 3 fields and
			// defaults.
			sub_radio_id = radio_group_interval.getCheckedRadioButtonId();
			if (sub_radio_id == R.id.radio_kchart_1m) {
				_tempResetEmv(temp_sub_3_1m_para,settingService.getDefaultSubChart3Parameter1m());
				updateEmvView(temp_sub_3_1m_para);
			} else if (sub_radio_id == R.id.radio_kchart_5m) {
				_tempResetEmv(temp_sub_3_5m_para,settingService.getDefaultSubChart3Parameter5m());
				updateEmvView(temp_sub_3_5m_para);
			} else if (sub_radio_id == R.id.radio_kchart_10m) {
				_tempResetEmv(temp_sub_3_10m_para,settingService.getDefaultSubChart3Parameter10m());
				updateEmvView(temp_sub_3_10m_para);
			} else if (sub_radio_id == R.id.radio_kchart_15m) {
				_tempResetEmv(temp_sub_3_15m_para,settingService.getDefaultSubChart3Parameter15m());
				updateEmvView(temp_sub_3_15m_para);
			} else if (sub_radio_id == R.id.radio_kchart_20m) {
				_tempResetEmv(temp_sub_3_20m_para,settingService.getDefaultSubChart3Parameter20m());
				updateEmvView(temp_sub_3_20m_para);
			} else if (sub_radio_id == R.id.radio_kchart_30m) {
				_tempResetEmv(temp_sub_3_30m_para,settingService.getDefaultSubChart3Parameter30m());
				updateEmvView(temp_sub_3_30m_para);
			} else if (sub_radio_id == R.id.radio_kchart_60m) {
				_tempResetEmv(temp_sub_3_60m_para,settingService.getDefaultSubChart3Parameter60m());
				updateEmvView(temp_sub_3_60m_para);
			} else if (sub_radio_id == R.id.radio_kchart_1d) {
				_tempResetEmv(temp_sub_3_1d_para,settingService.getDefaultSubChart3Parameter1d());
				updateEmvView(temp_sub_3_1d_para);
			} else if (sub_radio_id == R.id.radio_kchart_1w) {
				_tempResetEmv(temp_sub_3_1w_para,settingService.getDefaultSubChart3Parameter1w());
				updateEmvView(temp_sub_3_1w_para);
			} else if (sub_radio_id == R.id.radio_kchart_1mon) {
				_tempResetEmv(temp_sub_3_1mon_para,settingService.getDefaultSubChart3Parameter1mon());
				updateEmvView(temp_sub_3_1mon_para);
			} else if (sub_radio_id == R.id.radio_kchart_1sea) {
				_tempResetEmv(temp_sub_3_1sea_para,settingService.getDefaultSubChart3Parameter1sea());
				updateEmvView(temp_sub_3_1sea_para);
			} else if (sub_radio_id == R.id.radio_kchart_half_y) {
				_tempResetEmv(temp_sub_3_hy_para,settingService.getDefaultSubChart3ParameterHy());
				updateEmvView(temp_sub_3_hy_para);
			} else if (sub_radio_id == R.id.radio_kchart_1y) {
				_tempResetEmv(temp_sub_3_1y_para,settingService.getDefaultSubChart3Parameter1y());
				updateEmvView(temp_sub_3_1y_para);
			}
		}
	}
	
	/**
	 * Copies only the two EMV values, in place, so the object already held in the field changes
	 * and no new object is made. Other fields of temp_para keep their current values, and
	 * default_para is only read. A null for either argument throws NullPointerException.
	 */
	private void _tempResetEmv(SubChartParameter temp_para, SubChartParameter default_para) {
		temp_para.emvValue1 = default_para.emvValue1;
		temp_para.emvValue2 = default_para.emvValue2;
	}
}
