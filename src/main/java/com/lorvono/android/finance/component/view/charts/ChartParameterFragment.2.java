package com.lorvono.android.finance.component.view.charts;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;

/**
 * Screen for editing chart settings: the K-line period, plus one section of parameters per
 * indicator. The class implements the checked-change listener for both CompoundButton and
 * RadioGroup, and the click listener for View, so a single instance can receive every kind of
 * event these widgets raise.
 */
public class ChartParameterFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Two separate groups. Checking a button in the K-line period group never unchecks the KDJ
	 * buttons, and the reverse also holds.
	 */
	private RadioGroup radio_group_interval, radio_group_kdj;
	private RadioButton radio_kchart_10m;
	
	/**
	 * The suffix numbers match the et_ fields and the tv_*_line_ fields of the same indicator. So
	 * imgv_ma_4, et_ma_4 and tv_ma_line_4 all belong to one MA line.
	 */
	private ImageView imgv_vol_1, imgv_vol_2, imgv_vol_3, imgv_ma_1, imgv_ma_2,
			imgv_ma_3, imgv_ma_4, imgv_ma_5, imgv_ma_6, imgv_amount_1,
			imgv_amount_2, imgv_amount_3, imgv_macd_1, imgv_macd_2, imgv_macd_3,
			imgv_mtm_1, imgv_mtm_2, imgv_kdj_1, imgv_kdj_2, imgv_kdj_3, imgv_rsi_1,
			imgv_rsi_2, imgv_rsi_3, imgv_wr_1, imgv_wr_2, imgv_wr_3, imgv_psy_1,
			imgv_psy_2, imgv_bias_1, imgv_bias_2, imgv_bias_3, imgv_arbr_1,
			imgv_arbr_2, imgv_dmi, imgv_bband_1, imgv_bband_2, imgv_bband_3,
			imgv_dma_1, imgv_dma_2, imgv_dma_3, imgv_trix_1, imgv_trix_2, imgv_vr,
			imgv_emv_1, imgv_emv_2, imgv_cci_1, imgv_cci_2, imgv_cci_3, imgv_roc;
	/**
	 * Each indicator gets as many fields as it has lines. DMI, VR and ROC have one, with no
	 * suffix. MTM, PSY, ARBR, TRIX and EMV have two. MA has six.
	 */
	private EditText et_vol_1, et_vol_2, et_vol_3, et_ma_1, et_ma_2, et_ma_3,
			et_ma_4, et_ma_5, et_ma_6, et_amount_1, et_amount_2, et_amount_3,
			et_macd_1, et_macd_2, et_macd_3, et_mtm_1, et_mtm_2, et_kdj_1,
			et_kdj_2, et_kdj_3, et_rsi_1, et_rsi_2, et_rsi_3, et_wr_1, et_wr_2,
			et_wr_3, et_psy_1, et_psy_2, et_bias_1, et_bias_2, et_bias_3, et_arbr_1,
			et_arbr_2, et_dmi, et_bband_1, et_bband_2, et_bband_3, et_dma_1,
			et_dma_2, et_dma_3, et_trix_1, et_trix_2, et_vr, et_emv_1, et_emv_2,
			et_cci_1, et_cci_2, et_cci_3, et_roc;
	/**
	 * There is one reset button per indicator section, 19 in all. ASI has none, nor does it have
	 * an edit field or image.
	 */
	private Button btn_reset_vol, btn_reset_ma, btn_reset_amount, btn_reset_macd,
			btn_reset_mtm, btn_reset_kdj, btn_reset_rsi, btn_reset_wr,
			btn_reset_psy, btn_reset_bias, btn_reset_arbr, btn_reset_dmi,
			btn_reset_bband, btn_reset_dma, btn_reset_trix, btn_reset_vr,
			btn_reset_emv, btn_reset_cci, btn_reset_roc;
	/**
	 * Only VOL and MA have checkboxes. Other indicators cannot have single lines switched on or
	 * off from this screen.
	 */
	private CheckBox checkbox_vol_1, checkbox_vol_2, checkbox_vol_3, checkbox_ma_1,
			checkbox_ma_2, checkbox_ma_3, checkbox_ma_4, checkbox_ma_5,
			checkbox_ma_6;
	/**
	 * This top group holds exactly four buttons, radio_0 to radio_3. tab_underline is found next
	 * to it.
	 */
	private RadioGroup radio_group;
	private RadioButton radio_0, radio_1, radio_2, radio_3;
	
	/**
	 * Binds every widget field to its view in the given root. Until this runs, all these fields
	 * are null, so any code that reads them or wires listeners must come after this call.
	 * findViewById returns null when an id is not under this root. Each cast throws
	 * ClassCastException if the layout uses a different widget type for that id.
	 */
	private void findViews(View view) {
		radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
		radio_0 = (RadioButton) view.findViewById(R.id.radio_0);
		radio_1 = (RadioButton) view.findViewById(R.id.radio_1);
		radio_2 = (RadioButton) view.findViewById(R.id.radio_2);
		radio_3 = (RadioButton) view.findViewById(R.id.radio_3);
		// Kept as a plain View with no cast, so any widget type in the layout is accepted here.
		tab_underline = view.findViewById(R.id.tab_underline);
		
		sv_parameters = (ScrollView) view.findViewById(R.id.sv_parameters);
		
		// K线周期
		radio_group_interval = (RadioGroup) view.findViewById(R.id.radio_group_interval);
		// One button per period, from 1 minute up to 1 year. Whichever is checked shows up through
		// radio_group_interval.
		radio_kchart_1m = (RadioButton) view.findViewById(R.id.radio_kchart_1m);
		radio_kchart_5m = (RadioButton) view.findViewById(R.id.radio_kchart_5m);
		radio_kchart_10m = (RadioButton) view.findViewById(R.id.radio_kchart_10m);
		radio_kchart_15m = (RadioButton) view.findViewById(R.id.radio_kchart_15m);
		radio_kchart_20m = (RadioButton) view.findViewById(R.id.radio_kchart_20m);
		radio_kchart_30m = (RadioButton) view.findViewById(R.id.radio_kchart_30m);
		radio_kchart_60m = (RadioButton) view.findViewById(R.id.radio_kchart_60m);
		radio_kchart_1d = (RadioButton) view.findViewById(R.id.radio_kchart_1d);
		radio_kchart_1w = (RadioButton) view.findViewById(R.id.radio_kchart_1w);
		radio_kchart_1mon = (RadioButton) view.findViewById(R.id.radio_kchart_1mon);
		radio_kchart_1sea = (RadioButton) view.findViewById(R.id.radio_kchart_1sea);
		// Split over two lines only for length. It is the same lookup as the other period buttons.
		radio_kchart_half_y = (RadioButton) view
				.findViewById(R.id.radio_kchart_half_y);
		radio_kchart_1y = (RadioButton) view.findViewById(R.id.radio_kchart_1y);
		
		// VOL
		section_vol = view.findViewById(R.id.section_vol);
		// Every indicator section repeats this order: section container, title, reset button, line
		// labels, then any checkboxes, images and edit fields, numbered from 1.
		tv_title_vol = (TextView) view.findViewById(R.id.tv_title_vol);
		btn_reset_vol = (Button) view.findViewById(R.id.btn_reset_vol);
		tv_vol_line_1 = (TextView) view.findViewById(R.id.tv_vol_line_1);
		tv_vol_line_2 = (TextView) view.findViewById(R.id.tv_vol_line_2);
		tv_vol_line_3 = (TextView) view.findViewById(R.id.tv_vol_line_3);
		// The checkbox, image and edit field sharing a number describe the same VOL line.
		checkbox_vol_1 = (CheckBox) view.findViewById(R.id.checkbox_vol_1);
		checkbox_vol_2 = (CheckBox) view.findViewById(R.id.checkbox_vol_2);
		checkbox_vol_3 = (CheckBox) view.findViewById(R.id.checkbox_vol_3);
		imgv_vol_1 = (ImageView) view.findViewById(R.id.imgv_vol_1);
		imgv_vol_2 = (ImageView) view.findViewById(R.id.imgv_vol_2);
		imgv_vol_3 = (ImageView) view.findViewById(R.id.imgv_vol_3);
		et_vol_1 = (EditText) view.findViewById(R.id.et_vol_1);
		et_vol_2 = (EditText) view.findViewById(R.id.et_vol_2);
		et_vol_3 = (EditText) view.findViewById(R.id.et_vol_3);
		
		// MA
		section_ma = view.findViewById(R.id.section_ma);
		tv_title_ma = (TextView) view.findViewById(R.id.tv_title_ma);
		btn_reset_ma = (Button) view.findViewById(R.id.btn_reset_ma);
		tv_ma_line_1 = (TextView) view.findViewById(R.id.tv_ma_line_1);
		tv_ma_line_2 = (TextView) view.findViewById(R.id.tv_ma_line_2);
		tv_ma_line_3 = (TextView) view.findViewById(R.id.tv_ma_line_3);
		tv_ma_line_4 = (TextView) view.findViewById(R.id.tv_ma_line_4);
		tv_ma_line_5 = (TextView) view.findViewById(R.id.tv_ma_line_5);
		tv_ma_line_6 = (TextView) view.findViewById(R.id.tv_ma_line_6);
		// MA is the largest section, with six lines, each having its own label, checkbox, image
		// and edit field.
		checkbox_ma_1 = (CheckBox) view.findViewById(R.id.checkbox_ma_1);
		checkbox_ma_2 = (CheckBox) view.findViewById(R.id.checkbox_ma_2);
		checkbox_ma_3 = (CheckBox) view.findViewById(R.id.checkbox_ma_3);
		checkbox_ma_4 = (CheckBox) view.findViewById(R.id.checkbox_ma_4);
		checkbox_ma_5 = (CheckBox) view.findViewById(R.id.checkbox_ma_5);
		checkbox_ma_6 = (CheckBox) view.findViewById(R.id.checkbox_ma_6);
		imgv_ma_1 = (ImageView) view.findViewById(R.id.imgv_ma_1);
		imgv_ma_2 = (ImageView) view.findViewById(R.id.imgv_ma_2);
		imgv_ma_3 = (ImageView) view.findViewById(R.id.imgv_ma_3);
		imgv_ma_4 = (ImageView) view.findViewById(R.id.imgv_ma_4);
		imgv_ma_5 = (ImageView) view.findViewById(R.id.imgv_ma_5);
		imgv_ma_6 = (ImageView) view.findViewById(R.id.imgv_ma_6);
		et_ma_1 = (EditText) view.findViewById(R.id.et_ma_1);
		et_ma_2 = (EditText) view.findViewById(R.id.et_ma_2);
		et_ma_3 = (EditText) view.findViewById(R.id.et_ma_3);
		et_ma_4 = (EditText) view.findViewById(R.id.et_ma_4);
		et_ma_5 = (EditText) view.findViewById(R.id.et_ma_5);
		et_ma_6 = (EditText) view.findViewById(R.id.et_ma_6);
		
		// AMOUNT
		section_amount = view.findViewById(R.id.section_amount);
		tv_title_amount = (TextView) view.findViewById(R.id.tv_title_amount);
		btn_reset_amount = (Button) view.findViewById(R.id.btn_reset_amount);
		// AMOUNT has the same three-line layout as VOL, minus the checkboxes.
		tv_amount_line_1 = (TextView) view.findViewById(R.id.tv_amount_line_1);
		tv_amount_line_2 = (TextView) view.findViewById(R.id.tv_amount_line_2);
		tv_amount_line_3 = (TextView) view.findViewById(R.id.tv_amount_line_3);
		imgv_amount_1 = (ImageView) view.findViewById(R.id.imgv_amount_1);
		imgv_amount_2 = (ImageView) view.findViewById(R.id.imgv_amount_2);
		imgv_amount_3 = (ImageView) view.findViewById(R.id.imgv_amount_3);
		et_amount_1 = (EditText) view.findViewById(R.id.et_amount_1);
		et_amount_2 = (EditText) view.findViewById(R.id.et_amount_2);
		et_amount_3 = (EditText) view.findViewById(R.id.et_amount_3);
		
		// MACD
		section_macd = view.findViewById(R.id.section_macd);
		tv_title_macd = (TextView) view.findViewById(R.id.tv_title_macd);
		btn_reset_macd = (Button) view.findViewById(R.id.btn_reset_macd);
		tv_macd_line_1 = (TextView) view.findViewById(R.id.tv_macd_line_1);
		tv_macd_line_2 = (TextView) view.findViewById(R.id.tv_macd_line_2);
		tv_macd_line_3 = (TextView) view.findViewById(R.id.tv_macd_line_3);
		imgv_macd_1 = (ImageView) view.findViewById(R.id.imgv_macd_1);
		imgv_macd_2 = (ImageView) view.findViewById(R.id.imgv_macd_2);
		imgv_macd_3 = (ImageView) view.findViewById(R.id.imgv_macd_3);
		et_macd_1 = (EditText) view.findViewById(R.id.et_macd_1);
		et_macd_2 = (EditText) view.findViewById(R.id.et_macd_2);
		et_macd_3 = (EditText) view.findViewById(R.id.et_macd_3);
		
		// MTM
		section_mtm = view.findViewById(R.id.section_mtm);
		tv_title_mtm = (TextView) view.findViewById(R.id.tv_title_mtm);
		btn_reset_mtm = (Button) view.findViewById(R.id.btn_reset_mtm);
		tv_mtm_line_1 = (TextView) view.findViewById(R.id.tv_mtm_line_1);
		tv_mtm_line_2 = (TextView) view.findViewById(R.id.tv_mtm_line_2);
		imgv_mtm_1 = (ImageView) view.findViewById(R.id.imgv_mtm_1);
		imgv_mtm_2 = (ImageView) view.findViewById(R.id.imgv_mtm_2);
		et_mtm_1 = (EditText) view.findViewById(R.id.et_mtm_1);
		et_mtm_2 = (EditText) view.findViewById(R.id.et_mtm_2);
		
		// KDJ
		section_kdj = view.findViewById(R.id.section_kdj);
		tv_title_kdj = (TextView) view.findViewById(R.id.tv_title_kdj);
		btn_reset_kdj = (Button) view.findViewById(R.id.btn_reset_kdj);
		tv_kdj_line_1 = (TextView) view.findViewById(R.id.tv_kdj_line_1);
		tv_kdj_line_2 = (TextView) view.findViewById(R.id.tv_kdj_line_2);
		tv_kdj_line_3 = (TextView) view.findViewById(R.id.tv_kdj_line_3);
		imgv_kdj_1 = (ImageView) view.findViewById(R.id.imgv_kdj_1);
		imgv_kdj_2 = (ImageView) view.findViewById(R.id.imgv_kdj_2);
		imgv_kdj_3 = (ImageView) view.findViewById(R.id.imgv_kdj_3);
		et_kdj_1 = (EditText) view.findViewById(R.id.et_kdj_1);
		et_kdj_2 = (EditText) view.findViewById(R.id.et_kdj_2);
		et_kdj_3 = (EditText) view.findViewById(R.id.et_kdj_3);
		
		// Extra choice that only KDJ has. It offers two options, matching the 3K-2D and 3D-2K ids.
		radio_group_kdj = (RadioGroup) view.findViewById(R.id.radio_group_kdj);
		radio_kdj_3k_2d = (RadioButton) view.findViewById(R.id.radio_kdj_3k_2d);
		radio_kdj_3d_2k = (RadioButton) view.findViewById(R.id.radio_kdj_3d_2k);
		
		// RSI
		section_rsi = view.findViewById(R.id.section_rsi);
		tv_title_rsi = (TextView) view.findViewById(R.id.tv_title_rsi);
		btn_reset_rsi = (Button) view.findViewById(R.id.btn_reset_rsi);
		tv_rsi_line_1 = (TextView) view.findViewById(R.id.tv_rsi_line_1);
		tv_rsi_line_2 = (TextView) view.findViewById(R.id.tv_rsi_line_2);
		tv_rsi_line_3 = (TextView) view.findViewById(R.id.tv_rsi_line_3);
		imgv_rsi_1 = (ImageView) view.findViewById(R.id.imgv_rsi_1);
		imgv_rsi_2 = (ImageView) view.findViewById(R.id.imgv_rsi_2);
		imgv_rsi_3 = (ImageView) view.findViewById(R.id.imgv_rsi_3);
		et_rsi_1 = (EditText) view.findViewById(R.id.et_rsi_1);
		et_rsi_2 = (EditText) view.findViewById(R.id.et_rsi_2);
		et_rsi_3 = (EditText) view.findViewById(R.id.et_rsi_3);
		
		// WR
		section_wr = view.findViewById(R.id.section_wr);
		tv_title_wr = (TextView) view.findViewById(R.id.tv_title_wr);
		btn_reset_wr = (Button) view.findViewById(R.id.btn_reset_wr);
		tv_wr_line_1 = (TextView) view.findViewById(R.id.tv_wr_line_1);
		tv_wr_line_2 = (TextView) view.findViewById(R.id.tv_wr_line_2);
		tv_wr_line_3 = (TextView) view.findViewById(R.id.tv_wr_line_3);
		imgv_wr_1 = (ImageView) view.findViewById(R.id.imgv_wr_1);
		imgv_wr_2 = (ImageView) view.findViewById(R.id.imgv_wr_2);
		imgv_wr_3 = (ImageView) view.findViewById(R.id.imgv_wr_3);
		et_wr_1 = (EditText) view.findViewById(R.id.et_wr_1);
		et_wr_2 = (EditText) view.findViewById(R.id.et_wr_2);
		et_wr_3 = (EditText) view.findViewById(R.id.et_wr_3);
		
		// PSY
		section_psy = view.findViewById(R.id.section_psy);
		tv_title_psy = (TextView) view.findViewById(R.id.tv_title_psy);
		btn_reset_psy = (Button) view.findViewById(R.id.btn_reset_psy);
		tv_psy_line_1 = (TextView) view.findViewById(R.id.tv_psy_line_1);
		tv_psy_line_2 = (TextView) view.findViewById(R.id.tv_psy_line_2);
		imgv_psy_1 = (ImageView) view.findViewById(R.id.imgv_psy_1);
		imgv_psy_2 = (ImageView) view.findViewById(R.id.imgv_psy_2);
		et_psy_1 = (EditText) view.findViewById(R.id.et_psy_1);
		et_psy_2 = (EditText) view.findViewById(R.id.et_psy_2);
		
		// BIAS
		section_bias = view.findViewById(R.id.section_bias);
		tv_title_bias = (TextView) view.findViewById(R.id.tv_title_bias);
		btn_reset_bias = (Button) view.findViewById(R.id.btn_reset_bias);
		tv_bias_line_1 = (TextView) view.findViewById(R.id.tv_bias_line_1);
		tv_bias_line_2 = (TextView) view.findViewById(R.id.tv_bias_line_2);
		tv_bias_line_3 = (TextView) view.findViewById(R.id.tv_bias_line_3);
		imgv_bias_1 = (ImageView) view.findViewById(R.id.imgv_bias_1);
		imgv_bias_2 = (ImageView) view.findViewById(R.id.imgv_bias_2);
		imgv_bias_3 = (ImageView) view.findViewById(R.id.imgv_bias_3);
		et_bias_1 = (EditText) view.findViewById(R.id.et_bias_1);
		et_bias_2 = (EditText) view.findViewById(R.id.et_bias_2);
		et_bias_3 = (EditText) view.findViewById(R.id.et_bias_3);
		
		// ARBR
		section_arbr = view.findViewById(R.id.section_arbr);
		tv_title_arbr = (TextView) view.findViewById(R.id.tv_title_arbr);
		btn_reset_arbr = (Button) view.findViewById(R.id.btn_reset_arbr);
		tv_arbr_line_1 = (TextView) view.findViewById(R.id.tv_arbr_line_1);
		tv_arbr_line_2 = (TextView) view.findViewById(R.id.tv_arbr_line_2);
		imgv_arbr_1 = (ImageView) view.findViewById(R.id.imgv_arbr_1);
		imgv_arbr_2 = (ImageView) view.findViewById(R.id.imgv_arbr_2);
		et_arbr_1 = (EditText) view.findViewById(R.id.et_arbr_1);
		et_arbr_2 = (EditText) view.findViewById(R.id.et_arbr_2);
		
		// DMI
		section_dmi = view.findViewById(R.id.section_dmi);
		tv_title_dmi = (TextView) view.findViewById(R.id.tv_title_dmi);
		btn_reset_dmi = (Button) view.findViewById(R.id.btn_reset_dmi);
		// DMI takes a single parameter, so its label, image and edit field carry no number.
		tv_dmi_line = (TextView) view.findViewById(R.id.tv_dmi_line);
		imgv_dmi = (ImageView) view.findViewById(R.id.imgv_dmi);
		et_dmi = (EditText) view.findViewById(R.id.et_dmi);
		
		// BBand
		section_bband = view.findViewById(R.id.section_bband);
		tv_title_bband = (TextView) view.findViewById(R.id.tv_title_bband);
		btn_reset_bband = (Button) view.findViewById(R.id.btn_reset_bband);
		tv_bband_line_1 = (TextView) view.findViewById(R.id.tv_bband_line_1);
		tv_bband_line_2 = (TextView) view.findViewById(R.id.tv_bband_line_2);
		tv_bband_line_3 = (TextView) view.findViewById(R.id.tv_bband_line_3);
		imgv_bband_1 = (ImageView) view.findViewById(R.id.imgv_bband_1);
		imgv_bband_2 = (ImageView) view.findViewById(R.id.imgv_bband_2);
		imgv_bband_3 = (ImageView) view.findViewById(R.id.imgv_bband_3);
		et_bband_1 = (EditText) view.findViewById(R.id.et_bband_1);
		et_bband_2 = (EditText) view.findViewById(R.id.et_bband_2);
		et_bband_3 = (EditText) view.findViewById(R.id.et_bband_3);
		
		// DMA
		section_dma = view.findViewById(R.id.section_dma);
		tv_title_dma = (TextView) view.findViewById(R.id.tv_title_dma);
		btn_reset_dma = (Button) view.findViewById(R.id.btn_reset_dma);
		tv_dma_line_1 = (TextView) view.findViewById(R.id.tv_dma_line_1);
		tv_dma_line_2 = (TextView) view.findViewById(R.id.tv_dma_line_2);
		tv_dma_line_3 = (TextView) view.findViewById(R.id.tv_dma_line_3);
		imgv_dma_1 = (ImageView) view.findViewById(R.id.imgv_dma_1);
		imgv_dma_2 = (ImageView) view.findViewById(R.id.imgv_dma_2);
		imgv_dma_3 = (ImageView) view.findViewById(R.id.imgv_dma_3);
		et_dma_1 = (EditText) view.findViewById(R.id.et_dma_1);
		et_dma_2 = (EditText) view.findViewById(R.id.et_dma_2);
		et_dma_3 = (EditText) view.findViewById(R.id.et_dma_3);
		
		// TRIX
		section_trix = view.findViewById(R.id.section_trix);
		tv_title_trix = (TextView) view.findViewById(R.id.tv_title_trix);
		btn_reset_trix = (Button) view.findViewById(R.id.btn_reset_trix);
		tv_trix_line_1 = (TextView) view.findViewById(R.id.tv_trix_line_1);
		tv_trix_line_2 = (TextView) view.findViewById(R.id.tv_trix_line_2);
		imgv_trix_1 = (ImageView) view.findViewById(R.id.imgv_trix_1);
		imgv_trix_2 = (ImageView) view.findViewById(R.id.imgv_trix_2);
		et_trix_1 = (EditText) view.findViewById(R.id.et_trix_1);
		et_trix_2 = (EditText) view.findViewById(R.id.et_trix_2);
		
		// VR
		section_vr = view.findViewById(R.id.section_vr);
		tv_title_vr = (TextView) view.findViewById(R.id.tv_title_vr);
		btn_reset_vr = (Button) view.findViewById(R.id.btn_reset_vr);
		// VR also has just one unnumbered line.
		tv_vr_line = (TextView) view.findViewById(R.id.tv_vr_line);
		imgv_vr = (ImageView) view.findViewById(R.id.imgv_vr);
		et_vr = (EditText) view.findViewById(R.id.et_vr);
		
		// ASI
		section_asi = view.findViewById(R.id.section_asi);
		// ASI shows only a title and a line label. It has nothing to edit and nothing to reset, so
		// its section cannot take part in the reset button clicks.
		tv_title_asi = (TextView) view.findViewById(R.id.tv_title_asi);
		tv_asi_line = (TextView) view.findViewById(R.id.tv_asi_line);
		
		// EMV
		section_emv = view.findViewById(R.id.section_emv);
		tv_title_emv = (TextView) view.findViewById(R.id.tv_title_emv);
		btn_reset_emv = (Button) view.findViewById(R.id.btn_reset_emv);
		tv_emv_line_1 = (TextView) view.findViewById(R.id.tv_emv_line_1);
		tv_emv_line_2 = (TextView) view.findViewById(R.id.tv_emv_line_2);
		imgv_emv_1 = (ImageView) view.findViewById(R.id.imgv_emv_1);
		imgv_emv_2 = (ImageView) view.findViewById(R.id.imgv_emv_2);
		et_emv_1 = (EditText) view.findViewById(R.id.et_emv_1);
		et_emv_2 = (EditText) view.findViewById(R.id.et_emv_2);
		
		// CCI
		section_cci = view.findViewById(R.id.section_cci);
		tv_title_cci = (TextView) view.findViewById(R.id.tv_title_cci);
		btn_reset_cci = (Button) view.findViewById(R.id.btn_reset_cci);
		tv_cci_line_1 = (TextView) view.findViewById(R.id.tv_cci_line_1);
		tv_cci_line_2 = (TextView) view.findViewById(R.id.tv_cci_line_2);
		tv_cci_line_3 = (TextView) view.findViewById(R.id.tv_cci_line_3);
		imgv_cci_1 = (ImageView) view.findViewById(R.id.imgv_cci_1);
		imgv_cci_2 = (ImageView) view.findViewById(R.id.imgv_cci_2);
		imgv_cci_3 = (ImageView) view.findViewById(R.id.imgv_cci_3);
		et_cci_1 = (EditText) view.findViewById(R.id.et_cci_1);
		et_cci_2 = (EditText) view.findViewById(R.id.et_cci_2);
		et_cci_3 = (EditText) view.findViewById(R.id.et_cci_3);
		
		// ROC
		section_roc = view.findViewById(R.id.section_roc);
		tv_title_roc = (TextView) view.findViewById(R.id.tv_title_roc);
		btn_reset_roc = (Button) view.findViewById(R.id.btn_reset_roc);
		// ROC is the last section and, like DMI and VR, has a single unnumbered line.
		tv_roc_line = (TextView) view.findViewById(R.id.tv_roc_line);
		imgv_roc = (ImageView) view.findViewById(R.id.imgv_roc);
		et_roc = (EditText) view.findViewById(R.id.et_roc);
	}
	
}
