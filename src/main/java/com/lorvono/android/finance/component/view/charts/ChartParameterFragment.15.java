package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * 参数设置
 * 
 */
public class ChartParameterFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener,  View.OnClickListener ,RadioGroup.OnCheckedChangeListener{

	private RadioGroup radio_group_interval;
	/**
	 * There is one temp parameter per sub chart (1 to 3) and interval (13 each), 39 in all. The
	 * reset writes straight into these objects, so each must be assigned before tempResetPsy can
	 * pick it.
	 */
	private SettingService.SubChartParameter temp_sub_1_1m_para;
	private SettingService.SubChartParameter temp_sub_1_5m_para;
	private SettingService.SubChartParameter temp_sub_1_10m_para;
	private SettingService.SubChartParameter temp_sub_1_15m_para;
	private SettingService.SubChartParameter temp_sub_1_20m_para;
	private SettingService.SubChartParameter temp_sub_1_30m_para;
	private SettingService.SubChartParameter temp_sub_1_60m_para;
	private SettingService.SubChartParameter temp_sub_1_1d_para;
	private SettingService.SubChartParameter temp_sub_1_hy_para;
	private SettingService.SubChartParameter temp_sub_1_1y_para;
	private SettingService.SubChartParameter temp_sub_1_1w_para;
	private SettingService.SubChartParameter temp_sub_1_1mon_para;
	private SettingService.SubChartParameter temp_sub_1_1sea_para;
	
	private SettingService.SubChartParameter temp_sub_2_1m_para;
	private SettingService.SubChartParameter temp_sub_2_5m_para;
	private SettingService.SubChartParameter temp_sub_2_10m_para;
	private SettingService.SubChartParameter temp_sub_2_15m_para;
	private SettingService.SubChartParameter temp_sub_2_20m_para;
	private SettingService.SubChartParameter temp_sub_2_30m_para;
	private SettingService.SubChartParameter temp_sub_2_60m_para;
	private SettingService.SubChartParameter temp_sub_2_1d_para;
	private SettingService.SubChartParameter temp_sub_2_hy_para;
	private SettingService.SubChartParameter temp_sub_2_1y_para;
	private SettingService.SubChartParameter temp_sub_2_1w_para;
	private SettingService.SubChartParameter temp_sub_2_1mon_para;
	private SettingService.SubChartParameter temp_sub_2_1sea_para;
	
	private SettingService.SubChartParameter temp_sub_3_1m_para;
	private SettingService.SubChartParameter temp_sub_3_5m_para;
	private SettingService.SubChartParameter temp_sub_3_10m_para;
	private SettingService.SubChartParameter temp_sub_3_15m_para;
	private SettingService.SubChartParameter temp_sub_3_20m_para;
	private SettingService.SubChartParameter temp_sub_3_30m_para;
	private SettingService.SubChartParameter temp_sub_3_60m_para;
	private SettingService.SubChartParameter temp_sub_3_1d_para;
	private SettingService.SubChartParameter temp_sub_3_hy_para;
	private SettingService.SubChartParameter temp_sub_3_1y_para;
	private SettingService.SubChartParameter temp_sub_3_1w_para;
	private SettingService.SubChartParameter temp_sub_3_1mon_para;
	private SettingService.SubChartParameter temp_sub_3_1sea_para;

	/**
	 * Selects which of the three sub charts a reset applies to; only radio_1, radio_2 and radio_3
	 * are acted on.
	 */
	private RadioGroup radio_group;

