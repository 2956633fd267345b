package com.lorvono.android.finance.component.view.charts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;
import com.lorvono.android.finance.component.service.SettingService.SubChartParameter;

public class ChartParameterFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * 恢复默认值
	 */
	private void tempResetDma() {
		SettingService service = SettingService.getInstance();
		// The sub chart radio picks one of three blocks of temp parameters. Any other id,
		// including -1 when no button is checked, falls through every branch and nothing is reset.
		int radio_id = radio_group.getCheckedRadioButtonId();
		
		if (radio_id == R.id.radio_1) {// 第一副图
			// Within the chosen sub chart, the interval radio picks one of 13 temp objects, so one
			// call resets at most one of the 39 sub chart and interval pairs. An id that matches
			// no interval button leaves everything unchanged and the view is not updated.
			int radio_id2 = radio_group_interval.getCheckedRadioButtonId();
			if (radio_id2 == R.id.radio_kchart_1m) {
				// The reset must run before updateDmaView so the view receives the default values
				// rather than the previous edits. Each branch pairs a temp field with the default
				// getter for the same sub chart and interval; mixing them up would load another
				// interval's defaults.
				_tempResetDma(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
				updateDmaView(temp_sub_1_1m_para);
			} else if (radio_id2 == R.id.radio_kchart_5m) {
				_tempResetDma(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
				updateDmaView(temp_sub_1_5m_para);
			} else if(radio_id2 == R.id.radio_kchart_10m) {
				_tempResetDma(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
				updateDmaView(temp_sub_1_10m_para);
			} else if(radio_id2 == R.id.radio_kchart_15m) {
				_tempResetDma(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
				updateDmaView(temp_sub_1_15m_para);
			} else if (radio_id2 == R.id.radio_kchart_20m) {
				_tempResetDma(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
				updateDmaView(temp_sub_1_20m_para);
			} else if(radio_id2 == R.id.radio_kchart_30m) {
				_tempResetDma(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
				updateDmaView(temp_sub_1_30m_para);
			} else if (radio_id2 == R.id.radio_kchart_60m) {
				_tempResetDma(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
				updateDmaView(temp_sub_1_60m_para);
			} else if(radio_id2 == R.id.radio_kchart_1d) {
				_tempResetDma(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
				updateDmaView(temp_sub_1_1d_para);
			} else if(radio_id2 == R.id.radio_kchart_1w) {
				_tempResetDma(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
				updateDmaView(temp_sub_1_1w_para);
			} else if(radio_id2 == R.id.radio_kchart_1mon) {
				_tempResetDma(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
				updateDmaView(temp_sub_1_1mon_para);
			} else if (radio_id2 == R.id.radio_kchart_1sea) {
				_tempResetDma(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
				updateDmaView(temp_sub_1_1sea_para);
			} else if (radio_id2 == R.id.radio_kchart_half_y) {
				_tempResetDma(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
				updateDmaView(temp_sub_1_hy_para);
			} else if (radio_id2 == R.id.radio_kchart_1y) {
				_tempResetDma(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
				updateDmaView(temp_sub_1_1y_para);
			} 
		} else if (radio_id == R.id.radio_2) {// 第二幅图
			// This uses the same interval mapping as the first sub chart, with the second sub
			// chart's temp fields and defaults.
			int radio_id2 = radio_group_interval.getCheckedRadioButtonId();
			if (radio_id2 == R.id.radio_kchart_1m) {
				_tempResetDma(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
				updateDmaView(temp_sub_2_1m_para);
			} else if (radio_id2 == R.id.radio_kchart_5m) {
				_tempResetDma(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
				updateDmaView(temp_sub_2_5m_para);
			} else if(radio_id2 == R.id.radio_kchart_10m) {
				_tempResetDma(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
				updateDmaView(temp_sub_2_10m_para);
			} else if(radio_id2 == R.id.radio_kchart_15m) {
				_tempResetDma(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
				updateDmaView(temp_sub_2_15m_para);
			} else if (radio_id2 == R.id.radio_kchart_20m) {
				_tempResetDma(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
				updateDmaView(temp_sub_2_20m_para);
			} else if(radio_id2 == R.id.radio_kchart_30m) {
				_tempResetDma(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
				updateDmaView(temp_sub_2_30m_para);
			} else if (radio_id2 == R.id.radio_kchart_60m) {
				_tempResetDma(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
				updateDmaView(temp_sub_2_60m_para);
			} else if(radio_id2 == R.id.radio_kchart_1d) {
				_tempResetDma(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
				updateDmaView(temp_sub_2_1d_para);
			} else if(radio_id2 == R.id.radio_kchart_1w) {
				_tempResetDma(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
				updateDmaView(temp_sub_2_1w_para);
			} else if(radio_id2 == R.id.radio_kchart_1mon) {
				_tempResetDma(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
				updateDmaView(temp_sub_2_1mon_para);
			} else if (radio_id2 == R.id.radio_kchart_1sea) {
				_tempResetDma(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
				updateDmaView(temp_sub_2_1sea_para);
			} else if (radio_id2 == R.id.radio_kchart_half_y) {
				_tempResetDma(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
				updateDmaView(temp_sub_2_hy_para);
			} else if (radio_id2 == R.id.radio_kchart_1y) {
				_tempResetDma(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
				updateDmaView(temp_sub_2_1y_para);
			} 
		} else if (radio_id == R.id.radio_3) {// 第三幅图
			// This uses the same interval mapping again, with the third sub chart's temp fields
			// and defaults.
			int radio_id2 = radio_group_interval.getCheckedRadioButtonId();
			if (radio_id2 == R.id.radio_kchart_1m) {
				_tempResetDma(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
				updateDmaView(temp_sub_3_1m_para);
			} else if (radio_id2 == R.id.radio_kchart_5m) {
				_tempResetDma(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
				updateDmaView(temp_sub_3_5m_para);
			} else if(radio_id2 == R.id.radio_kchart_10m) {
				_tempResetDma(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
				updateDmaView(temp_sub_3_10m_para);
			} else if(radio_id2 == R.id.radio_kchart_15m) {
				_tempResetDma(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
				updateDmaView(temp_sub_3_15m_para);
			} else if (radio_id2 == R.id.radio_kchart_20m) {
				_tempResetDma(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
				updateDmaView(temp_sub_3_20m_para);
			} else if(radio_id2 == R.id.radio_kchart_30m) {
				_tempResetDma(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
				updateDmaView(temp_sub_3_30m_para);
			} else if (radio_id2 == R.id.radio_kchart_60m) {
				_tempResetDma(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
				updateDmaView(temp_sub_3_60m_para);
			} else if(radio_id2 == R.id.radio_kchart_1d) {
				_tempResetDma(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
				updateDmaView(temp_sub_3_1d_para);
			} else if(radio_id2 == R.id.radio_kchart_1w) {
				_tempResetDma(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
				updateDmaView(temp_sub_3_1w_para);
			} else if(radio_id2 == R.id.radio_kchart_1mon) {
				_tempResetDma(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
				updateDmaView(temp_sub_3_1mon_para);
			} else if (radio_id2 == R.id.radio_kchart_1sea) {
				_tempResetDma(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
				updateDmaView(temp_sub_3_1sea_para);
			} else if (radio_id2 == R.id.radio_kchart_half_y) {
				_tempResetDma(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
				updateDmaView(temp_sub_3_hy_para);
			} else if (radio_id2 == R.id.radio_kchart_1y) {
				_tempResetDma(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
				updateDmaView(temp_sub_3_1y_para);
			} 
		}
	}
	
	/**
	 * 暂时恢复默认值
	 */
	private void _tempResetDma(SubChartParameter curr, SubChartParameter service) {
		// Only the three DMA values are overwritten; every other field of curr keeps its edited
		// value, and the defaults object passed as service is only read. curr is changed in place,
		// so the temp field that refers to it sees the reset without being reassigned. A null curr
		// or service throws a NullPointerException here.
		curr.dmaValue1 = service.dmaValue1;
		curr.dmaValue2 = service.dmaValue2;
		curr.dmaValue3 = service.dmaValue3;
	}
	
	/**
	 * Both groups are read when tempResetDma runs, so the reset follows whichever sub chart and
	 * interval are checked at that moment.
	 */
	private RadioGroup radio_group;
	private RadioGroup radio_group_interval;
	
	
	/**
	 * There is one temp parameter object per sub chart (1 to 3) and interval (1m through 1y),
	 * giving 3 × 13 = 39 fields. Adding an interval needs a field here for each sub chart, plus a
	 * matching branch in each of the three blocks of tempResetDma.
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
	private SubChartParameter  temp_sub_3_15m_para;  
	private SubChartParameter  temp_sub_3_20m_para;
	private SubChartParameter  temp_sub_3_30m_para;
	private SubChartParameter  temp_sub_3_60m_para;    
	private SubChartParameter  temp_sub_3_1d_para;     
	private SubChartParameter  temp_sub_3_1w_para;     
	private SubChartParameter  temp_sub_3_1mon_para;   
	private SubChartParameter  temp_sub_3_1sea_para;   
	private SubChartParameter  temp_sub_3_hy_para;     
	private SubChartParameter  temp_sub_3_1y_para;   
}
