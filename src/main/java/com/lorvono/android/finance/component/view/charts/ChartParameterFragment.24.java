package com.lorvono.android.finance.component.view.charts;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

/**
 * Screen for editing chart indicator parameters. It listens to its radio groups, check boxes and
 * clicks through the three listener interfaces it implements.
 */
public class ChartParameterFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener, // RadioGroup 的选中事件
		CompoundButton.OnCheckedChangeListener, // CheckBox 的选中事件
		View.OnClickListener {
	
	/**
	 * radio_group picks the sub chart (radio_1 to radio_3), radio_group_interval picks the K-line
	 * interval, and radio_group_kdj picks the KDJ J option.
	 */
	private RadioGroup radio_group, radio_group_interval, radio_group_kdj;
	
	private CheckBox checkbox_ma_1, checkbox_ma_2, checkbox_ma_3, checkbox_ma_4, checkbox_ma_5, checkbox_ma_6;
	private EditText et_ma_1, et_ma_2, et_ma_3, et_ma_4, et_ma_5, et_ma_6;
	private EditText et_bband_1, et_bband_2, et_bband_3;
	
	private CheckBox checkbox_vol_1, checkbox_vol_2, checkbox_vol_3;
	private EditText et_vol_1, et_vol_2, et_vol_3;
	private EditText et_amount_1, et_amount_2, et_amount_3;
	private EditText et_macd_1, et_macd_2, et_macd_3;
	private EditText et_mtm_1, et_mtm_2;
	private EditText et_kdj_1, et_kdj_2, et_kdj_3;
	private EditText et_rsi_1, et_rsi_2, et_rsi_3;
	private EditText et_wr_1, et_wr_2, et_wr_3;
	private EditText et_psy_1, et_psy_2;
	private EditText et_bias_1, et_bias_2, et_bias_3;
	private EditText et_arbr_1, et_arbr_2;
	private EditText et_dmi;
	private EditText et_dma_1, et_dma_2, et_dma_3;
	private EditText et_trix_1, et_trix_2;
	private EditText et_vr;
	private EditText et_emv_1, et_emv_2;
	private EditText et_cci_1, et_cci_2, et_cci_3;
	private EditText et_roc;
	
	
	/**
	 * Working copies, one per sub chart (1 to 3) and per interval (13 each). tempResetRoc writes
	 * defaults into these, not into SettingService.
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
	
	// Resets the ROC value of the selected sub chart and interval to its default and refreshes the view
	private void tempResetRoc() {
		SettingService service = SettingService.getInstance();
		
		// If no sub chart button is checked, the id matches none of the branches and nothing is
		// reset.
		int radio_checked_id = radio_group.getCheckedRadioButtonId();
		if (radio_checked_id == R.id.radio_1) {
			// The interval is read again inside each sub chart branch. An id outside the 13 listed
			// leaves every value untouched.
			int itemId = radio_group_interval.getCheckedRadioButtonId();
			if (itemId == R.id.radio_kchart_1m) {
				// The default must come from the getter for the same sub chart and interval as the
				// working copy. Pairing them wrongly would restore another interval's ROC value.
				_tempResetRoc(temp_sub_1_1m_para, service.getDefaultSubChart1Parameter1m());
				updateRocView(temp_sub_1_1m_para);
			} else if (itemId == R.id.radio_kchart_5m) {
				_tempResetRoc(temp_sub_1_5m_para, service.getDefaultSubChart1Parameter5m());
				updateRocView(temp_sub_1_5m_para);
			} else if (itemId == R.id.radio_kchart_10m) {
				_tempResetRoc(temp_sub_1_10m_para, service.getDefaultSubChart1Parameter10m());
				updateRocView(temp_sub_1_10m_para);
			} else if (itemId == R.id.radio_kchart_15m) {
				_tempResetRoc(temp_sub_1_15m_para, service.getDefaultSubChart1Parameter15m());
				updateRocView(temp_sub_1_15m_para);
			} else if (itemId == R.id.radio_kchart_20m) {
				_tempResetRoc(temp_sub_1_20m_para, service.getDefaultSubChart1Parameter20m());
				updateRocView(temp_sub_1_20m_para);
			} else if (itemId == R.id.radio_kchart_30m) {
				_tempResetRoc(temp_sub_1_30m_para, service.getDefaultSubChart1Parameter30m());
				updateRocView(temp_sub_1_30m_para);
			} else if (itemId == R.id.radio_kchart_60m) {
				_tempResetRoc(temp_sub_1_60m_para, service.getDefaultSubChart1Parameter60m());
				updateRocView(temp_sub_1_60m_para);
			} else if (itemId == R.id.radio_kchart_1d) {
				_tempResetRoc(temp_sub_1_1d_para, service.getDefaultSubChart1Parameter1d());
				updateRocView(temp_sub_1_1d_para);
			} else if (itemId == R.id.radio_kchart_1w) {
				_tempResetRoc(temp_sub_1_1w_para, service.getDefaultSubChart1Parameter1w());
				updateRocView(temp_sub_1_1w_para);
			} else if (itemId == R.id.radio_kchart_1mon) {
				_tempResetRoc(temp_sub_1_1mon_para, service.getDefaultSubChart1Parameter1mon());
				updateRocView(temp_sub_1_1mon_para);
			} else if (itemId == R.id.radio_kchart_1sea) {
				_tempResetRoc(temp_sub_1_1sea_para, service.getDefaultSubChart1Parameter1sea());
				updateRocView(temp_sub_1_1sea_para);
			} else if (itemId == R.id.radio_kchart_half_y) {
				// The half-year button maps to the hy fields and the ParameterHy getters, not to a
				// name built like the other intervals.
				_tempResetRoc(temp_sub_1_hy_para, service.getDefaultSubChart1ParameterHy());
				updateRocView(temp_sub_1_hy_para);
			} else if (itemId == R.id.radio_kchart_1y) {
				_tempResetRoc(temp_sub_1_1y_para, service.getDefaultSubChart1Parameter1y());
				updateRocView(temp_sub_1_1y_para);
			}
		} else if (radio_checked_id == R.id.radio_2) {
			int itemId = radio_group_interval.getCheckedRadioButtonId();
			if (itemId == R.id.radio_kchart_1m) {
				_tempResetRoc(temp_sub_2_1m_para, service.getDefaultSubChart2Parameter1m());
				updateRocView(temp_sub_2_1m_para);
			} else if (itemId == R.id.radio_kchart_5m) {
				_tempResetRoc(temp_sub_2_5m_para, service.getDefaultSubChart2Parameter5m());
				updateRocView(temp_sub_2_5m_para);
			} else if (itemId == R.id.radio_kchart_10m) {
				_tempResetRoc(temp_sub_2_10m_para, service.getDefaultSubChart2Parameter10m());
				updateRocView(temp_sub_2_10m_para);
			} else if (itemId == R.id.radio_kchart_15m) {
				_tempResetRoc(temp_sub_2_15m_para, service.getDefaultSubChart2Parameter15m());
				updateRocView(temp_sub_2_15m_para);
			} else if (itemId == R.id.radio_kchart_20m) {
				_tempResetRoc(temp_sub_2_20m_para, service.getDefaultSubChart2Parameter20m());
				updateRocView(temp_sub_2_20m_para);
			} else if (itemId == R.id.radio_kchart_30m) {
				_tempResetRoc(temp_sub_2_30m_para, service.getDefaultSubChart2Parameter30m());
				updateRocView(temp_sub_2_30m_para);
			} else if (itemId == R.id.radio_kchart_60m) {
				_tempResetRoc(temp_sub_2_60m_para, service.getDefaultSubChart2Parameter60m());
				updateRocView(temp_sub_2_60m_para);
			} else if (itemId == R.id.radio_kchart_1d) {
				_tempResetRoc(temp_sub_2_1d_para, service.getDefaultSubChart2Parameter1d());
				updateRocView(temp_sub_2_1d_para);
			} else if (itemId == R.id.radio_kchart_1w) {
				_tempResetRoc(temp_sub_2_1w_para, service.getDefaultSubChart2Parameter1w());
				updateRocView(temp_sub_2_1w_para);
			} else if (itemId == R.id.radio_kchart_1mon) {
				_tempResetRoc(temp_sub_2_1mon_para, service.getDefaultSubChart2Parameter1mon());
				updateRocView(temp_sub_2_1mon_para);
			} else if (itemId == R.id.radio_kchart_1sea) {
				_tempResetRoc(temp_sub_2_1sea_para, service.getDefaultSubChart2Parameter1sea());
				updateRocView(temp_sub_2_1sea_para);
			} else if (itemId == R.id.radio_kchart_half_y) {
				_tempResetRoc(temp_sub_2_hy_para, service.getDefaultSubChart2ParameterHy());
				updateRocView(temp_sub_2_hy_para);
			} else if (itemId == R.id.radio_kchart_1y) {
				_tempResetRoc(temp_sub_2_1y_para, service.getDefaultSubChart2Parameter1y());
				updateRocView(temp_sub_2_1y_para);
			}
		} else if (radio_checked_id == R.id.radio_3) {
			int itemId = radio_group_interval.getCheckedRadioButtonId();
			if (itemId == R.id.radio_kchart_1m) {
				_tempResetRoc(temp_sub_3_1m_para, service.getDefaultSubChart3Parameter1m());
				updateRocView(temp_sub_3_1m_para);
			} else if (itemId == R.id.radio_kchart_5m) {
				_tempResetRoc(temp_sub_3_5m_para, service.getDefaultSubChart3Parameter5m());
				updateRocView(temp_sub_3_5m_para);
			} else if (itemId == R.id.radio_kchart_10m) {
				_tempResetRoc(temp_sub_3_10m_para, service.getDefaultSubChart3Parameter10m());
				updateRocView(temp_sub_3_10m_para);
			} else if (itemId == R.id.radio_kchart_15m) {
				_tempResetRoc(temp_sub_3_15m_para, service.getDefaultSubChart3Parameter15m());
				updateRocView(temp_sub_3_15m_para);
			} else if (itemId == R.id.radio_kchart_20m) {
				_tempResetRoc(temp_sub_3_20m_para, service.getDefaultSubChart3Parameter20m());
				updateRocView(temp_sub_3_20m_para);
			} else if (itemId == R.id.radio_kchart_30m) {
				_tempResetRoc(temp_sub_3_30m_para, service.getDefaultSubChart3Parameter30m());
				updateRocView(temp_sub_3_30m_para);
			} else if (itemId == R.id.radio_kchart_60m) {
				_tempResetRoc(temp_sub_3_60m_para, service.getDefaultSubChart3Parameter60m());
				updateRocView(temp_sub_3_60m_para);
			} else if (itemId == R.id.radio_kchart_1d) {
				_tempResetRoc(temp_sub_3_1d_para, service.getDefaultSubChart3Parameter1d());
				updateRocView(temp_sub_3_1d_para);
			} else if (itemId == R.id.radio_kchart_1w) {
				_tempResetRoc(temp_sub_3_1w_para, service.getDefaultSubChart3Parameter1w());
				updateRocView(temp_sub_3_1w_para);
			} else if (itemId == R.id.radio_kchart_1mon) {
				_tempResetRoc(temp_sub_3_1mon_para, service.getDefaultSubChart3Parameter1mon());
				updateRocView(temp_sub_3_1mon_para);
			} else if (itemId == R.id.radio_kchart_1sea) {
				_tempResetRoc(temp_sub_3_1sea_para, service.getDefaultSubChart3Parameter1sea());
				updateRocView(temp_sub_3_1sea_para);
			} else if (itemId == R.id.radio_kchart_half_y) {
				_tempResetRoc(temp_sub_3_hy_para, service.getDefaultSubChart3ParameterHy());
				updateRocView(temp_sub_3_hy_para);
			} else if (itemId == R.id.radio_kchart_1y) {
				_tempResetRoc(temp_sub_3_1y_para, service.getDefaultSubChart3Parameter1y());
				updateRocView(temp_sub_3_1y_para);
			}
		}
	}
	
	/**
	 * Copies only rocValue, so any other edits in the working copy survive the reset. Both
	 * arguments must be non-null, or this throws NullPointerException.
	 */
	private void _tempResetRoc(SettingService.SubChartParameter temp,
			SettingService.SubChartParameter def) {
		temp.rocValue = def.rocValue;
	}
	
	/**
	 * The main chart parameter carries only the MA and BBAND settings, so only those two groups of
	 * fields are refreshed here.
	 */
	private void updateMainChartView(SettingService.MainChartParameter para) {
		updateMaView(para);
		updateBbandView(para);
	}
	
	private void updateSubChartView(SettingService.SubChartParameter para) {
		// A SubChartParameter is passed to methods that take a MainChartParameter. This compiles
		// only because it is accepted as one, so sub chart parameters fill the MA and BBAND fields
		// as well.
		updateMaView(para);
		updateBbandView(para);
		updateVolView(para);
		updateAmountView(para);
		updateMacdView(para);
		updateMtmView(para);
		updateKdjView(para);
		updateRsiView(para);
		updateWrView(para);
		updatePsyView(para);
		updateBiasView(para);
		updateArbrView(para);
		updateDmiView(para);
		updateDmaView(para);
		updateTrixView(para);
		updateVrView(para);
		updateEmvView(para);
		updateCciView(para);
		updateRocView(para);
	}
	
	private void updateMaView(SettingService.MainChartParameter para) {
		// setChecked notifies any OnCheckedChangeListener set on the box. This class implements
		// that listener, so if it is registered on these boxes it runs once for each call.
		checkbox_ma_1.setChecked(para.enableMA1);
		checkbox_ma_2.setChecked(para.enableMA2);
		checkbox_ma_3.setChecked(para.enableMA3);
		checkbox_ma_4.setChecked(para.enableMA4);
		checkbox_ma_5.setChecked(para.enableMA5);
		checkbox_ma_6.setChecked(para.enableMA6);
		
		et_ma_1.setText(para.maValue1);
		et_ma_2.setText(para.maValue2);
		et_ma_3.setText(para.maValue3);
		et_ma_4.setText(para.maValue4);
		et_ma_5.setText(para.maValue5);
		et_ma_6.setText(para.maValue6);
	}
	
	private void updateBbandView(SettingService.MainChartParameter para) {
		// The fields run up value, length, down value, so the middle field holds the length.
		et_bband_1.setText(para.boolUpValue);
		et_bband_2.setText(para.boolLengthValue);
		et_bband_3.setText(para.boolDownValue);
	}
	
	private void updateVolView(SettingService.SubChartParameter para) {
		checkbox_vol_1.setChecked(para.enableVolMA1);
		checkbox_vol_2.setChecked(para.enableVolMA2);
		checkbox_vol_3.setChecked(para.enableVolMA3);
		
		et_vol_1.setText(para.volMaValue1);
		et_vol_2.setText(para.volMaValue2);
		et_vol_3.setText(para.volMaValue3);
	}
	
	private void updateAmountView(SettingService.SubChartParameter para) {
		et_amount_1.setText(para.amountMaValue1);
		et_amount_2.setText(para.amountMaValue2);
		et_amount_3.setText(para.amountMaValue3);
	}
	
	private void updateMacdView(SettingService.SubChartParameter para) {
		// The first two fields hold the short and long DIF values, and the third holds macdValue.
		et_macd_1.setText(para.macdDifShortValue);
		et_macd_2.setText(para.macdDifLongValue);
		et_macd_3.setText(para.macdValue);
	}
	
	private void updateMtmView(SettingService.SubChartParameter para) {
		et_mtm_1.setText(para.mtmValue);
		// The second MTM field shows amtmValue, not a second mtm value.
		et_mtm_2.setText(para.amtmValue);
	}
	
	private void updateKdjView(SettingService.SubChartParameter para) {
		et_kdj_1.setText(para.kdjLengthValue);
		et_kdj_2.setText(para.kdjRSVtValue);
		et_kdj_3.setText(para.kdjKtValue);
		
		// A null kdjJValue throws NullPointerException here. Any string other than the two options
		// leaves the previous selection in place, which may belong to the parameter shown before.
		if (para.kdjJValue.equals("Option_3K_2D")) {
			radio_group_kdj.check(R.id.radio_kdj_3k_2d);
		} else if (para.kdjJValue.equals("Option_3D_2K")) {
			radio_group_kdj.check(R.id.radio_kdj_3d_2k);
		}
	}
	
	private void updateRsiView(SettingService.SubChartParameter para) {
		et_rsi_1.setText(para.rsiValue1);
		et_rsi_2.setText(para.rsiValue2);
		et_rsi_3.setText(para.rsiValue3);
	}
	
	private void updateWrView(SettingService.SubChartParameter para) {
		et_wr_1.setText(para.wrValue1);
		et_wr_2.setText(para.wrValue2);
		et_wr_3.setText(para.wrValue3);
	}
	
	private void updatePsyView(SettingService.SubChartParameter para) {
		et_psy_1.setText(para.psyValue1);
		et_psy_2.setText(para.psyValue2);
	}
	
	private void updateBiasView(SettingService.SubChartParameter para) {
		et_bias_1.setText(para.biasValue1);
		et_bias_2.setText(para.biasValue2);
		et_bias_3.setText(para.biasValue3);
	}
	
	private void updateArbrView(SettingService.SubChartParameter para) {
		// The first field holds the AR value and the second the BR value.
		et_arbr_1.setText(para.arbrARValue);
		et_arbr_2.setText(para.arbrBRValue);
	}
	
	private void updateDmiView(SettingService.SubChartParameter para) {
		// DMI has a single length field.
		et_dmi.setText(para.dmiLengthValue);
	}
	
	private void updateDmaView(SettingService.SubChartParameter para) {
		et_dma_1.setText(para.dmaValue1);
		et_dma_2.setText(para.dmaValue2);
		et_dma_3.setText(para.dmaValue3);
	}
	
	private void updateTrixView(SettingService.SubChartParameter para) {
		et_trix_1.setText(para.trixValue1);
		et_trix_2.setText(para.trixValue2);
	}
	
	private void updateVrView(SettingService.SubChartParameter para) {
		et_vr.setText(para.vrValue);
	}

	private void updateEmvView(SettingService.SubChartParameter para) {
		et_emv_1.setText(para.emvValue1);
		et_emv_2.setText(para.emvValue2);
	}
	
	private void updateCciView(SettingService.SubChartParameter para) {
		et_cci_1.setText(para.cciValue1);
		et_cci_2.setText(para.cciValue2);
		et_cci_3.setText(para.cciValue3);
	}

	private void updateRocView(SettingService.SubChartParameter para) {
		// tempResetRoc calls this right after resetting, so the field shows the restored default.
		et_roc.setText(para.rocValue);
	}
}
