/*
 * Edits two chart settings, the sub-chart layout ("sub1", "sub2" or "sub3") and whether the chart
 * guide is shown, as pending values loaded from SettingService when the view is built. The three
 * layout buttons are handled in onClick, and changeLayout sets the checked state of each one from
 * temp_layout. The guide checkbox updates its pending flag through a change listener. save()
 * writes both values to the service, and the reset button restores the service defaults and then
 * notifies an optional callback.
 */
package com.lorvono.android.finance.component.view.charts;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;
import com.lorvono.android.finance.component.utils.InterfaceUtil;

import io.reactivex.disposables.CompositeDisposable;

public class ChartLayoutFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_layout_title;
    private TextView tv_guide_title;
    private TextView tv_column_sub1;
    private TextView tv_column_sub2;
    private TextView tv_column_sub3;
    private TextView tv_column_guide;
    private RadioButton radio_layout_0;
    private RadioButton radio_layout_1;
    private RadioButton radio_layout_2;
    private CheckBox checkbox_guide;
    private Button btn_clear_cache;
    private Button btn_reset;
    /**
     * Held in a field and not in the arguments Bundle; it may be null, which onClick checks.
     */
    private InterfaceUtil.OnResetAllClick iReset;

    /**
     * Pending values shown on screen; they reach SettingService only when save() is called.
     */
    private String temp_layout;
    private boolean temp_enable_guide;

    /**
     * Created in onCreateView and cleared in onDestroyView.
     */
    private CompositeDisposable disposable;

    public static ChartLayoutFragment newInstance(Bundle args, InterfaceUtil.OnResetAllClick iReset){
        ChartLayoutFragment f=new ChartLayoutFragment();
        f.setArguments(args);
        f.setOnResetAllClick(iReset);
        return f;
    }

    public void setOnResetAllClick(InterfaceUtil.OnResetAllClick iReset){
        this.iReset = iReset;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        disposable = new CompositeDisposable();
        View mRoot = inflater.inflate(R.layout.wls_charts_settings_layout_fragment, container, false);
        findViews(mRoot);
        setTheme();
        setViews();
        setListener();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        super.onDestroyView();
    }

    private void findViews(View mRoot){
        tv_layout_title = mRoot.findViewById(R.id.tv_layout_title);
        tv_guide_title = mRoot.findViewById(R.id.tv_guide_title);
        tv_column_sub1 = mRoot.findViewById(R.id.tv_column_sub1);
        tv_column_sub2 = mRoot.findViewById(R.id.tv_column_sub2);
        tv_column_sub3 = mRoot.findViewById(R.id.tv_column_sub3);
        tv_column_guide = mRoot.findViewById(R.id.tv_column_guide);
        radio_layout_0 = mRoot.findViewById(R.id.radio_layout_0);
        radio_layout_1 = mRoot.findViewById(R.id.radio_layout_1);
        radio_layout_2 = mRoot.findViewById(R.id.radio_layout_2);
        checkbox_guide = mRoot.findViewById(R.id.checkbox_guide);
        btn_clear_cache = mRoot.findViewById(R.id.btn_clear_cache);
        btn_reset = mRoot.findViewById(R.id.btn_reset);
    }

    private void setTheme(){
        int text_color_main = getArguments().getInt("text_color_main");
        int text_color_sub = getArguments().getInt("text_color_sub");
        int text_color_button = getArguments().getInt("text_color_button");

        tv_layout_title.setTextColor(text_color_main);
        tv_guide_title.setTextColor(text_color_main);
        tv_column_sub1.setTextColor(text_color_sub);
        tv_column_sub2.setTextColor(text_color_sub);
        tv_column_sub3.setTextColor(text_color_sub);
        tv_column_guide.setTextColor(text_color_sub);
        btn_clear_cache.setTextColor(text_color_button);
        btn_reset.setTextColor(text_color_button);

        // Each radio button gets its own drawable from a separate getDrawable call.
        int radio_id = getArguments().getInt("icon_radio");
        radio_layout_0.setButtonDrawable(ContextCompat.getDrawable(mContext, radio_id));
        radio_layout_1.setButtonDrawable(ContextCompat.getDrawable(mContext, radio_id));
        radio_layout_2.setButtonDrawable(ContextCompat.getDrawable(mContext, radio_id));
        checkbox_guide.setButtonDrawable(ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox")));

        // The two buttons use the same resource id but load separate Drawable instances, and each
        // one is registered through addUsedDrawable.
        Drawable button_bg = ContextCompat.getDrawable(mContext, getArguments().getInt("background_button"));
        addUsedDrawable(button_bg);
        btn_clear_cache.setBackground(button_bg);
        Drawable button_bg_reset = ContextCompat.getDrawable(mContext, getArguments().getInt("background_button"));
        addUsedDrawable(button_bg_reset);
        btn_reset.setBackground(button_bg_reset);
    }

    private void setViews(){
        SettingService service = SettingService.getInstance();
        temp_layout = service.chartLayoutSubject.getValue();
        changeLayout();
        // booleanValue unboxes the value, so the subject must already hold one here.
        temp_enable_guide = service.chartGuideSubject.getValue().booleanValue();
        checkbox_guide.setChecked(temp_enable_guide);
    }

    private void setListener(){
        radio_layout_0.setOnClickListener(this);
        radio_layout_1.setOnClickListener(this);
        radio_layout_2.setOnClickListener(this);
        btn_clear_cache.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        checkbox_guide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton.setChecked with an unchanged state fires no listener, so setting
                // the checkbox again here does not recurse.
                temp_enable_guide = isChecked;
                checkbox_guide.setChecked(temp_enable_guide);
            }
        });
    }

    /**
     * Sets all three buttons explicitly so that exactly one is checked. A value outside the three
     * keys leaves the buttons as they are, and temp_layout must be non-null.
     */
    private void changeLayout() {
        if(temp_layout.equals("sub1")){
            radio_layout_0.setChecked(true);
            radio_layout_1.setChecked(false);
            radio_layout_2.setChecked(false);
        }else if(temp_layout.equals("sub2")){
            radio_layout_0.setChecked(false);
            radio_layout_1.setChecked(true);
            radio_layout_2.setChecked(false);
        }else if(temp_layout.equals("sub3")){
            radio_layout_0.setChecked(false);
            radio_layout_1.setChecked(false);
            radio_layout_2.setChecked(true);
        }
    }

    /**
     * Persists both pending values together, whichever of them changed.
     */
    public void save(){
        SettingService service = SettingService.getInstance();
        service.setChartLayout(temp_layout);
        service.setEnableGuide(temp_enable_guide);
    }

    @Override
    public void onClick(View view) {
        SettingService service = SettingService.getInstance();
        int id = view.getId();
        if(id == R.id.radio_layout_0){
            temp_layout = "sub1";
            changeLayout();
        }else if(id == R.id.radio_layout_1){
            temp_layout = "sub2";
            changeLayout();
        }else if(id == R.id.radio_layout_2){
            temp_layout = "sub3";
            changeLayout();
        }else if(id == R.id.btn_clear_cache){
            // Only shows a short toast and changes no setting.
            Toast.makeText(mContext, "清除快取", Toast.LENGTH_SHORT).show();
        }else if(id == R.id.btn_reset){
            // The defaults replace the pending values and are shown right away; they are persisted
            // only by a later save().
            temp_layout = service.getDefaultChartLayout();
            temp_enable_guide = service.getDefaultEnableChartGuide();
            changeLayout();
            checkbox_guide.setChecked(temp_enable_guide);

            if(iReset != null){
                iReset.reset();
            }
        }
    }

}
