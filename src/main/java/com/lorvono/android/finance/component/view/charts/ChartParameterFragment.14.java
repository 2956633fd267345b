package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Fragment for editing chart parameters. It keeps one temporary SubChartParameter for each pair of
 * sub chart (three) and interval (thirteen), and picks one from the current checks of radio_group
 * and radio_group_interval.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	/**
	 * 子图表1各周期的临时参数
	 * */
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
	 * 子图表2各周期的临时参数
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
	 * 子图表3各周期的临时参数
	 * */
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
	 * 子图表选择与周期选择的两个单选组
	 * */
	private RadioGroup radio_group;
	/**
	 * The checked button in radio_group picks the sub chart, and the checked button in this group
	 * picks the interval. Together they pick exactly one of the 39 temp fields above.
	 */
	private RadioGroup radio_group_interval;

	/**
	 * 将当前选中子图表和周期的WR参数还原为默认值
	 */
	private void tempResetWr() {
		SettingService settingService = SettingService.getInstance();
		// If no button is checked, this is -1, no branch matches, and the method does nothing. The
		// same holds for an interval id outside the thirteen listed.
		int checkedId = radio_group.getCheckedRadioButtonId();
		if (checkedId == R.id.radio_1) {
			// The interval is read again inside each sub chart branch. Both groups must be checked
			// for any reset to happen.
			int intervalCheckedId = radio_group_interval.getCheckedRadioButtonId();
			if (intervalCheckedId == R.id.radio_kchart_1m) {
				// The reset must come before updateWrView, so the view shows the default values
				// rather than the old ones. The chosen temp field must be non-null here, or
				// _tempResetWr throws a NullPointerException.
				_tempResetWr(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
				updateWrView(temp_sub_1_1m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_5m) {
				_tempResetWr(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
				updateWrView(temp_sub_1_5m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_10m) {
				_tempResetWr(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
				updateWrView(temp_sub_1_10m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_15m) {
				_tempResetWr(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
				updateWrView(temp_sub_1_15m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_20m) {
				_tempResetWr(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
				updateWrView(temp_sub_1_20m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_30m) {
				_tempResetWr(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
				updateWrView(temp_sub_1_30m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_60m) {
				_tempResetWr(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
				updateWrView(temp_sub_1_60m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1d) {
				_tempResetWr(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
				updateWrView(temp_sub_1_1d_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1w) {
				_tempResetWr(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
				updateWrView(temp_sub_1_1w_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1mon) {
				_tempResetWr(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
				updateWrView(temp_sub_1_1mon_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1sea) {
				_tempResetWr(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
				updateWrView(temp_sub_1_1sea_para);
			} else if (intervalCheckedId == R.id.radio_kchart_half_y) {
				_tempResetWr(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
				updateWrView(temp_sub_1_hy_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1y) {
				_tempResetWr(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
				updateWrView(temp_sub_1_1y_para);
			}
		} else if (checkedId == R.id.radio_2) {
			int intervalCheckedId = radio_group_interval.getCheckedRadioButtonId();
			if (intervalCheckedId == R.id.radio_kchart_1m) {
				// Same interval mapping as sub chart 1, but it uses the sub chart 2 fields and the
				// SubChart2 defaults. Mixing up a field with another chart's default getter would
				// quietly reset one chart with another chart's WR defaults.
				_tempResetWr(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
				updateWrView(temp_sub_2_1m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_5m) {
				_tempResetWr(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
				updateWrView(temp_sub_2_5m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_10m) {
				_tempResetWr(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
				updateWrView(temp_sub_2_10m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_15m) {
				_tempResetWr(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
				updateWrView(temp_sub_2_15m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_20m) {
				_tempResetWr(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
				updateWrView(temp_sub_2_20m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_30m) {
				_tempResetWr(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
				updateWrView(temp_sub_2_30m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_60m) {
				_tempResetWr(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
				updateWrView(temp_sub_2_60m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1d) {
				_tempResetWr(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
				updateWrView(temp_sub_2_1d_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1w) {
				_tempResetWr(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
				updateWrView(temp_sub_2_1w_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1mon) {
				_tempResetWr(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
				updateWrView(temp_sub_2_1mon_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1sea) {
				_tempResetWr(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
				updateWrView(temp_sub_2_1sea_para);
			} else if (intervalCheckedId == R.id.radio_kchart_half_y) {
				_tempResetWr(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
				updateWrView(temp_sub_2_hy_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1y) {
				_tempResetWr(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
				updateWrView(temp_sub_2_1y_para);
			}
		} else if (checkedId == R.id.radio_3) {
			int intervalCheckedId = radio_group_interval.getCheckedRadioButtonId();
			if (intervalCheckedId == R.id.radio_kchart_1m) {
				// Same interval mapping again, with the sub chart 3 fields and the SubChart3
				// defaults.
				_tempResetWr(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
				updateWrView(temp_sub_3_1m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_5m) {
				_tempResetWr(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
				updateWrView(temp_sub_3_5m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_10m) {
				_tempResetWr(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
				updateWrView(temp_sub_3_10m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_15m) {
				_tempResetWr(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
				updateWrView(temp_sub_3_15m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_20m) {
				_tempResetWr(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
				updateWrView(temp_sub_3_20m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_30m) {
				_tempResetWr(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
				updateWrView(temp_sub_3_30m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_60m) {
				_tempResetWr(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
				updateWrView(temp_sub_3_60m_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1d) {
				_tempResetWr(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
				updateWrView(temp_sub_3_1d_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1w) {
				_tempResetWr(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
				updateWrView(temp_sub_3_1w_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1mon) {
				_tempResetWr(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
				updateWrView(temp_sub_3_1mon_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1sea) {
				_tempResetWr(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
				updateWrView(temp_sub_3_1sea_para);
			} else if (intervalCheckedId == R.id.radio_kchart_half_y) {
				_tempResetWr(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
				updateWrView(temp_sub_3_hy_para);
			} else if (intervalCheckedId == R.id.radio_kchart_1y) {
				_tempResetWr(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
				updateWrView(temp_sub_3_1y_para);
			}
		}
	}

	/**
	 * Copies wrValue1, wrValue2 and wrValue3 from paraDefault into para, changing para in place.
	 * The calling field is never reassigned, so it still refers to the same object afterwards.
	 * Both arguments must be non-null.
	 */
	private void _tempResetWr(SettingService.SubChartParameter para, SettingService.SubChartParameter paraDefault) {
		// The values are copied one by one rather than assigning paraDefault to the field. That
		// way the temp parameter never becomes the default object itself, and later edits to the
		// temp values cannot reach the object returned by the default getter.
		para.wrValue1 = paraDefault.wrValue1;
		para.wrValue2 = paraDefault.wrValue2;
		para.wrValue3 = paraDefault.wrValue3;
	}
}
