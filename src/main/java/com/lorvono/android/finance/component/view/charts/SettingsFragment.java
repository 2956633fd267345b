/*
 * Hosts a settings dialog whose three radio buttons switch between child fragments for chart
 * layout, indicators and parameters, all built from the same argument Bundle. Colours and
 * backgrounds come from values in that Bundle. The close and confirm labels report back through
 * the listener given to newInstance. save and reset pass through to the child fragments, and a
 * configuration change resizes the dialog panel to a share of the screen that depends on
 * orientation.
 */
package com.lorvono.android.finance.component.view.charts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.Utility;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, InterfaceUtil.OnResetAllClick {

    private LinearLayout dialog;

    private TextView tv_title;
    private TextView tv_close;
    private TextView tv_confirm;

    private RadioGroup radio_group_settings;

    private RadioButton radio_setting_0;
    private RadioButton radio_setting_1;
    private RadioButton radio_setting_2;

    private InterfaceUtil.OnFragmentDialogListener mListener;

    private ChartLayoutFragment chartLayoutFragment;
    private ChartIndicatorFragment chartIndicatorFragment;
    private ChartParameterFragment chartParameterFragment;

    /**
     * Use this factory so the fragment gets both its arguments and a listener: onCreateView reads
     * getArguments() without a null check, and onClick calls the listener directly.
     */
    public static SettingsFragment newInstance(Bundle args, InterfaceUtil.OnFragmentDialogListener listener) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        fragment.setOnFragmentDialogListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wls_charts_settings_fragment, container, false);
        // findViews must run first because setTheme and setListener use the fields it fills, and
        // setViews creates the child fragments before the radio listener can switch to them.
        findViews(view);
        setTheme();
        setViews();
        setListener();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig; an
        // orientation that is neither landscape nor portrait leaves the dialog size as it was.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotateToLand();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rotateToPort();
        }
    }

    private void findViews(View view) {
        dialog = view.findViewById(R.id.dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_close = view.findViewById(R.id.tv_close);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        radio_group_settings = view.findViewById(R.id.radio_group_settings);
        radio_setting_0 = view.findViewById(R.id.radio_setting_0);
        radio_setting_1 = view.findViewById(R.id.radio_setting_1);
        radio_setting_2 = view.findViewById(R.id.radio_setting_2);
    }

    /**
     * The three labels take raw colour ints, while the radio text colours and all backgrounds are
     * resource ids resolved through ContextCompat; a key missing from the Bundle reads as 0, which
     * is not a valid resource id for those lookups.
     */
    private void setTheme() {
        tv_title.setTextColor(getArguments().getInt("text_color_main"));
        tv_close.setTextColor(getArguments().getInt("text_color_main"));
        tv_confirm.setTextColor(getArguments().getInt("text_color_main"));
        radio_group_settings.setBackground(ContextCompat.getDrawable(mContext, getArguments().getInt("background_color_setting_category_group")));
        radio_setting_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_setting_category")));
        radio_setting_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_setting_category")));
        radio_setting_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_setting_category")));
        radio_setting_0.setBackground(ContextCompat.getDrawable(mContext, getArguments().getInt("background_color_setting_category_left")));
        radio_setting_1.setBackground(ContextCompat.getDrawable(mContext, getArguments().getInt("background_color_setting_category_center")));
        radio_setting_2.setBackground(ContextCompat.getDrawable(mContext, getArguments().getInt("background_color_setting_category_right")));
    }

    private void setViews() {
        // Only the layout fragment receives this fragment as its OnResetAllClick callback. The 0
        // passed below lines up with chartLayoutFragment, the first of the three, which matches
        // radio_setting_0.
        chartLayoutFragment = ChartLayoutFragment.newInstance(getArguments(), this);
        chartIndicatorFragment = ChartIndicatorFragment.newInstance(getArguments());
        chartParameterFragment = ChartParameterFragment.newInstance(getArguments());
        loadMultipleRootFragment(R.id.fragment_container, 0, chartLayoutFragment, chartIndicatorFragment, chartParameterFragment);
    }

    private void setListener() {
        tv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        radio_group_settings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one child fragment; any other id changes nothing.
                if (checkedId == R.id.radio_setting_0) {
                    showHideFragment(chartLayoutFragment);
                } else if (checkedId == R.id.radio_setting_1) {
                    showHideFragment(chartIndicatorFragment);
                } else if (checkedId == R.id.radio_setting_2) {
                    showHideFragment(chartParameterFragment);
                }
            }
        });
    }

    public void setOnFragmentDialogListener(InterfaceUtil.OnFragmentDialogListener listener) {
        this.mListener = listener;
    }

    public void rotateToLand() {
        int width = Utility.getDeviceWidth(mContext);
        int height = Utility.getDeviceHeight(mContext);
        // Landscape uses half the screen width and 80 percent of its height, so 2340 x 1080 gives
        // 1170 x 864; the cast requires the dialog panel to sit in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dialog.getLayoutParams();
        lp.width = (int) (width * 0.5);
        lp.height = (int) (height * 0.8);
    }

    public void rotateToPort() {
        int width = Utility.getDeviceWidth(mContext);
        int height = Utility.getDeviceHeight(mContext);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dialog.getLayoutParams();
        lp.width = (int) (width * 0.8);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Portrait uses 80 percent of the width; the height is 86 percent only when density is
        // exactly 1.5 and xdpi exactly 240, otherwise 66 percent, so 1080 x 2340 usually gives 864
        // x 1544.
        if (dm.density == 1.5f && dm.xdpi == 240f) {
            lp.height = (int) (height * 0.86);
        } else {
            lp.height = (int) (height * 0.66);
        }
    }

    /**
     * The child fragments exist only after onCreateView, so this must not be called before the
     * view is built.
     */
    public void save() {
        chartLayoutFragment.save();
        chartIndicatorFragment.save();
        chartParameterFragment.save();
    }

    @Override
    public void onClick(View v) {
        // Both buttons hand this fragment to the listener and leave what happens next to the
        // caller.
        int id = v.getId();
        if (id == R.id.tv_close) {
            mListener.onDialogCloseClick(this);

        } else if (id == R.id.tv_confirm) {
            mListener.onDialogConfirmClick(this);
        }
    }

    @Override
    public void reset() {
        chartIndicatorFragment.reset();
        chartParameterFragment.reset();
    }
}
