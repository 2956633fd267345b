package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Fragment for editing sub-chart parameters separately for each sub-chart and K-chart interval. It
 * implements the listener interfaces for compound buttons, clicks and radio groups itself.
 */
public class ChartParameterFragment extends BaseFragment implements
		 CompoundButton.OnCheckedChangeListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	/**
	 * Chooses which sub-chart (radio_1, radio_2 or radio_3) a bias reset applies to.
	 */
	private RadioGroup radio_group;
	/**
	 * Chooses the interval; its checked id picks one of the thirteen parameters of the chosen
	 * sub-chart.
	 */
	private RadioGroup radio_group_interval;

	/**
	 * One parameter object per sub-chart and interval: 3 sub-charts × 13 intervals = 39 fields,
	 * named temp_sub_<sub-chart>_<interval>_para. tempResetBias dereferences the selected one, so
	 * each must be assigned before a reset can run for it.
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

	// Restores the bias values of the selected sub-chart and interval to their defaults.
	private void tempResetBias() {
		SettingService service = SettingService.getInstance();
		// getCheckedRadioButtonId returns -1 when nothing is checked, and then no branch matches:
		// no values change and the view is not refreshed. The same happens for an interval id
		// outside the thirteen listed in each branch.
		int checkSubRadioId = radio_group.getCheckedRadioButtonId();
		if (checkSubRadioId == R.id.radio_1){
			// Read separately inside each sub-chart branch; all three branches map the same
			// interval ids to their own set of thirteen fields.
			int checkId = radio_group_interval.getCheckedRadioButtonId();
			if ( checkId == R.id.radio_kchart_1m){
				_tempResetBias(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
				// Runs after the copy so the view shows the restored defaults. The same object
				// stays in the temp field, so later reads of that field also see them. Every
				// branch below keeps this copy-then-update order.
				updateBiasView(temp_sub_1_1m_para);
			} else if (checkId == R.id.radio_kchart_5m){
				_tempResetBias(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
				updateBiasView(temp_sub_1_5m_para);
			} else if ( checkId == R.id.radio_kchart_10m){
				_tempResetBias(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
				updateBiasView(temp_sub_1_10m_para);
			} else if ( checkId == R.id.radio_kchart_15m){
				_tempResetBias(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
				updateBiasView(temp_sub_1_15m_para);
			} else if ( checkId == R.id.radio_kchart_20m){
				_tempResetBias(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
				updateBiasView(temp_sub_1_20m_para);
			} else if ( checkId == R.id.radio_kchart_30m){
				_tempResetBias(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
				updateBiasView(temp_sub_1_30m_para);
			} else if ( checkId == R.id.radio_kchart_60m){
				_tempResetBias(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
				updateBiasView(temp_sub_1_60m_para);
			} else if ( checkId == R.id.radio_kchart_1d){
				_tempResetBias(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
				updateBiasView(temp_sub_1_1d_para);
			} else if ( checkId == R.id.radio_kchart_1w){
				_tempResetBias(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
				updateBiasView(temp_sub_1_1w_para);
			} else if ( checkId == R.id.radio_kchart_1mon){
				_tempResetBias(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
				updateBiasView(temp_sub_1_1mon_para);
			} else if ( checkId == R.id.radio_kchart_1sea){
				_tempResetBias(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
				updateBiasView(temp_sub_1_1sea_para);
			} else if ( checkId == R.id.radio_kchart_half_y){
				// The half-year button is radio_kchart_half_y, while its field and default getter
				// use hy.
				_tempResetBias(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
				updateBiasView(temp_sub_1_hy_para);
			} else if (checkId  == R.id.radio_kchart_1y){
				_tempResetBias(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
				updateBiasView(temp_sub_1_1y_para);
			}
		} else if (checkSubRadioId == R.id.radio_2){
			int checkId = radio_group_interval.getCheckedRadioButtonId();
			if ( checkId == R.id.radio_kchart_1m){
				_tempResetBias(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
				updateBiasView(temp_sub_2_1m_para);
			} else if (checkId == R.id.radio_kchart_5m){
				_tempResetBias(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
				updateBiasView(temp_sub_2_5m_para);
			} else if ( checkId == R.id.radio_kchart_10m){
				_tempResetBias(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
				updateBiasView(temp_sub_2_10m_para);
			} else if ( checkId == R.id.radio_kchart_15m){
				_tempResetBias(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
				updateBiasView(temp_sub_2_15m_para);
			} else if ( checkId == R.id.radio_kchart_20m){
				_tempResetBias(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
				updateBiasView(temp_sub_2_20m_para);
			} else if ( checkId == R.id.radio_kchart_30m){
				_tempResetBias(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
				updateBiasView(temp_sub_2_30m_para);
			} else if ( checkId == R.id.radio_kchart_60m){
				_tempResetBias(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
				updateBiasView(temp_sub_2_60m_para);
			} else if ( checkId == R.id.radio_kchart_1d){
				_tempResetBias(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
				updateBiasView(temp_sub_2_1d_para);
			} else if ( checkId == R.id.radio_kchart_1w){
				_tempResetBias(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
				updateBiasView(temp_sub_2_1w_para);
			} else if ( checkId == R.id.radio_kchart_1mon){
				_tempResetBias(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
				updateBiasView(temp_sub_2_1mon_para);
			} else if ( checkId == R.id.radio_kchart_1sea){
				_tempResetBias(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
				updateBiasView(temp_sub_2_1sea_para);
			} else if ( checkId == R.id.radio_kchart_half_y){
				_tempResetBias(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
				updateBiasView(temp_sub_2_hy_para);
			} else if (checkId  == R.id.radio_kchart_1y){
				_tempResetBias(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
				updateBiasView(temp_sub_2_1y_para);
			}
		} else if (checkSubRadioId == R.id.radio_3){
			int checkId = radio_group_interval.getCheckedRadioButtonId();
			if ( checkId == R.id.radio_kchart_1m){
				_tempResetBias(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
				updateBiasView(temp_sub_3_1m_para);
			} else if (checkId == R.id.radio_kchart_5m){
				_tempResetBias(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
				updateBiasView(temp_sub_3_5m_para);
			} else if ( checkId == R.id.radio_kchart_10m){
				_tempResetBias(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
				updateBiasView(temp_sub_3_10m_para);
			} else if ( checkId == R.id.radio_kchart_15m){
				_tempResetBias(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
				updateBiasView(temp_sub_3_15m_para);
			} else if ( checkId == R.id.radio_kchart_20m){
				_tempResetBias(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
				updateBiasView(temp_sub_3_20m_para);
			} else if ( checkId == R.id.radio_kchart_30m){
				_tempResetBias(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
				updateBiasView(temp_sub_3_30m_para);
			} else if ( checkId == R.id.radio_kchart_60m){
				_tempResetBias(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
				updateBiasView(temp_sub_3_60m_para);
			} else if ( checkId == R.id.radio_kchart_1d){
				_tempResetBias(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
				updateBiasView(temp_sub_3_1d_para);
			} else if ( checkId == R.id.radio_kchart_1w){
				_tempResetBias(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
				updateBiasView(temp_sub_3_1w_para);
			} else if ( checkId == R.id.radio_kchart_1mon){
				_tempResetBias(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
				updateBiasView(temp_sub_3_1mon_para);
			} else if ( checkId == R.id.radio_kchart_1sea){
				_tempResetBias(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
				updateBiasView(temp_sub_3_1sea_para);
			} else if ( checkId == R.id.radio_kchart_half_y){
				_tempResetBias(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
				updateBiasView(temp_sub_3_hy_para);
			} else if (checkId  == R.id.radio_kchart_1y){
				_tempResetBias(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
				updateBiasView(temp_sub_3_1y_para);
			}
		}
	}

	/**
	 * Copies only the three bias values from origin into dest, in place; every other field of dest
	 * keeps its edited value. Both arguments must be non-null, or the first assignment throws a
	 * NullPointerException. Origin is only read, so the defaults themselves never change here.
	 */
	private void _tempResetBias(SettingService.SubChartParameter dest, SettingService.SubChartParameter origin) {
		dest.biasValue1 = origin.biasValue1;
		dest.biasValue2 = origin.biasValue2;
		dest.biasValue3 = origin.biasValue3;
	}
}
