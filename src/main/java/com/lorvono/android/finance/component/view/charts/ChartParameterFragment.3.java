package com.lorvono.android.finance.component.view.charts;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.utils.ImageUtility;

/**
 * Settings screen for the chart indicator parameters. It implements the click, checkbox and
 * radio-group listener interfaces so one instance can handle the reset buttons, the line toggles
 * and the tab and interval groups.
 */
public class ChartParameterFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    
    private View tab_underline;
    
    private RadioGroup radio_group;
    private RadioButton radio_0;
    private RadioButton radio_1;
    private RadioButton radio_2;
    private RadioButton radio_3;
    
    private RadioGroup radio_group_interval;
    
    /**
     * These two interval colors are kept in fields, not locals like the other theme values, so
     * other methods of the class can reach them after setTheme has run.
     */
    private int background_radio_interval;
    private int background_radio_interval_checked;
    
    /**
     * Only VOL and MA have per-line checkboxes. The other indicators show only a label, a line
     * icon and an input for each line.
     */
    private CheckBox checkbox_vol_1;
    private CheckBox checkbox_vol_2;
    private CheckBox checkbox_vol_3;

    private CheckBox checkbox_ma_1;
    private CheckBox checkbox_ma_2;
    private CheckBox checkbox_ma_3;
    private CheckBox checkbox_ma_4;
    private CheckBox checkbox_ma_5;
    private CheckBox checkbox_ma_6;

    private Button btn_reset_vol;
    private Button btn_reset_ma;
    private Button btn_reset_macd;
    private Button btn_reset_mtm;
    private Button btn_reset_kdj;
    private Button btn_reset_rsi;
    private Button btn_reset_wr;
    private Button btn_reset_cci;
    private Button btn_reset_emv;
    private Button btn_reset_psy;
    private Button btn_reset_bias;
    private Button btn_reset_roc;
    private Button btn_reset_trix;
    private Button btn_reset_vr;
    private Button btn_reset_dma;
    private Button btn_reset_bband;
    private Button btn_reset_amount;
    private Button btn_reset_arbr;
    private Button btn_reset_dmi;

    private EditText et_vol_1;
    private EditText et_vol_2;
    private EditText et_vol_3;

    private EditText et_ma_1;
    private EditText et_ma_2;
    private EditText et_ma_3;
    private EditText et_ma_4;
    private EditText et_ma_5;
    private EditText et_ma_6;

    private EditText et_macd_1;
    private EditText et_macd_2;
    private EditText et_macd_3;

    private EditText et_mtm_1;
    private EditText et_mtm_2;

    private EditText et_kdj_1;
    private EditText et_kdj_2;
    private EditText et_kdj_3;

    private EditText et_rsi_1;
    private EditText et_rsi_2;
    private EditText et_rsi_3;

    private EditText et_cci_1;
    private EditText et_cci_2;
    private EditText et_cci_3;

    private EditText et_emv_1;
    private EditText et_emv_2;

    private EditText et_wr_1;
    private EditText et_wr_2;
    private EditText et_wr_3;

    private EditText et_bias_1;
    private EditText et_bias_2;
    private EditText et_bias_3;

    private EditText et_roc;

    private EditText et_vr;

    private EditText et_dma_1;
    private EditText et_dma_2;
    private EditText et_dma_3;

    private EditText et_bband_1;
    private EditText et_bband_2;
    private EditText et_bband_3;

    private EditText et_amount_1;
    private EditText et_amount_2;
    private EditText et_amount_3;

    private EditText et_psy_1;
    private EditText et_psy_2;

    private EditText et_trix_1;
    private EditText et_trix_2;

    private EditText et_arbr_1;
    private EditText et_arbr_2;

    private EditText et_dmi;

    /**
     * Line icons are indexed by line position, not by indicator. For example, imgv_rsi_2 and
     * imgv_kdj_2 both show image_line_2.
     */
    private ImageView imgv_vol_1;
    private ImageView imgv_vol_2;
    private ImageView imgv_vol_3;
    private ImageView imgv_ma_1;
    private ImageView imgv_ma_2;
    private ImageView imgv_ma_3;
    private ImageView imgv_ma_4;
    private ImageView imgv_ma_5;
    private ImageView imgv_ma_6;

    private ImageView imgv_macd_1;
    private ImageView imgv_macd_2;
    private ImageView imgv_macd_3;

    private ImageView imgv_mtm_1;
    private ImageView imgv_mtm_2;

    private ImageView imgv_kdj_1;
    private ImageView imgv_kdj_2;
    private ImageView imgv_kdj_3;

    private ImageView imgv_rsi_1;
    private ImageView imgv_rsi_2;
    private ImageView imgv_rsi_3;

    private ImageView imgv_wr_1;
    private ImageView imgv_wr_2;
    private ImageView imgv_wr_3;

    private ImageView imgv_cci_1;
    private ImageView imgv_cci_2;
    private ImageView imgv_cci_3;

    private ImageView imgv_emv_1;
    private ImageView imgv_emv_2;

    private ImageView imgv_dmi;
    private ImageView imgv_psy_1;
    private ImageView imgv_psy_2;
    private ImageView imgv_bias_1;
    private ImageView imgv_bias_2;
    private ImageView imgv_bias_3;
    private ImageView imgv_roc;
    private ImageView imgv_trix_1;
    private ImageView imgv_trix_2;
    private ImageView imgv_vr;
    private ImageView imgv_dma_1;
    private ImageView imgv_dma_2;
    private ImageView imgv_dma_3;
    private ImageView imgv_bband_1;
    private ImageView imgv_bband_2;
    private ImageView imgv_bband_3;
    private ImageView imgv_amount_1;
    private ImageView imgv_amount_2;
    private ImageView imgv_amount_3;
    private ImageView imgv_arbr_1;
    private ImageView imgv_arbr_2;

    /**
     * Applies the colors and images passed in the fragment arguments to every view. getArguments()
     * must be non-null, and the views must already be bound, or the first access throws. A missing
     * color key reads as 0, which is fully transparent. A missing resource key also reads as 0,
     * and ContextCompat.getDrawable then throws Resources.NotFoundException. So every key read
     * here must be supplied.
     */
    private void setTheme() {
        // Three text roles are used throughout. text_color_main is for indicator titles,
        // text_color_sub is for line labels, inputs and the KDJ options, and text_color_button is
        // for buttons and radio tabs.
        int text_color_main = getArguments().getInt("text_color_main");
        int text_color_sub = getArguments().getInt("text_color_sub");
        int text_color_button = getArguments().getInt("text_color_button");
        radio_0.setTextColor(text_color_button);
        radio_1.setTextColor(text_color_button);
        radio_2.setTextColor(text_color_button);
        radio_3.setTextColor(text_color_button);
        radio_group.setBackgroundColor(getArguments().getInt("background_color_radio_group"));
        int background_radio = getArguments().getInt("background_radio");
        // Each tab gets its own Drawable from a separate getDrawable call. A Drawable keeps its
        // own state, such as the checked state, and can be attached to only one view at a time.
        // Sharing one instance would make the tabs draw each other's state.
        radio_0.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        radio_1.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        radio_2.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        radio_3.setBackground(ContextCompat.getDrawable(mContext, background_radio));
        tab_underline.setBackgroundColor(getArguments().getInt("background_tab_underline"));

        // The interval children are colored by position. Child 0 gets the checked color and every
        // other child the unchecked one. This matches the interval group only if its first button
        // is the one that starts checked.
        background_radio_interval = getArguments().getInt("background_radio_interval");
        background_radio_interval_checked = getArguments().getInt("background_radio_interval_checked");
        for (int i = 0; i < radio_group_interval.getChildCount(); i++) {
            // Every child of radio_group_interval must be a RadioButton. Any other view type in
            // that group makes this cast throw ClassCastException.
            RadioButton radioButton = (RadioButton) radio_group_interval.getChildAt(i);
            if (i == 0) {
                radioButton.setBackgroundColor(background_radio_interval_checked);
            }else {
                radioButton.setBackgroundColor(background_radio_interval);
            }
            radioButton.setTextColor(text_color_button);
        }

        // d_1 and d_2 are each loaded once, and the same instance is set on many views below. d_1
        // backs every reset button and d_2 backs every parameter input.
        Drawable d_1 = ContextCompat.getDrawable(mContext, getArguments().getInt("background_button"));
        addUsedDrawable(d_1);
        // Six line images are loaded once and reused by every indicator. Line N of any indicator
        // shows image_line_N. MA is the only one that needs all six. VOL and most others use 1 to
        // 3. Single-line indicators such as DMI, VR and ROC show image_line_1.
        Bitmap icon_line_1 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_1"));
        addUsedBitmap(icon_line_1);
        Bitmap icon_line_2 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_2"));
        addUsedBitmap(icon_line_2);
        Bitmap icon_line_3 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_3"));
        addUsedBitmap(icon_line_3);
        Bitmap icon_line_4 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_4"));
        addUsedBitmap(icon_line_4);
        Bitmap icon_line_5 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_5"));
        addUsedBitmap(icon_line_5);
        Bitmap icon_line_6 = ImageUtility.readBitMap(mContext, getArguments().getInt("image_line_6"));
        addUsedBitmap(icon_line_6);
        Drawable d_2 = ContextCompat.getDrawable(mContext, getArguments().getInt("background_edittext"));
        addUsedDrawable(d_2);

        tv_title_vol.setTextColor(text_color_main);
        btn_reset_vol.setBackground(d_1);
        btn_reset_vol.setTextColor(text_color_button);
        // The checkbox icon is fetched again for each checkbox, not shared. Each box then has its
        // own Drawable and can show its own checked state.
        Drawable d1 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d1);
        checkbox_vol_1.setButtonDrawable(d1);
        tv_vol_line_1.setTextColor(text_color_sub);
        imgv_vol_1.setImageBitmap(icon_line_1);
        et_vol_1.setTextColor(text_color_sub);
        et_vol_1.setBackground(d_2);
        Drawable d2 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d2);
        checkbox_vol_2.setButtonDrawable(d2);
        tv_vol_line_2.setTextColor(text_color_sub);
        imgv_vol_2.setImageBitmap(icon_line_2);
        et_vol_2.setTextColor(text_color_sub);
        et_vol_2.setBackground(d_2);
        Drawable d3 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d3);
        checkbox_vol_3.setButtonDrawable(d3);
        tv_vol_line_3.setTextColor(text_color_sub);
        imgv_vol_3.setImageBitmap(icon_line_3);
        et_vol_3.setTextColor(text_color_sub);
        et_vol_3.setBackground(d_2);

        tv_title_ma.setTextColor(text_color_main);
        btn_reset_ma.setBackground(d_1);
        btn_reset_ma.setTextColor(text_color_button);
        // MA repeats the VOL pattern with six lines, and each checkbox again gets a fresh
        // icon_checkbox Drawable.
        Drawable d11 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d11);
        checkbox_ma_1.setButtonDrawable(d11);
        tv_ma_line_1.setTextColor(text_color_sub);
        imgv_ma_1.setImageBitmap(icon_line_1);
        et_ma_1.setTextColor(text_color_sub);
        et_ma_1.setBackground(d_2);
        Drawable d12 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d12);
        checkbox_ma_2.setButtonDrawable(d12);
        tv_ma_line_2.setTextColor(text_color_sub);
        imgv_ma_2.setImageBitmap(icon_line_2);
        et_ma_2.setTextColor(text_color_sub);
        et_ma_2.setBackground(d_2);
        Drawable d13 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d13);
        checkbox_ma_3.setButtonDrawable(d13);
        tv_ma_line_3.setTextColor(text_color_sub);
        imgv_ma_3.setImageBitmap(icon_line_3);
        et_ma_3.setTextColor(text_color_sub);
        et_ma_3.setBackground(d_2);
        Drawable d14 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d14);
        checkbox_ma_4.setButtonDrawable(d14);
        tv_ma_line_4.setTextColor(text_color_sub);
        imgv_ma_4.setImageBitmap(icon_line_4);
        et_ma_4.setTextColor(text_color_sub);
        et_ma_4.setBackground(d_2);
        Drawable d15 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d15);
        checkbox_ma_5.setButtonDrawable(d15);
        tv_ma_line_5.setTextColor(text_color_sub);
        imgv_ma_5.setImageBitmap(icon_line_5);
        et_ma_5.setTextColor(text_color_sub);
        et_ma_5.setBackground(d_2);
        Drawable d16 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d16);
        checkbox_ma_6.setButtonDrawable(d16);
        tv_ma_line_6.setTextColor(text_color_sub);
        imgv_ma_6.setImageBitmap(icon_line_6);
        et_ma_6.setTextColor(text_color_sub);
        et_ma_6.setBackground(d_2);

        // From AMOUNT on, the indicators have no checkboxes. Each line is themed as label, icon
        // and input only, so no icon_checkbox Drawable is loaded for them.
        tv_title_amount.setTextColor(text_color_main);
        btn_reset_amount.setBackground(d_1);
        btn_reset_amount.setTextColor(text_color_button);
        tv_amount_line_1.setTextColor(text_color_sub);
        imgv_amount_1.setImageBitmap(icon_line_1);
        et_amount_1.setTextColor(text_color_sub);
        et_amount_1.setBackground(d_2);
        tv_amount_line_2.setTextColor(text_color_sub);
        imgv_amount_2.setImageBitmap(icon_line_2);
        et_amount_2.setTextColor(text_color_sub);
        et_amount_2.setBackground(d_2);
        tv_amount_line_3.setTextColor(text_color_sub);
        imgv_amount_3.setImageBitmap(icon_line_3);
        et_amount_3.setTextColor(text_color_sub);
        et_amount_3.setBackground(d_2);

        tv_title_macd.setTextColor(text_color_main);
        btn_reset_macd.setBackground(d_1);
        btn_reset_macd.setTextColor(text_color_button);
        tv_macd_line_1.setTextColor(text_color_sub);
        imgv_macd_1.setImageBitmap(icon_line_1);
        et_macd_1.setTextColor(text_color_sub);
        et_macd_1.setBackground(d_2);
        tv_macd_line_2.setTextColor(text_color_sub);
        imgv_macd_2.setImageBitmap(icon_line_2);
        et_macd_2.setTextColor(text_color_sub);
        et_macd_2.setBackground(d_2);
        tv_macd_line_3.setTextColor(text_color_sub);
        imgv_macd_3.setImageBitmap(icon_line_3);
        et_macd_3.setTextColor(text_color_sub);
        et_macd_3.setBackground(d_2);

        tv_title_mtm.setTextColor(text_color_main);
        btn_reset_mtm.setBackground(d_1);
        btn_reset_mtm.setTextColor(text_color_button);
        tv_mtm_line_1.setTextColor(text_color_sub);
        imgv_mtm_1.setImageBitmap(icon_line_1);
        et_mtm_1.setTextColor(text_color_sub);
        et_mtm_1.setBackground(d_2);
        tv_mtm_line_2.setTextColor(text_color_sub);
        imgv_mtm_2.setImageBitmap(icon_line_2);
        et_mtm_2.setTextColor(text_color_sub);
        et_mtm_2.setBackground(d_2);

        tv_title_kdj.setTextColor(text_color_main);
        btn_reset_kdj.setBackground(d_1);
        btn_reset_kdj.setTextColor(text_color_button);
        tv_kdj_line_1.setTextColor(text_color_sub);
        imgv_kdj_1.setImageBitmap(icon_line_1);
        et_kdj_1.setTextColor(text_color_sub);
        et_kdj_1.setBackground(d_2);
        tv_kdj_line_2.setTextColor(text_color_sub);
        imgv_kdj_2.setImageBitmap(icon_line_2);
        et_kdj_2.setTextColor(text_color_sub);
        et_kdj_2.setBackground(d_2);
        tv_kdj_line_3.setTextColor(text_color_sub);
        imgv_kdj_3.setImageBitmap(icon_line_3);
        et_kdj_3.setTextColor(text_color_sub);
        et_kdj_3.setBackground(d_2);
        // The two KDJ options are radio buttons, but they use the checkbox icon as their button
        // image. As with the checkboxes, each option gets its own Drawable so its checked state is
        // drawn independently.
        radio_kdj_3k_2d.setTextColor(text_color_sub);
        radio_kdj_3d_2k.setTextColor(text_color_sub);
        Drawable d51 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d51);
        radio_kdj_3k_2d.setButtonDrawable(d51);
        Drawable d52 = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox"));
        addUsedDrawable(d52);
        radio_kdj_3d_2k.setButtonDrawable(d52);

        tv_title_rsi.setTextColor(text_color_main);
        btn_reset_rsi.setBackground(d_1);
        btn_reset_rsi.setTextColor(text_color_button);
        tv_rsi_line_1.setTextColor(text_color_sub);
        imgv_rsi_1.setImageBitmap(icon_line_1);
        et_rsi_1.setTextColor(text_color_sub);
        et_rsi_1.setBackground(d_2);
        tv_rsi_line_2.setTextColor(text_color_sub);
        imgv_rsi_2.setImageBitmap(icon_line_2);
        et_rsi_2.setTextColor(text_color_sub);
        et_rsi_2.setBackground(d_2);
        tv_rsi_line_3.setTextColor(text_color_sub);
        imgv_rsi_3.setImageBitmap(icon_line_3);
        et_rsi_3.setTextColor(text_color_sub);
        et_rsi_3.setBackground(d_2);

        tv_title_wr.setTextColor(text_color_main);
        btn_reset_wr.setBackground(d_1);
        btn_reset_wr.setTextColor(text_color_button);
        tv_wr_line_1.setTextColor(text_color_sub);
        imgv_wr_1.setImageBitmap(icon_line_1);
        et_wr_1.setTextColor(text_color_sub);
        et_wr_1.setBackground(d_2);
        tv_wr_line_2.setTextColor(text_color_sub);
        imgv_wr_2.setImageBitmap(icon_line_2);
        et_wr_2.setTextColor(text_color_sub);
        et_wr_2.setBackground(d_2);
        tv_wr_line_3.setTextColor(text_color_sub);
        imgv_wr_3.setImageBitmap(icon_line_3);
        et_wr_3.setTextColor(text_color_sub);
        et_wr_3.setBackground(d_2);

        tv_title_psy.setTextColor(text_color_main);
        btn_reset_psy.setBackground(d_1);
        btn_reset_psy.setTextColor(text_color_button);
        tv_psy_line_1.setTextColor(text_color_sub);
        imgv_psy_1.setImageBitmap(icon_line_1);
        et_psy_1.setTextColor(text_color_sub);
        et_psy_1.setBackground(d_2);
        tv_psy_line_2.setTextColor(text_color_sub);
        imgv_psy_2.setImageBitmap(icon_line_2);
        et_psy_2.setTextColor(text_color_sub);
        et_psy_2.setBackground(d_2);

        tv_title_bias.setTextColor(text_color_main);
        btn_reset_bias.setBackground(d_1);
        btn_reset_bias.setTextColor(text_color_button);
        tv_bias_line_1.setTextColor(text_color_sub);
        imgv_bias_1.setImageBitmap(icon_line_1);
        et_bias_1.setTextColor(text_color_sub);
        et_bias_1.setBackground(d_2);
        tv_bias_line_2.setTextColor(text_color_sub);
        imgv_bias_2.setImageBitmap(icon_line_2);
        et_bias_2.setTextColor(text_color_sub);
        et_bias_2.setBackground(d_2);
        tv_bias_line_3.setTextColor(text_color_sub);
        imgv_bias_3.setImageBitmap(icon_line_3);
        et_bias_3.setTextColor(text_color_sub);
        et_bias_3.setBackground(d_2);

        tv_title_arbr.setTextColor(text_color_main);
        btn_reset_arbr.setBackground(d_1);
        btn_reset_arbr.setTextColor(text_color_button);
        tv_arbr_line_1.setTextColor(text_color_sub);
        imgv_arbr_1.setImageBitmap(icon_line_1);
        et_arbr_1.setTextColor(text_color_sub);
        et_arbr_1.setBackground(d_2);
        tv_arbr_line_2.setTextColor(text_color_sub);
        imgv_arbr_2.setImageBitmap(icon_line_2);
        et_arbr_2.setTextColor(text_color_sub);
        et_arbr_2.setBackground(d_2);

        // DMI has a single parameter. Its label, icon and input are the unnumbered tv_dmi_line,
        // imgv_dmi and et_dmi, and it uses image_line_1.
        tv_title_dmi.setTextColor(text_color_main);
        btn_reset_dmi.setBackground(d_1);
        btn_reset_dmi.setTextColor(text_color_button);
        tv_dmi_line.setTextColor(text_color_sub);
        imgv_dmi.setImageBitmap(icon_line_1);
        et_dmi.setTextColor(text_color_sub);
        et_dmi.setBackground(d_2);

        tv_title_bband.setTextColor(text_color_main);
        btn_reset_bband.setBackground(d_1);
        btn_reset_bband.setTextColor(text_color_button);
        tv_bband_line_1.setTextColor(text_color_sub);
        imgv_bband_1.setImageBitmap(icon_line_1);
        et_bband_1.setTextColor(text_color_sub);
        et_bband_1.setBackground(d_2);
        tv_bband_line_2.setTextColor(text_color_sub);
        imgv_bband_2.setImageBitmap(icon_line_2);
        et_bband_2.setTextColor(text_color_sub);
        et_bband_2.setBackground(d_2);
        tv_bband_line_3.setTextColor(text_color_sub);
        imgv_bband_3.setImageBitmap(icon_line_3);
        et_bband_3.setTextColor(text_color_sub);
        et_bband_3.setBackground(d_2);

        tv_title_dma.setTextColor(text_color_main);
        btn_reset_dma.setBackground(d_1);
        btn_reset_dma.setTextColor(text_color_button);
        tv_dma_line_1.setTextColor(text_color_sub);
        imgv_dma_1.setImageBitmap(icon_line_1);
        et_dma_1.setTextColor(text_color_sub);
        et_dma_1.setBackground(d_2);
        tv_dma_line_2.setTextColor(text_color_sub);
        imgv_dma_2.setImageBitmap(icon_line_2);
        et_dma_2.setTextColor(text_color_sub);
        et_dma_2.setBackground(d_2);
        tv_dma_line_3.setTextColor(text_color_sub);
        imgv_dma_3.setImageBitmap(icon_line_3);
        et_dma_3.setTextColor(text_color_sub);
        et_dma_3.setBackground(d_2);

        tv_title_trix.setTextColor(text_color_main);
        btn_reset_trix.setBackground(d_1);
        btn_reset_trix.setTextColor(text_color_button);
        tv_trix_line_1.setTextColor(text_color_sub);
        imgv_trix_1.setImageBitmap(icon_line_1);
        et_trix_1.setTextColor(text_color_sub);
        et_trix_1.setBackground(d_2);
        tv_trix_line_2.setTextColor(text_color_sub);
        imgv_trix_2.setImageBitmap(icon_line_2);
        et_trix_2.setTextColor(text_color_sub);
        et_trix_2.setBackground(d_2);

        // VR is another single-parameter indicator, themed the same way as DMI and using
        // image_line_1.
        tv_title_vr.setTextColor(text_color_main);
        btn_reset_vr.setBackground(d_1);
        btn_reset_vr.setTextColor(text_color_button);
        tv_vr_line.setTextColor(text_color_sub);
        imgv_vr.setImageBitmap(icon_line_1);
        et_vr.setTextColor(text_color_sub);
        et_vr.setBackground(d_2);

        // ASI has only a title and a line label here. It has no reset button, input or line icon
        // to theme.
        tv_title_asi.setTextColor(text_color_main);
        tv_asi_line.setTextColor(text_color_sub);

        tv_title_emv.setTextColor(text_color_main);
        btn_reset_emv.setBackground(d_1);
        btn_reset_emv.setTextColor(text_color_button);
        tv_emv_line_1.setTextColor(text_color_sub);
        imgv_emv_1.setImageBitmap(icon_line_1);
        et_emv_1.setTextColor(text_color_sub);
        et_emv_1.setBackground(d_2);
        tv_emv_line_2.setTextColor(text_color_sub);
        imgv_emv_2.setImageBitmap(icon_line_2);
        et_emv_2.setTextColor(text_color_sub);
        et_emv_2.setBackground(d_2);

        tv_title_cci.setTextColor(text_color_main);
        btn_reset_cci.setBackground(d_1);
        btn_reset_cci.setTextColor(text_color_button);
        tv_cci_line_1.setTextColor(text_color_sub);
        imgv_cci_1.setImageBitmap(icon_line_1);
        et_cci_1.setTextColor(text_color_sub);
        et_cci_1.setBackground(d_2);
        tv_cci_line_2.setTextColor(text_color_sub);
        imgv_cci_2.setImageBitmap(icon_line_2);
        et_cci_2.setTextColor(text_color_sub);
        et_cci_2.setBackground(d_2);
        tv_cci_line_3.setTextColor(text_color_sub);
        imgv_cci_3.setImageBitmap(icon_line_3);
        et_cci_3.setTextColor(text_color_sub);
        et_cci_3.setBackground(d_2);

        // ROC is the last single-parameter indicator, again using image_line_1. Any indicator
        // added later must be themed in this method too, or it keeps its layout defaults.
        tv_title_roc.setTextColor(text_color_main);
        btn_reset_roc.setBackground(d_1);
        btn_reset_roc.setTextColor(text_color_button);
        tv_roc_line.setTextColor(text_color_sub);
        imgv_roc.setImageBitmap(icon_line_1);
        et_roc.setTextColor(text_color_sub);
        et_roc.setBackground(d_2);
    }

}
