package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Fragment for editing chart parameters. It implements the check-change, click and radio group
 * listeners itself, so all those callbacks land on this one object.
 */
public class ChartParameterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	
	/**
	 * Working copies of the main chart parameters, one field per period. setViews fills all
	 * thirteen from SettingService, and each stays null until it runs.
	 */
	private SettingService.MainChartParameter temp_main_1m_para;//1m
	private SettingService.MainChartParameter temp_main_5m_para;//5m
	private SettingService.MainChartParameter temp_main_10m_para;//10m
	private SettingService.MainChartParameter temp_main_15m_para;//15m
	private SettingService.MainChartParameter temp_main_20m_para;//20m
	private SettingService.MainChartParameter temp_main_30m_para;//30m
	private SettingService.MainChartParameter temp_main_60m_para;//60m
	private SettingService.MainChartParameter temp_main_hy_para;//hy
	
	private SettingService.MainChartParameter temp_main_1d_para;//1d
	private SettingService.MainChartParameter temp_main_1w_para;//1w
	private SettingService.MainChartParameter temp_main_1mon_para;//1mon
	private SettingService.MainChartParameter temp_main_1sea_para;//1sea
	private SettingService.MainChartParameter temp_main_1y_para;//1y
	
	/**
	 * Working copies for the first sub chart, keyed by the same thirteen periods as the main chart
	 * fields.
	 */
	private SettingService.SubChartParameter temp_sub_1_1m_para;
	private SettingService.SubChartParameter temp_sub_1_5m_para;
	private SettingService.SubChartParameter temp_sub_1_10m_para;
	private SettingService.SubChartParameter temp_sub_1_15m_para;
	private SettingService.SubChartParameter temp_sub_1_20m_para;
	private SettingService.SubChartParameter temp_sub_1_30m_para;
	private SettingService.SubChartParameter temp_sub_1_60m_para;
	private SettingService.SubChartParameter temp_sub_1_hy_para;
	
	private SettingService.SubChartParameter temp_sub_1_1d_para;
	private SettingService.SubChartParameter temp_sub_1_1w_para;
	private SettingService.SubChartParameter temp_sub_1_1mon_para;
	private SettingService.SubChartParameter temp_sub_1_1sea_para;
	private SettingService.SubChartParameter temp_sub_1_1y_para;
	
	/**
	 * Working copies for the second sub chart, with the same period set.
	 */
	private SettingService.SubChartParameter temp_sub_2_1m_para;
	private SettingService.SubChartParameter temp_sub_2_5m_para;
	private SettingService.SubChartParameter temp_sub_2_10m_para;
	private SettingService.SubChartParameter temp_sub_2_15m_para;
	private SettingService.SubChartParameter temp_sub_2_20m_para;
	private SettingService.SubChartParameter temp_sub_2_30m_para;
	private SettingService.SubChartParameter temp_sub_2_60m_para;
	private SettingService.SubChartParameter temp_sub_2_hy_para;
	
	private SettingService.SubChartParameter temp_sub_2_1d_para;
	private SettingService.SubChartParameter temp_sub_2_1w_para;
	private SettingService.SubChartParameter temp_sub_2_1mon_para;
	private SettingService.SubChartParameter temp_sub_2_1sea_para;
	private SettingService.SubChartParameter temp_sub_2_1y_para;
	
	/**
	 * Working copies for the third sub chart, with the same period set.
	 */
	private SettingService.SubChartParameter temp_sub_3_1m_para;
	private SettingService.SubChartParameter temp_sub_3_5m_para;
	private SettingService.SubChartParameter temp_sub_3_10m_para;
	private SettingService.SubChartParameter temp_sub_3_15m_para;
	private SettingService.SubChartParameter temp_sub_3_20m_para;
	private SettingService.SubChartParameter temp_sub_3_30m_para;
	private SettingService.SubChartParameter temp_sub_3_60m_para;
	private SettingService.SubChartParameter temp_sub_3_hy_para;
	
	private SettingService.SubChartParameter temp_sub_3_1d_para;
	private SettingService.SubChartParameter temp_sub_3_1w_para;
	private SettingService.SubChartParameter temp_sub_3_1mon_para;
	private SettingService.SubChartParameter temp_sub_3_1sea_para;
	private SettingService.SubChartParameter temp_sub_3_1y_para;
	
	
	/**
	 * Takes a fresh clone of every main and sub chart parameter held by SettingService. Each call
	 * replaces whatever the temp fields held with the service's current values, so edits made to
	 * the old copies are dropped.
	 */
	private void setViews(){
		SettingService settingService = SettingService.getInstance();
		// Every getValue() here must return a non-null value. A null makes the clone() call throw
		// NullPointerException, which stops setViews and leaves that field and every later one
		// unassigned.
		this.temp_main_1m_para = settingService.mainChart1mParameterSubject.getValue().clone();
		// This call must come after the 1m copy is assigned, because it is passed that copy. It
		// runs before the other main and sub fields are refreshed, so on a first call they are
		// still null here.
		this.updateMainChartView(this.temp_main_1m_para);
		this.temp_main_5m_para = settingService.mainChart5mParameterSubject.getValue().clone();
		this.temp_main_10m_para = settingService.mainChart10mParameterSubject.getValue().clone();
		this.temp_main_15m_para = settingService.mainChart15mParameterSubject.getValue().clone();
		this.temp_main_20m_para = settingService.mainChart20mParameterSubject.getValue().clone();
		this.temp_main_30m_para = settingService.mainChart30mParameterSubject.getValue().clone();
		this.temp_main_60m_para = settingService.mainChart60mParameterSubject.getValue().clone();
		this.temp_main_1d_para = settingService.mainChart1dParameterSubject.getValue().clone();
		this.temp_main_1w_para = settingService.mainChart1wParameterSubject.getValue().clone();
		this.temp_main_1mon_para = settingService.mainChart1monParameterSubject.getValue().clone();
		this.temp_main_1sea_para = settingService.mainChart1seaParameterSubject.getValue().clone();
		this.temp_main_hy_para = settingService.mainChartHyParameterSubject.getValue().clone();
		this.temp_main_1y_para = settingService.mainChart1yParameterSubject.getValue().clone();
		
		// The sub chart blocks read the periods in the same order as the main block. The hy value
		// is read after 1sea, not in the order the fields are declared.
		this.temp_sub_1_1m_para = settingService.subChart1Parameter1mSubject.getValue().clone();
		this.temp_sub_1_5m_para = settingService.subChart1Parameter5mSubject.getValue().clone();
		this.temp_sub_1_10m_para = settingService.subChart1Parameter10mSubject.getValue().clone();
		this.temp_sub_1_15m_para = settingService.subChart1Parameter15mSubject.getValue().clone();
		this.temp_sub_1_20m_para = settingService.subChart1Parameter20mSubject.getValue().clone();
		this.temp_sub_1_30m_para = settingService.subChart1Parameter30mSubject.getValue().clone();
		this.temp_sub_1_60m_para = settingService.subChart1Parameter60mSubject.getValue().clone();
		this.temp_sub_1_1d_para = settingService.subChart1Parameter1dSubject.getValue().clone();
		this.temp_sub_1_1w_para = settingService.subChart1Parameter1wSubject.getValue().clone();
		this.temp_sub_1_1mon_para = settingService.subChart1Parameter1monSubject.getValue().clone();
		this.temp_sub_1_1sea_para = settingService.subChart1Parameter1seaSubject.getValue().clone();
		this.temp_sub_1_hy_para = settingService.subChart1ParameterHySubject.getValue().clone();
		this.temp_sub_1_1y_para = settingService.subChart1Parameter1ySubject.getValue().clone();
		
		this.temp_sub_2_1m_para = settingService.subChart2Parameter1mSubject.getValue().clone();
		this.temp_sub_2_5m_para = settingService.subChart2Parameter5mSubject.getValue().clone();
		this.temp_sub_2_10m_para = settingService.subChart2Parameter10mSubject.getValue().clone();
		this.temp_sub_2_15m_para = settingService.subChart2Parameter15mSubject.getValue().clone();
		this.temp_sub_2_20m_para = settingService.subChart2Parameter20mSubject.getValue().clone();
		this.temp_sub_2_30m_para = settingService.subChart2Parameter30mSubject.getValue().clone();
		this.temp_sub_2_60m_para = settingService.subChart2Parameter60mSubject.getValue().clone();
		this.temp_sub_2_1d_para = settingService.subChart2Parameter1dSubject.getValue().clone();
		this.temp_sub_2_1w_para = settingService.subChart2Parameter1wSubject.getValue().clone();
		this.temp_sub_2_1mon_para = settingService.subChart2Parameter1monSubject.getValue().clone();
		this.temp_sub_2_1sea_para = settingService.subChart2Parameter1seaSubject.getValue().clone();
		this.temp_sub_2_hy_para = settingService.subChart2ParameterHySubject.getValue().clone();
		this.temp_sub_2_1y_para = settingService.subChart2Parameter1ySubject.getValue().clone();
		
		this.temp_sub_3_1m_para = settingService.subChart3Parameter1mSubject.getValue().clone();
		this.temp_sub_3_5m_para = settingService.subChart3Parameter5mSubject.getValue().clone();
		this.temp_sub_3_10m_para = settingService.subChart3Parameter10mSubject.getValue().clone();
		this.temp_sub_3_15m_para = settingService.subChart3Parameter15mSubject.getValue().clone();
		this.temp_sub_3_20m_para = settingService.subChart3Parameter20mSubject.getValue().clone();
		this.temp_sub_3_30m_para = settingService.subChart3Parameter30mSubject.getValue().clone();
		this.temp_sub_3_60m_para = settingService.subChart3Parameter60mSubject.getValue().clone();
		this.temp_sub_3_1d_para = settingService.subChart3Parameter1dSubject.getValue().clone();
		this.temp_sub_3_1w_para = settingService.subChart3Parameter1wSubject.getValue().clone();
		this.temp_sub_3_1mon_para = settingService.subChart3Parameter1monSubject.getValue().clone();
		this.temp_sub_3_1sea_para = settingService.subChart3Parameter1seaSubject.getValue().clone();
		this.temp_sub_3_hy_para = settingService.subChart3ParameterHySubject.getValue().clone();
		this.temp_sub_3_1y_para = settingService.subChart3Parameter1ySubject.getValue().clone();
		
	}
}