	/**
	 * Resets the psy values of the currently checked sub chart and interval back to their
	 * defaults, then refreshes the psy view from that same temp object. Only the checked pair is
	 * touched, so the other 38 temp parameters keep their edits. If either group has no checked
	 * button (getCheckedRadioButtonId returns -1), or its id matches none of the branches, nothing
	 * is reset and the view is not refreshed.
	 */
	private void tempResetPsy() {
		SettingService settingService=SettingService.getInstance();
		int id=radio_group.getCheckedRadioButtonId();
		// radio_group picks the sub chart and radio_group_interval picks the interval. Each chart
		// pairs its own temp field with its own default getter, so moving a line between branches
		// would copy one chart's defaults into another chart's parameter.
		if(id==R.id.radio_1){
			int id_interval=radio_group_interval.getCheckedRadioButtonId();
			if(id_interval==R.id.radio_kchart_1m){
				_tempResetPsy(temp_sub_1_1m_para, settingService.getDefaultSubChart1Parameter1m());
				// The reset must run before updatePsyView, because the view reads the temp object
				// that was just overwritten. Swapping the two calls would show the old values.
				updatePsyView(temp_sub_1_1m_para);
			}else if(id_interval==R.id.radio_kchart_5m){
				_tempResetPsy(temp_sub_1_5m_para, settingService.getDefaultSubChart1Parameter5m());
				updatePsyView(temp_sub_1_5m_para);
			}else if(id_interval==R.id.radio_kchart_10m){
				_tempResetPsy(temp_sub_1_10m_para, settingService.getDefaultSubChart1Parameter10m());
				updatePsyView(temp_sub_1_10m_para);
			}else if(id_interval==R.id.radio_kchart_15m){
				_tempResetPsy(temp_sub_1_15m_para, settingService.getDefaultSubChart1Parameter15m());
				updatePsyView(temp_sub_1_15m_para);
			}else if(id_interval==R.id.radio_kchart_20m){
				_tempResetPsy(temp_sub_1_20m_para, settingService.getDefaultSubChart1Parameter20m());
				updatePsyView(temp_sub_1_20m_para);
			}else if(id_interval==R.id.radio_kchart_30m){
				_tempResetPsy(temp_sub_1_30m_para, settingService.getDefaultSubChart1Parameter30m());
				updatePsyView(temp_sub_1_30m_para);
			}else if(id_interval==R.id.radio_kchart_60m){
				_tempResetPsy(temp_sub_1_60m_para, settingService.getDefaultSubChart1Parameter60m());
				updatePsyView(temp_sub_1_60m_para);
			}else if(id_interval==R.id.radio_kchart_1d){
				_tempResetPsy(temp_sub_1_1d_para, settingService.getDefaultSubChart1Parameter1d());
				updatePsyView(temp_sub_1_1d_para);
			}else if(id_interval==R.id.radio_kchart_1w){
				_tempResetPsy(temp_sub_1_1w_para, settingService.getDefaultSubChart1Parameter1w());
				updatePsyView(temp_sub_1_1w_para);
			}else if(id_interval==R.id.radio_kchart_1mon){
				_tempResetPsy(temp_sub_1_1mon_para, settingService.getDefaultSubChart1Parameter1mon());
				updatePsyView(temp_sub_1_1mon_para);
			}else if(id_interval==R.id.radio_kchart_1sea){
				_tempResetPsy(temp_sub_1_1sea_para, settingService.getDefaultSubChart1Parameter1sea());
				updatePsyView(temp_sub_1_1sea_para);
			}else if(id_interval==R.id.radio_kchart_half_y){
				_tempResetPsy(temp_sub_1_hy_para, settingService.getDefaultSubChart1ParameterHy());
				updatePsyView(temp_sub_1_hy_para);
			}else if(id_interval==R.id.radio_kchart_1y){
				_tempResetPsy(temp_sub_1_1y_para, settingService.getDefaultSubChart1Parameter1y());
				updatePsyView(temp_sub_1_1y_para);
			}
		}else if(id==R.id.radio_2){
			// Same interval mapping as sub chart 1, using the sub chart 2 fields and defaults.
			int id_interval=radio_group_interval.getCheckedRadioButtonId();
			if(id_interval==R.id.radio_kchart_1m){
				_tempResetPsy(temp_sub_2_1m_para, settingService.getDefaultSubChart2Parameter1m());
				updatePsyView(temp_sub_2_1m_para);
			}else if(id_interval==R.id.radio_kchart_5m){
				_tempResetPsy(temp_sub_2_5m_para, settingService.getDefaultSubChart2Parameter5m());
				updatePsyView(temp_sub_2_5m_para);
			}else if(id_interval==R.id.radio_kchart_10m){
				_tempResetPsy(temp_sub_2_10m_para, settingService.getDefaultSubChart2Parameter10m());
				updatePsyView(temp_sub_2_10m_para);
			}else if(id_interval==R.id.radio_kchart_15m){
				_tempResetPsy(temp_sub_2_15m_para, settingService.getDefaultSubChart2Parameter15m());
				updatePsyView(temp_sub_2_15m_para);
			}else if(id_interval==R.id.radio_kchart_20m){
				_tempResetPsy(temp_sub_2_20m_para, settingService.getDefaultSubChart2Parameter20m());
				updatePsyView(temp_sub_2_20m_para);
			}else if(id_interval==R.id.radio_kchart_30m){
				_tempResetPsy(temp_sub_2_30m_para, settingService.getDefaultSubChart2Parameter30m());
				updatePsyView(temp_sub_2_30m_para);
			}else if(id_interval==R.id.radio_kchart_60m){
				_tempResetPsy(temp_sub_2_60m_para, settingService.getDefaultSubChart2Parameter60m());
				updatePsyView(temp_sub_2_60m_para);
			}else if(id_interval==R.id.radio_kchart_1d){
				_tempResetPsy(temp_sub_2_1d_para, settingService.getDefaultSubChart2Parameter1d());
				updatePsyView(temp_sub_2_1d_para);
			}else if(id_interval==R.id.radio_kchart_1w){
				_tempResetPsy(temp_sub_2_1w_para, settingService.getDefaultSubChart2Parameter1w());
				updatePsyView(temp_sub_2_1w_para);
			}else if(id_interval==R.id.radio_kchart_1mon){
				_tempResetPsy(temp_sub_2_1mon_para, settingService.getDefaultSubChart2Parameter1mon());
				updatePsyView(temp_sub_2_1mon_para);
			}else if(id_interval==R.id.radio_kchart_1sea){
				_tempResetPsy(temp_sub_2_1sea_para, settingService.getDefaultSubChart2Parameter1sea());
				updatePsyView(temp_sub_2_1sea_para);
			}else if(id_interval==R.id.radio_kchart_half_y){
				_tempResetPsy(temp_sub_2_hy_para, settingService.getDefaultSubChart2ParameterHy());
				updatePsyView(temp_sub_2_hy_para);
			}else if(id_interval==R.id.radio_kchart_1y){
				_tempResetPsy(temp_sub_2_1y_para, settingService.getDefaultSubChart2Parameter1y());
				updatePsyView(temp_sub_2_1y_para);
			}
		}else if(id==R.id.radio_3){
			// Same interval mapping as sub chart 1, using the sub chart 3 fields and defaults.
			int id_interval=radio_group_interval.getCheckedRadioButtonId();
			if(id_interval==R.id.radio_kchart_1m){
				_tempResetPsy(temp_sub_3_1m_para, settingService.getDefaultSubChart3Parameter1m());
				updatePsyView(temp_sub_3_1m_para);
			}else if(id_interval==R.id.radio_kchart_5m){
				_tempResetPsy(temp_sub_3_5m_para, settingService.getDefaultSubChart3Parameter5m());
				updatePsyView(temp_sub_3_5m_para);
			}else if(id_interval==R.id.radio_kchart_10m){
				_tempResetPsy(temp_sub_3_10m_para, settingService.getDefaultSubChart3Parameter10m());
				updatePsyView(temp_sub_3_10m_para);
			}else if(id_interval==R.id.radio_kchart_15m){
				_tempResetPsy(temp_sub_3_15m_para, settingService.getDefaultSubChart3Parameter15m());
				updatePsyView(temp_sub_3_15m_para);
			}else if(id_interval==R.id.radio_kchart_20m){
				_tempResetPsy(temp_sub_3_20m_para, settingService.getDefaultSubChart3Parameter20m());
				updatePsyView(temp_sub_3_20m_para);
			}else if(id_interval==R.id.radio_kchart_30m){
				_tempResetPsy(temp_sub_3_30m_para, settingService.getDefaultSubChart3Parameter30m());
				updatePsyView(temp_sub_3_30m_para);
			}else if(id_interval==R.id.radio_kchart_60m){
				_tempResetPsy(temp_sub_3_60m_para, settingService.getDefaultSubChart3Parameter60m());
				updatePsyView(temp_sub_3_60m_para);
			}else if(id_interval==R.id.radio_kchart_1d){
				_tempResetPsy(temp_sub_3_1d_para, settingService.getDefaultSubChart3Parameter1d());
				updatePsyView(temp_sub_3_1d_para);
			}else if(id_interval==R.id.radio_kchart_1w){
				_tempResetPsy(temp_sub_3_1w_para, settingService.getDefaultSubChart3Parameter1w());
				updatePsyView(temp_sub_3_1w_para);
			}else if(id_interval==R.id.radio_kchart_1mon){
				_tempResetPsy(temp_sub_3_1mon_para, settingService.getDefaultSubChart3Parameter1mon());
				updatePsyView(temp_sub_3_1mon_para);
			}else if(id_interval==R.id.radio_kchart_1sea){
				_tempResetPsy(temp_sub_3_1sea_para, settingService.getDefaultSubChart3Parameter1sea());
				updatePsyView(temp_sub_3_1sea_para);
			}else if(id_interval==R.id.radio_kchart_half_y){
				_tempResetPsy(temp_sub_3_hy_para, settingService.getDefaultSubChart3ParameterHy());
				updatePsyView(temp_sub_3_hy_para);
			}else if(id_interval==R.id.radio_kchart_1y){
				_tempResetPsy(temp_sub_3_1y_para, settingService.getDefaultSubChart3Parameter1y());
				updatePsyView(temp_sub_3_1y_para);
			}
		}
	}

	/**
	 * Copies only the two psy values from the default into the temp parameter, changing it in
	 * place. Every other field of temp_sub_para keeps its current value, and default_sub_para is
	 * only read. temp_sub_para must be non-null or this call throws.
	 */
	private void _tempResetPsy(SettingService.SubChartParameter temp_sub_para, SettingService.SubChartParameter default_sub_para){
		temp_sub_para.psyValue1 = default_sub_para.psyValue1;
		temp_sub_para.psyValue2 = default_sub_para.psyValue2;
	}
}
